/*
 * Receives the JPush SDK's wake result and logs the woken process id after the default handling.
 */
package com.lorvovan.push;

import android.util.Log;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakeResultReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int pid) {
        super.onWake(pid);
        Log.e("MyWakeResultReceiver",pid + "");
    }
}
