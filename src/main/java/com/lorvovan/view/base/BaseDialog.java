/*
 * Dialog base whose constructor installs the subclass's layout as its content.
 */
package com.lorvovan.view.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 对话框基类: 构造时加载 getViewLayoutId() 的布局, getView 查找其中的控件。
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This runs during construction, before subclass fields are set, so getViewLayoutId must
        // not read them.
        setContentView(getViewLayoutId());
    }

    public abstract int getViewLayoutId();

    public View getView(int id) {
        return findViewById(id);
    }
}
