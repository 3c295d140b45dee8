/*
 * Stand-in for ZbPermission (not served by any registry): com.unistrong.yang.zb_permission.ZbPermission,
 * a runtime permission helper. Written from its callers com.lorvovan.view.activity.UserGuideActivity
 * (needPermission) and com.lorvovan.view.base.BaseActivity (onRequestPermissionsResult).
 * needPermission checks each permission; when all are granted the callback hears permissionSuccess at
 * once, otherwise the missing ones are requested and the activity's onRequestPermissionsResult, passed
 * on here, reports permissionSuccess when every one was granted and permissionFail when not.
 */
package com.unistrong.yang.zb_permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ZbPermission {

    private static final SparseArray<ZbPermissionCallback> callbacks = new SparseArray<>();

    public interface ZbPermissionCallback {
        void permissionSuccess(int requestCode);

        void permissionFail(int requestCode);
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions, ZbPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.permissionSuccess(requestCode);
            return;
        }
        callbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ZbPermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        callbacks.remove(requestCode);
        // An empty result means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.permissionSuccess(requestCode);
        } else {
            callback.permissionFail(requestCode);
        }
    }
}
