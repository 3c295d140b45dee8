/*
 * Base for the app's activities. In onCreate it registers with the default EventBus, and in
 * onDestroy it unregisters and dismisses any dialogs still open. Resume, pause and destroy are
 * forwarded to the subclass's presenter, or to a no-op one. When a layout ID is set, the title
 * view's back arrow is wired up. All message and error calls end up as centered toasts. A loading
 * dialog is created when first needed, and one message dialog is kept for the single sign-on
 * prompt. Subclasses that override the @CallSuper lifecycle methods must call super, or they lose
 * event registration and presenter forwarding.
 */
package com.lorvovan.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.unistrong.yang.zb_permission.ZbPermission;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.config.LogoutUtil;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.presenter.base.Presenter;
import com.lorvovan.push.PushUtils;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.view.dialog.LoadingDialog;
import com.lorvovan.view.dialog.MessageDialog;
import com.lorvovan.view.widget.ActivityTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, TokenExpiredListener {
    /**
     * Looked up after every setContentView(int); a layout without this view gets no back wiring.
     */
    private static final int ACTIVITY_TITLE_VIEW = R.id.activity_title;
    /**
     * Used when the subclass does not implement HasPresenter or returns a null presenter, so the
     * lifecycle methods need no null checks. It holds no state, so all instances can share it.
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

    /**
     * Set in onCreate to the runtime subclass's simple name, so log lines name the concrete
     * screen; it is null before onCreate.
     */
    protected String TAG;
    protected Context mContext;
    /**
     * The reference is read from App when the instance is constructed, before onCreate runs.
     */
    private Mch mch = App.getBusinessContractor().getMch();
    private LoadingDialog mLoadingDialog;
    /**
     * Holds whatever dialog showMessageDialog built; the same instance is reused and reconfigured
     * on each call.
     */
    private MessageDialog mSingleSignOnDialog;

    protected Mch getMch() {
        return mch;
    }

    /**
     * True only between onResume and onPause.
     */
    private boolean mIsVisibie = false;

    public boolean isVisibie() {
        return mIsVisibie;
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        mContext = this;
        // EventBus refuses to register a class with no @Subscribe method;
        // onActivityMessageEmptyEvent below ensures every subclass has one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Wiring must come after inflation because findViewById needs the view tree. Only this
        // layout-ID overload triggers it.
        initBackClick();
    }
    //让子Activity不用在onClick中写上back(view)，这里提前处理了
    private void initBackClick() {
        ActivityTitleView view = findViewById(ACTIVITY_TITLE_VIEW);
        if (view != null) {
            view.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing through onBackPressed means subclasses that override it get the same
                    // behaviour from the title arrow.
                    onBackPressed();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityMessageEmptyEvent(String event) {
        Log.d(TAG, "onActivityMessageEmptyEvent");
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        mIsVisibie = true;
        getOptionalPresenter().resume();
        Log.v("BaseActivity", "onResume    class   " + getLocalClassName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v("BaseActivity", "onRestart    class   " + getLocalClassName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.v("BaseActivity", "onNewIntent");
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        mIsVisibie = false;
        getOptionalPresenter().pause();
        Log.v("BaseActivity", "onPause");
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dialogs are dismissed so their windows are not left behind when the activity is
        // destroyed.
        getOptionalPresenter().destroy();
        if (mSingleSignOnDialog != null) {
            mSingleSignOnDialog.dismiss();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onTokenExpired() {
        // Each call builds and shows a new alert, so repeated expiry callbacks stack dialogs. The
        // confirm button dismisses the alert and then logs out using this activity as context.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.sign_in_expired))
                .setMessage(getResources().getString(R.string.token_expired_sign_in_again))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LogoutUtil.logout(mContext);
                    }
                })
                .create().show();
    }

    @Override
    public void showSingleSignOn(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            showMessageDialog(getString(R.string.dialog_title_prompt),
                    msg,
                    new OnMessageDialogBtnClickListener() {
                        @Override
                        public void onClick(int index, String name) {
                            // Only one button, confirm, is passed, so index 0 is the only value
                            // that can arrive. The handler finishes the screen, unbinds the push
                            // alias, dismisses the dialog and logs out.
                            if (index == 0) {
                                finish();
                                PushUtils.unbindPushAlias();
                                // The field is non-null here because showMessageDialog created it
                                // before any button could be clicked.
                                mSingleSignOnDialog.dismiss();
                                LogoutUtil.logout(mContext);
                            }
                        }
                    },
                    true,
                    R.string.confirm);
        }
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showMessage(int titleId, int messageId) {
        // The title arguments of these four overrides are never shown; only the message text
        // reaches the toast.
        ToastUtils.showToastCenter(this, getString(messageId));
    }

    @Override
    public void showMessage(String title, String message) {
        ToastUtils.showToastCenter(this, message);
    }

    @Override
    public void showError(int titleId, int messageResId) {
        ToastUtils.showToastCenter(this, getString(messageResId));
    }

    @Override
    public void showError(String title, String errorMessage) {
        ToastUtils.showToastCenter(this, errorMessage);
    }

    /**
     * These overloads supply a default title resource, which the two-argument versions then
     * ignore.
     */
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
     * show loading dialog indicate that view is loading data.
     */
    @Override
    public void showLoading() {
        // No message is set here, so the dialog keeps the last text given by
        // showLoading(String/int), or LoadingDialog's own default.
        checkLoadingDialog();
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling this before any show creates the dialog only to dismiss it.
        checkLoadingDialog();
        mLoadingDialog.dismiss();
    }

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

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With no focused view, a throwaway View supplies the window token passed to the input
        // method manager.
        if (view == null)
            view = new View(this);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void checkLoadingDialog() {
        if (mLoadingDialog == null) {
            // Created on first use with this activity as context, then reused for every later show
            // and hide.
            mLoadingDialog = new LoadingDialog(this);
        }
    }

    private Presenter getOptionalPresenter() {
        Presenter presenter = sDummyPresenter;
        // A subclass must implement HasPresenter to get forwarding; a null presenter falls back to
        // the no-op one.
        if (this instanceof HasPresenter && ((HasPresenter) this).getPresenter() != null) {
            presenter = ((HasPresenter) this).getPresenter();
        }
        return presenter;
    }

    /**
     * Existing buttons are removed first, so repeated calls do not pile up buttons. showCountDown
     * true passes setAutoClosed(false). The first entry in btns is flagged by index == 0. For
     * example, btns = {R.string.confirm} gives one flagged button at index 0.
     */
    private void showMessageDialog(String title, String content, OnMessageDialogBtnClickListener listener, boolean showCountDown, int... btns) {
        if (mSingleSignOnDialog == null) {
            mSingleSignOnDialog = new MessageDialog(this);
            mSingleSignOnDialog.setCancelable(false);
        }
        mSingleSignOnDialog.setAutoClosed(!showCountDown);
        mSingleSignOnDialog.removeAllButton();
        mSingleSignOnDialog.setMsgTitle(title);
        mSingleSignOnDialog.setMsgContent(content);
        for (int i = 0; i < btns.length; i++) {
            String name = mContext.getString(btns[i]);
            int index = i;
            // Each button gets its own listener that carries its fixed index and label.
            mSingleSignOnDialog.addButton(name, index == 0, new MessageDialogClickListener(listener, index, name));
        }
        mSingleSignOnDialog.show();
    }


    /**
     * 处理权限请求
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results are passed to ZbPermission, so requests made through it get their grant
        // callbacks.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * index is the button's position in the btns array passed to showMessageDialog, and name is
     * its resolved label.
     */
    public interface OnMessageDialogBtnClickListener {
        void onClick(int index, String name);
    }

    /**
     * Adapts MessageDialog's parameterless click callback by binding a fixed index and name; a
     * null listener makes the click do nothing.
     */
    public static final class MessageDialogClickListener implements MessageDialog.ClickListenerInterface {
        private final OnMessageDialogBtnClickListener mListener;
        private final int mIndex;
        private final String mName;

        MessageDialogClickListener(OnMessageDialogBtnClickListener listener, int index, String name) {
            mListener = listener;
            mIndex = index;
            mName = name;
        }

        @Override
        public void doClick() {
            if (mListener != null) {
                mListener.onClick(mIndex, mName);
            }
        }
    }

    public void reqestKeybord(EditText editText) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread. The 400 ms delay comes before showSoftInput is
        // requested for the EditText.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }, 400);
    }
}
