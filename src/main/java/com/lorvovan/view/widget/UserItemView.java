/*
 * Adds no behavior to PrintItemView; both constructors only pass the context and attributes
 * through to it.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 账户详情的一行: 左边名称, 右边内容, 与小票预览的一行相同。
 */
public class UserItemView extends PrintItemView {

    public UserItemView(Context context) {
        super(context);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
