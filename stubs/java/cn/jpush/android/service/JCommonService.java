/*
 * Stand-in for JPush (not served by any registry): cn.jpush.android.service.JCommonService, the service the
 * app extends (com.lorvovan.push.xServices) so that the push SDK can run in the app's process. There is no
 * push service here, so it binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
