/*
 * One tab cell: it inflates widget_main_tab_item into itself and exposes its radio button and two
 * text views, so CustomTabNavgation and callers can set text, icon, tag and extra labels directly.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovan.R;

public class CustomTabNavgationItem extends RelativeLayout {

    private RadioButton radioButton;
    private TextView tvCallNum, smallReadPoint;


    public CustomTabNavgationItem(Context context) {
        super(context);
        initView(context);
    }

    public CustomTabNavgationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The views are looked up after inflating, so each getter returns null if the layout lacks
     * that id.
     */
    private void initView(Context context) {
        inflate(context, R.layout.widget_main_tab_item, this);
        radioButton = findViewById(R.id.rb_second);
        tvCallNum = findViewById(R.id.tvCallNum);
        smallReadPoint = findViewById(R.id.smallReadPoint);
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public TextView getCallNum() {
        return tvCallNum;
    }

    public TextView getSmallReadPoint() {
        return smallReadPoint;
    }
}
