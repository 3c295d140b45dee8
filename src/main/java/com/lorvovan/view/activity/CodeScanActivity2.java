/*
 * Hosts a camera barcode scanner that reads CODE_128 and QR codes. Its title comes from the
 * launching intent's "tableName" extra, or a default string when that is empty. onCreate builds
 * the CaptureManager around the layout's DecoratedBarcodeView, rewrites the launching intent with
 * the scan action, formats and modes, hands it to the manager and starts decoding. The lifecycle
 * overrides then forward each event to that same manager, so it must exist before onResume runs.
 * The activity also listens for torch changes and shows a toast for each one.
 */
package com.lorvovan.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorvovan.R;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;

public class CodeScanActivity2 extends BaseActivity implements DecoratedBarcodeView.TorchListener {
    private CaptureManager capture;
    /**
     * Camera permission checked on launch; it is public and static so other code can pass it to
     * lacksPermissions.
     */
    public static String[] permissionsREAD = {Manifest.permission.CAMERA};
    private DecoratedBarcodeView barcodeScannerView;
    private String titleText;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scan2);
        ButterKnife.bind(this);
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setTorchListener(this);
        titleText = getIntent().getStringExtra("tableName");
        if (TextUtils.isEmpty(titleText)) {
            titleText = getString(R.string.scan_terminal_sn);
        }
        ActivityTitleView titleView = findViewById(R.id.activity_title);
        titleView.setTitleText(titleText);

        capture = new CaptureManager(this, barcodeScannerView);

        // A missing camera permission only shows a toast; setup and decoding continue regardless.
        if (lacksPermissions(CodeScanActivity2.this, permissionsREAD)) {
            ToastUtils.showToastCenter(CodeScanActivity2.this, "获取相机使用权限失败，请更改您的权限设置");
        }

        // The launching intent is reused, and CaptureManager reads formats and mode from its
        // extras, so they must be set before initializeFromIntent.
        Intent intent = getIntent();
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.putExtra(Intents.Scan.FORMATS, "CODE_128,QR_CODE");
        intent.putExtra(Intents.Scan.MODE, "ONE_D_MODE,QR_CODE_MODE");
        capture.initializeFromIntent(intent, savedInstanceState);
        capture.decode();
    }

    /**
     * Returns true as soon as any listed permission is denied, and false when all are granted or
     * the array is empty.
     */
    public static boolean lacksPermissions(Context context, String[] permissionsREAD) {
        for (String permission : permissionsREAD) {
            if (lacksPermission(context, permission)) {
                // 只要有一个权限没有被授予, 则直接返回 true
                return true;
            }
        }
        return false;
    }
    // 判断是否缺少权限
    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    @Override
    protected void onResume() {
        super.onResume();

        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; the activity's default handling runs only if the
        // view did not consume it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {
        Toast.makeText(this, "torch on",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTorchOff() {
        Toast.makeText(this, "torch off",Toast.LENGTH_LONG).show();
    }
}
