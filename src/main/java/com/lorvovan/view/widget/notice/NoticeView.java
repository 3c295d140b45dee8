/*
 * Implements the notice contract with an inflated layout holding the notice text and a close area.
 * Callers get the close area through closeView and attach their own handler to it. setCanClose
 * either shows that area or hides it and drops the handler, and type is a plain field that getType
 * reads back.
 */
package com.lorvovan.view.widget.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;

public class NoticeView extends LinearLayout implements IMessageView {

    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.ivClose)
    LinearLayout ivClose;

    /**
     * This is 0 until setType is called.
     */
    public int type;
    /**
     * This defaults to true, but the close area's visibility comes from the layout until
     * setCanClose is first called.
     */
    boolean isCanClose = true;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_notic_view, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setNotice(CharSequence text) {
        tvNotice.setText(text);
    }

    @Override
    public boolean isCanClose() {
        return isCanClose;
    }

    /**
     * @param isCanClose 是否可以关闭
     */
    @Override
    public void setCanClose(boolean isCanClose) {
        this.isCanClose = isCanClose;
        // true makes ivClose visible; false removes its click listener and hides it.
        if (isCanClose()) {
            // Showing the area again does not restore a listener removed by an earlier false call,
            // so the caller must attach one again through closeView.
            ivClose.setVisibility(VISIBLE);
        } else {
            ivClose.setOnClickListener(null);
            ivClose.setVisibility(GONE);
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View closeView() {
        return ivClose;
    }
}
