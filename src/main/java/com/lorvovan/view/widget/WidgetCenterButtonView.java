/*
 * Builds a button-like view showing an icon and a label taken from its XML attributes. The
 * attributes are read into fields first, then the layout is inflated and bound, and finally the
 * fields are copied into the children. Nothing in this class updates them after construction.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;

public class WidgetCenterButtonView extends RelativeLayout {


    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;

    private Drawable icon;
    private String text;

    public WidgetCenterButtonView(Context context) {
        this(context, null);
    }

    public WidgetCenterButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetCenterButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With no attributes, or with either attribute missing, text and icon stay null, so the
        // label shows empty text and the image shows no drawable.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WidgetCenterButtonView);
            text = typedArray.getString(R.styleable.WidgetCenterButtonView_centerText);
            icon = typedArray.getDrawable(R.styleable.WidgetCenterButtonView_centerIcon);
            typedArray.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.widget_center_button, this);
        ButterKnife.bind(this, view);

        tv.setText(text);
        iv.setImageDrawable(icon);
    }

}
