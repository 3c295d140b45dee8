/*
 * Extends BaseActivity with a bus subscriber for any event type, which hands each event to the
 * handleActivityEventBus hook (empty by default). It also has a check for whether another
 * package's activity tops the current task. Two observers are defined: one only logs its outcome;
 * the other keeps the last MchAccountModel it receives and passes it to
 * PushUtils.mchSaveAndBindPush on completion.
 */
package com.lorvovan.view.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.push.PushUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePushActivity extends BaseActivity {
    protected String mActivityTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation, so subclasses start with no tag until they assign one.
        mActivityTag = null;
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityMessageEvent(Object event) {
        handleActivityEventBus(event);
    }

    private boolean isCurrentAppBackground() {
        ActivityManager am = (ActivityManager) getSystemService(
                ACTIVITY_SERVICE);
        // Only the top task is checked. It returns true when that task's top activity belongs to a
        // different package, and false when the list is null or empty.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && !list.isEmpty()) {
            ComponentName componentInfo = list.get(0).topActivity;
            if (!componentInfo.getPackageName().equals(getPackageName()))
                return true;
        }
        return false;
    }

    protected void handleActivityEventBus(Object event) {
    }

    private class GetuiCidObserver extends DefaultObserver<Integer> {
        @Override
        public void onComplete() {
            super.onComplete();
            Log.d(TAG, "onComplete: GetuiCidObserver success");
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Log.d(TAG, "onComplete: GetuiCidObserver error");
        }
    }

    private class GetShopInfoObserver extends DefaultObserver<MchAccountModel> {
        /**
         * Holds the value from the latest onNext; onComplete passes null if nothing arrived.
         */
        private MchAccountModel shop;

        @Override
        public void onNext(MchAccountModel shop) {
            super.onNext(shop);
            this.shop = shop;
        }
        @Override
        public void onComplete() {
            super.onComplete();
            PushUtils.mchSaveAndBindPush(this.shop);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            e.printStackTrace();
        }
    }
}
