/*
 * Shows a permission row with a title, an info line and an icon that switches between two
 * drawables to reflect a selected flag. Each constructor ends in initView, which inflates the
 * layout into this view, binds the three child views and then draws the icon for the current flag.
 * setText and setSelected write to those children, so they work only once construction has bound
 * them.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;

/**
 * 权限控制
 */

public class PermissionView extends RelativeLayout {
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.info)
    TextView info;

    /**
     * The flag lives here rather than in the View superclass, and both isSelected and getSelected
     * read it.
     */
    boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    private OnClickListener onClickListener;

    public PermissionView(Context context) {
        this(context, null);
    }

    public PermissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public PermissionView setText(String tvString,String infoString){
        tv.setText(tvString);
        info.setText(infoString);
        return this;
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.permission_view, this);
        ButterKnife.bind(this, view);
        // selected is still false at this point, so a new view starts with the rectangle drawable.
        setSelected(selected);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            iv.setImageResource(R.drawable.group);
        } else {
            iv.setImageResource(R.drawable.rectangle);
        }
    }


    public boolean getSelected() {
        return selected;
    }
}
