/*
 * Stand-in for JPush (not served by any registry): cn.jpush.android.service.WakedResultReceiver, the base of
 * com.lorvovan.push.MyWakeResultReceiver, told when the app was woken. Written from that caller: a
 * delivered broadcast becomes onWake with its int extra "cn.jpush.android.WAKED_TYPE" (0 when absent).
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKED_TYPE = "cn.jpush.android.WAKED_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(intent.getIntExtra(EXTRA_WAKED_TYPE, 0));
    }

    public void onWake(int type) {
    }
}
