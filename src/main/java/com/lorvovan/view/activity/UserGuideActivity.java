/*
 * Splash screen that requests runtime permissions, obtains the printer manager and then routes to
 * the first-visit, sign-in or main screen. Routing starts only from the permission callback,
 * whichever way it ends. The first-visit and sign-in jumps go through the handler after
 * MIN_TIME_SHOW_THIS_PAGE, so the page stays visible that long. Each jump finishes this activity,
 * and onDestroy removes queued jump messages.
 */
package com.lorvovan.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.unistrong.yang.zb_permission.ZbPermission;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.presenter.DeviceInfoPresenter;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.jalrarix.manger.JalraRixManger;

/**
 * @description 用户引导页面
 */

public class UserGuideActivity extends BaseActivity {
    //表示用户第一次访问App,跳转首次访问页面
    private static final int MSG_JUMP_TO_FIRST_VISIT_PAGE = 0;
    //表示用户未登录App,跳转登陆页面
    private static final int MSG_JUMP_TO_SIGN_IN_PAGE = 1;
    //表示用户可以直接跳转首页
    private static final int MSG_JUMP_TO_MAIN_PAGE = 2;
    //引导页面最短显示时间
    private final static long MIN_TIME_SHOW_THIS_PAGE = 2000;
    //引导页面最长显示时间
    private final static long MAX_TIME_SHOW_THIS_PAGE = 5000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initPermission();
        initJalraRix();
    }

    public void initPermission() {
        // Both success and failure continue into initView, so a denied permission never stops the
        // routing.
        ZbPermission.needPermission(this, 0x10, new String[]{
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                },
                new ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionSuccess(int i) {
                        initView();
                    }

                    @Override
                    public void permissionFail(int i) {
                        initView();
                    }
                });
    }

    public void initJalraRix() {
        // Called for its side effect of obtaining the manager singleton with the application
        // context; the returned instance is discarded.
        JalraRixManger.getInstance(getApplicationContext());
    }

    private void initView() {
        //初始化语音合成服务
        handler.post(() -> App.initTTs(this));
        // A first visit takes priority over any stored login. A user with both a token and shop
        // info goes to the main page at once, with no 2000 ms wait. Everyone else is sent to
        // sign-in after 2000 ms.
        if (App.isFirstVisit()) {
            handler.sendEmptyMessageDelayed(MSG_JUMP_TO_FIRST_VISIT_PAGE, MIN_TIME_SHOW_THIS_PAGE);
        } else if (App.hasToken() && App.hasShopInfo()) {
            prepareMainPageData();
        } else {
            handler.sendEmptyMessageDelayed(MSG_JUMP_TO_SIGN_IN_PAGE, MIN_TIME_SHOW_THIS_PAGE);
        }
    }

    /**
     * 直接跳转主页面
     */
    private void prepareMainPageData() {
        DeviceInfoPresenter.handleDeviceInfo();
        jumpToMainPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending jumps keeps a delayed message from starting a new screen after this
        // page has been destroyed.
        handler.removeMessages(MSG_JUMP_TO_FIRST_VISIT_PAGE);
        handler.removeMessages(MSG_JUMP_TO_SIGN_IN_PAGE);
        handler.removeMessages(MSG_JUMP_TO_MAIN_PAGE);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message code maps to exactly one jump method, and other codes are ignored.
            switch (msg.what) {
                case MSG_JUMP_TO_FIRST_VISIT_PAGE:
                    jumpToFirstVisitPage();
                    break;
                case MSG_JUMP_TO_SIGN_IN_PAGE:
                    jumpToUserSignInPage();
                    break;
                case MSG_JUMP_TO_MAIN_PAGE:
                    jumpToMainPage();
                    break;
            }
        }
    };

    /**
     * 跳转至MainActivity
     */
    private void jumpToMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it. The
        // other two jumps do the same.
        finish();
    }

    /**
     * 跳转至登陆页面
     */
    private void jumpToUserSignInPage() {
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转至首次访问页面
     */
    private void jumpToFirstVisitPage() {
        Intent intent = new Intent(this, FirstVisitActivity.class);
        startActivity(intent);
        finish();
    }
}
