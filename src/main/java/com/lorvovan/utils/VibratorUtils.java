/*
 * Vibrates the device once for 200 milliseconds through the system vibrator service, using a
 * static context.
 */
package com.lorvovan.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

    public static void vibrate() {
        Vibrator myVibrator = (Vibrator) CdmCommons.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        myVibrator.vibrate(200);
    }
}
