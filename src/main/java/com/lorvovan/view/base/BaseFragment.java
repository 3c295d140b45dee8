/*
 * Fragment counterpart of BaseActivity. It registers with EventBus in onCreate and unregisters in
 * onDestroy, forwards presenter lifecycle calls, and shows toasts, a loading dialog and the single
 * sign-on dialog, reusing BaseActivity's listener types. It combines resume, pause and hide/show
 * into onVisible and onInvisible hooks, so each visibility change reaches subclasses once. It also
 * passes activity results on to child fragments, and any event posted on the bus is handed to
 * handleFragmentEventBus.
 */
package com.lorvovan.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.lorvovan.R;
import com.lorvovan.config.LogoutUtil;
import com.lorvovan.presenter.base.Presenter;
import com.lorvovan.utils.LogUtil;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.view.dialog.LoadingDialog;
import com.lorvovan.view.dialog.MessageDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseView, TokenExpiredListener {
    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Same no-op fallback as BaseActivity's, used when no presenter is available.
     */
    private static Presenter sDummyPresenter = new Presenter() {
        @Override
        public void resume() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void destroy() {
        }
    };
    private MessageDialog mSingleSignOnDialog;

    /**
     * Last value reported by onHiddenChanged. It starts false, so a fragment that was never hidden
     * counts as shown.
     */
    private boolean isHidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the hooks run so that onResume and onPause can skip them while the
        // fragment is hidden. For example, a hidden fragment that is then paused does not get a
        // second onInvisible.
        this.isHidden = hidden;
        if (hidden) {
            onInvisible();
        } else {
            LogUtil.printLog(this.toString());
            onVisible();
        }
    }

    /**
     * 显示时调用
     */
    protected void onVisible() {
    }

    /**
     * 不显示时调用
     */
    protected void onInvisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Object subscriber below gives registration a subscriber method for every subclass.
        EventBus.getDefault().register(this);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        getOptionalPresenter().resume();
        // A resumed but hidden fragment already got onInvisible from onHiddenChanged, so onVisible
        // is skipped here.
        if (!isHidden) {
            onVisible();
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        getOptionalPresenter().pause();
        if (!isHidden) {
            onInvisible();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getOptionalPresenter().destroy();
        // Dismissed so their windows are not left on the host activity.
        if (mSingleSignOnDialog != null) {
            mSingleSignOnDialog.dismiss();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onTokenExpired() {
        // A new alert is built on the host activity for each call. Confirm dismisses it and logs
        // out with the activity as context.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.sign_in_expired))
                .setMessage(getResources().getString(R.string.token_expired_sign_in_again))
                .setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
                    dialog.dismiss();
                    LogoutUtil.logout(getActivity());
                })
                .create().show();
    }

    @Override
    public void showSingleSignOn(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showMessageDialog(getString(R.string.dialog_title_prompt),
                    msg,
                    (index, name) -> {
                        if (index == 0) {
                            // finishView is empty here unless a subclass overrides it. So, unlike
                            // BaseActivity, nothing is finished and no push alias is unbound
                            // before logout.
                            finishView();
                            mSingleSignOnDialog.dismiss();
                            LogoutUtil.logout(getActivity());
                        }
                    },
                    true,
                    R.string.confirm);
        }
    }

    @Override
    public void showMessage(int titleId, int messageId) {
        ToastUtils.showToastCenter(getActivity(), getString(messageId));
    }

    @Override
    public void showMessage(String title, String message) {
        ToastUtils.showToastCenter(getActivity(), message);
    }

    @Override
    public void showError(int titleId, int messageResId) {
        ToastUtils.showToastCenter(getActivity(), getString(messageResId));
    }

    @Override
    public void showError(String title, String errorMessage) {
        ToastUtils.showToastCenter(getActivity(), errorMessage);
    }

    public void showMessage(int messageId) {
        showMessage(R.string.dialog_title_prompt, messageId);
    }

    public void showMessage(String message) {
        showMessage(getString(R.string.dialog_title_prompt), message);
    }

    public void showError(int messageId) {
        showError(R.string.dialog_title_error, messageId);
    }

    public void showError(String errorMessage) {
        showError(getString(R.string.dialog_title_error), errorMessage);
    }

    /**
     * show loading dialog indicate that view(fragment) is loading data.
     */
    @Override
    public void showLoading() {
        checkLoadingDialog();
        // Unlike BaseActivity, every plain showLoading resets the text to msg_loading, replacing
        // any custom message set earlier.
        mLoadingDialog.setMessage(getString(R.string.msg_loading));
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        checkLoadingDialog();
        mLoadingDialog.dismiss();
    }

    @Override
    public void finishView() {
    }

    /**
     * The Object parameter means events of any type posted to the default bus are delivered here
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentMessageEvent(Object event) {
        handleFragmentEventBus(event);
    }

    protected void handleFragmentEventBus(Object event) {
    }

    /**
     * Created lazily by checkLoadingDialog with the fragment's context and kept until onDestroy
     * dismisses it.
     */
    private LoadingDialog mLoadingDialog;

    public void showLoading(String msg) {
        checkLoadingDialog();
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void showLoading(int strId) {
        checkLoadingDialog();
        mLoadingDialog.setMessage(getString(strId));
        mLoadingDialog.show();
    }

    private void checkLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
    }

    private Presenter getOptionalPresenter() {
        Presenter presenter = sDummyPresenter;
        if (this instanceof HasPresenter && ((HasPresenter) this).getPresenter() != null) {
            presenter = ((HasPresenter) this).getPresenter();
        }
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each non-null child fragment gets the result, so nested fragments that started an
        // activity are notified too.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Same steps as BaseActivity.showMessageDialog, but the host activity supplies the context and
     * the button labels.
     */
    private void showMessageDialog(String title, String content, BaseActivity.OnMessageDialogBtnClickListener listener, boolean showCountDown, int... btns) {
        if (mSingleSignOnDialog == null) {
            mSingleSignOnDialog = new MessageDialog(getActivity());
            mSingleSignOnDialog.setCancelable(false);
        }
        mSingleSignOnDialog.setAutoClosed(!showCountDown);
        mSingleSignOnDialog.removeAllButton();
        mSingleSignOnDialog.setMsgTitle(title);
        mSingleSignOnDialog.setMsgContent(content);
        for (int i = 0; i < btns.length; i++) {
            String name = getActivity().getString(btns[i]);
            int index = i;
            mSingleSignOnDialog.addButton(name, index == 0, new BaseActivity.MessageDialogClickListener(listener, index, name));
        }
        mSingleSignOnDialog.show();
    }
}
