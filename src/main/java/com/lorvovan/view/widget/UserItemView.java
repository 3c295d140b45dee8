package com.lorvovan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;

/**
 * 账户详情的一行: 左边名称, 右边内容。
 */
public class UserItemView extends RelativeLayout {

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.info)
    TextView info;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public UserItemView setText(String tvString, String infoString) {
        tv.setText(tvString);
        info.setText(infoString);
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_user_item_view, this);
        ButterKnife.bind(this, view);
    }

}
