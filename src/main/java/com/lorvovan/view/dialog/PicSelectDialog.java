package com.lorvovan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.utils.UIUtils;

/**
 * Shows a full-width dialog at the bottom of the screen with delete, update and cancel actions.
 * onCreate sets the content view, binds the three views through ButterKnife and wires them to this
 * class's onClick. That method forwards delete and update to the registered listener, passing the
 * dialog itself. The constructor turns cancelling off, and onCreate later enables cancel on
 * outside touch.
 */
public class PicSelectDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.update)
    View update;
    @BindView(R.id.cancel)
    View cancel;

    private OnPicOptionListener mListener;

    public PicSelectDialog(Context context) {
        super(context, R.style.BaseDialog);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_pic_operation);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is taken from UIUtils.getScreenWidth and written into the window's attribute
        // object.
        params.width = UIUtils.getScreenWidth(getContext());

        // Binding must come after setContentView, because the generated binder looks the views up
        // in the window's decor view.
        ButterKnife.bind(this);
        init();
    }

    public void setOnPicOptionListener(OnPicOptionListener listener) {
        mListener = listener;
    }

    private void init() {
        delete.setOnClickListener(this);
        update.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Delete and update close the dialog only when a listener is set; with no listener, those
        // taps do nothing. Cancel always dismisses.
        if (v == delete) {
            if (mListener != null) {
                mListener.onDelete(this);
                dismiss();
            }
        } else if (v == update) {
            if (mListener != null) {
                mListener.onUpdate(this);
                dismiss();
            }
        } else if (v == cancel) {
            dismiss();
        }
    }

    public interface OnPicOptionListener {

        void onDelete(Dialog dialog);

        void onUpdate(Dialog dialog);
    }
}
