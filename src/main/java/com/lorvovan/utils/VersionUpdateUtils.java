/*
 * Asks a presenter whether a newer app version exists and, if so, shows a dialog that hands the
 * download to DialogActivity. The constructor registers this object as the presenter's view, so
 * the presenter's answer arrives in needUpdate. check sends at most one request per eight hours,
 * using a timestamp kept in shared preferences, while checkNow always asks and also shows a toast
 * when the app is already current. A FORCE policy gives a dialog that cannot be cancelled; any
 * other policy gives a dialog with a cancel button.
 */
package com.lorvovan.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.lorvovan.R;
import com.lorvovan.domain.model.LatestVersion;
import com.lorvovan.domain.model.Version;
import com.lorvovan.presenter.version.CheckUpdateAndGetShopInfoPresenter;
import com.lorvovan.presenter.version.CheckUpdateAndGetShopInfoView;
import com.lorvovan.view.activity.DialogActivity;

public class VersionUpdateUtils implements CheckUpdateAndGetShopInfoView {


    private AlertDialog mNeedUpdateAlertDialog;
    private AlertDialog mEnforceUpdateAlertDialog;
    private CheckUpdateAndGetShopInfoPresenter checkUpdateAndGetShopInfoPresenter;
    /**
     * Set by checkNow and never cleared in this class, it decides whether an up-to-date result is
     * announced with a toast.
     */
    boolean isCheckNow = false;
    private Context context;

    public VersionUpdateUtils(Context context) {
        this.context = context;
        checkUpdateAndGetShopInfoPresenter = new CheckUpdateAndGetShopInfoPresenter();
        checkUpdateAndGetShopInfoPresenter.setView(this);
    }
    public void check() {
        long time = System.currentTimeMillis();
        long lastTime = SpUtil.getLong(SpUtil.KEY_LAST_UPDATE_TIME, 0L);
        // 每8小时最多检查一次
        if (lastTime == 0 || time - lastTime > 8 * 60 * 60 * 1000) {
            // The time is saved before the request is sent, so a check that fails or gets no
            // answer still starts the eight-hour gap.
            SpUtil.putLong(SpUtil.KEY_LAST_UPDATE_TIME, time);
            checkUpdateAndGetShopInfoPresenter.checkUpdate();
        }
    }

    public void checkNow() {
        isCheckNow = true;
        checkUpdateAndGetShopInfoPresenter.checkUpdate();
    }
    public void dismiss() {
        // Only the optional dialog is dismissed here; the forced one stays on screen.
        if (mNeedUpdateAlertDialog != null) {
            mNeedUpdateAlertDialog.dismiss();
        }
    }
    /**
     * The loading, sign-on and error callbacks are empty, so a failed check shows nothing to the
     * user.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSingleSignOn(String msg) {

    }

    @Override
    public void showError(String error, String code) {

    }

    @Override
    public void showError(int errorResId, int codeResId) {

    }

    @Override
    public void needUpdate(Version newVersion) {
        if (newVersion.isLatest()) {
            if (isCheckNow) {
                ToastUtils.showToastCenter(context, "已是最新版本");
            }
        } else {
            // If the latest-version details are missing, no dialog appears, even though the
            // installed version is not the latest.
            if (newVersion.getLatestVersion() != null) {
                final LatestVersion latestVersion = newVersion.getLatestVersion();
                if ("FORCE".equals(newVersion.getLatestVersion().getUpdatePolicy())) {
                    // setCancelable(false) below, together with having no negative button, leaves
                    // a single button and blocks dismissal by back press or outside touch.
                    mEnforceUpdateAlertDialog = new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.update_has_checked))
                            .setMessage(String
                                    .format(context.getString(R.string.update_content_str),
                                            latestVersion.getVersion(), latestVersion.getContent()))
                            .setPositiveButton(UIUtils.getResources().getString(R.string.update_now), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    downloadUpdate(newVersion);
                                }
                            })
                            .setCancelable(false)
                            .create();
                    mEnforceUpdateAlertDialog.show();

                } else {
                    mNeedUpdateAlertDialog = new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.update_has_checked))
                            .setMessage(String
                                    .format(context.getString(R.string.update_content_str),
                                            latestVersion.getVersion(), latestVersion.getContent()))
                            .setPositiveButton(UIUtils.getResources().getString(R.string.update_now), (dialog, id) -> {
                                dialog.dismiss();
                                downloadUpdate(newVersion);
                            })
                            .setNegativeButton(UIUtils.getResources().getString(R.string.cancel), (dialog, id) -> {
                                dialog.dismiss();
                            })
                            .create();
                    mNeedUpdateAlertDialog.show();
                }
            }
        }
    }

    void downloadUpdate(Version version) {
        Intent intent = new Intent(context, DialogActivity.class);
        Bundle bundle = new Bundle();
        // The url comes from the same LatestVersion shown in the dialog and goes to DialogActivity
        // under url, with a fixed literal under fileName.
        bundle.putString("url", version.getLatestVersion().getUrl());
        bundle.putString("fileName", "lorvovanManager.apk");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
