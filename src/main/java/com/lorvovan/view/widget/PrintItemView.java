/*
 * Shows a label and a value on one line inflated from a layout; the constructors bind both text
 * views, after which setText fills them and returns the view for chaining.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;

public class PrintItemView extends RelativeLayout {

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.info)
    TextView info;

    public PrintItemView(Context context) {
        this(context, null);
    }

    public PrintItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PrintItemView setText(String tvString, String infoString) {
        tv.setText(tvString);
        // isEmpty is true for both null and a zero-length string, so setText("Total", null) and
        // setText("Total", "") both show "--" as the value while the label is set as given.
        if (TextUtils.isEmpty(infoString)) {
            info.setText("--");
        } else {
            info.setText(infoString);
        }
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_print_line, this);
        ButterKnife.bind(this, view);
    }

}
