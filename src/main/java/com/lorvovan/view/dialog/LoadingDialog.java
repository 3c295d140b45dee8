/*
 * Shows a modal loading indicator with a single text line, using BaseDialog with a fixed style and
 * the layout returned by getViewLayoutId. Both framework cancel setters are overridden so the
 * current flags are kept in fields. The fluent setters route through those overrides and return
 * the dialog, so calls can be chained.
 */
package com.lorvovan.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvovan.R;
import com.lorvovan.view.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
    private TextView mTvMessage;
    private CharSequence mMessage;
    private boolean mCancelOnTouchOutside;
    private boolean mCancelOnBack;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
        mMessage = context.getString(R.string.msg_loading);
        mTvMessage = (TextView) getView(R.id.tv_message);
        mTvMessage.setText(mMessage);
        // Both cancel fields are still false at this point, so a new dialog ignores the back key
        // and outside touches until a setter enables them.
        setCanceledOnTouchOutside(mCancelOnTouchOutside);
        setCancelable(mCancelOnBack);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_loading;
    }

    public LoadingDialog setMessage(CharSequence message) {
        // A null or empty message hides the text view instead of clearing it, and mMessage keeps
        // its previous value.
        if (!TextUtils.isEmpty(message)) {
            mMessage = message;
            mTvMessage.setText(mMessage);
            mTvMessage.setVisibility(View.VISIBLE);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }

        return this;
    }

    public LoadingDialog setMessage(@StringRes int message) {
        // The text is resolved with getText, so a styled resource keeps its spans. It then takes
        // the CharSequence path, so an empty resource also hides the line.
        setMessage(getContext().getText(message));
        return this;
    }

    @Override
    public void setCancelable(boolean flag) {
        // The flag is copied after the framework call so mCancelOnBack always matches the last
        // value applied.
        super.setCancelable(flag);
        mCancelOnBack = flag;
    }

    public LoadingDialog setCancelOnBack(boolean cancelOnBack) {
        setCancelable(cancelOnBack);
        return this;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCancelOnTouchOutside = cancel;
    }

    public LoadingDialog setCancelOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }
}
