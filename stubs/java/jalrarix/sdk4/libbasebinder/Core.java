/*
 * Stand-in for the terminal's device SDK (new generation, a device SDK): jalrarix.sdk4.libbasebinder.Core.
 * Written from its callers in com.lorvovan.jalrarix.manger.JalraRixManger: the buzzer, and the device
 * status whose byte 0 (scanner / card reader) and byte 3 (printer) are 0 when that part is present.
 * This stand-in is a terminal that has both; the buzzer only logs.
 * A host that plays a terminal of the old generation (system property device.sdk=old) has no sdk4
 * service: the constructor throws, as the app's managers expect of a device without this SDK.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class Core {
    private static final String TAG = "Core";

    public Core(Context context) {
        if ("old".equals(System.getProperty("device.sdk"))) {
            throw new IllegalStateException("no sdk4 service on this device");
        }
    }

    public int buzzer() throws RemoteException {
        Log.d(TAG, "buzzer");
        return 0;
    }

    /**
     * Fills data with one status byte per part, 0 meaning present, and length[0] with the count.
     */
    public int getDeviceStatus(byte[] data, int[] length) throws RemoteException {
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
        length[0] = data.length;
        return 0;
    }
}
