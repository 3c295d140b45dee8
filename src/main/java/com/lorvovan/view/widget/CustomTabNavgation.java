/*
 * Builds a row of tab items at runtime and coordinates their radio buttons. addItem wraps each tab
 * in a CustomTabNavgationItem, tags its radio button with the caller's type and registers this
 * class as its check listener. onCheckedChanged then reports selections and unselections to the
 * OnTabChangeListener and unchecks the previously checked button itself.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lorvovan.R;

public class CustomTabNavgation extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public CustomTabNavgation(Context context) {
        super(context);
        initView(context);
    }

    public CustomTabNavgation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Last checked button, which is unchecked by hand when another is checked, because each button
     * sits inside its own item layout.
     */
    private CompoundButton oldView;
    private ViewGroup mItemViewGroup;
    private OnTabChangeListener onTabChangeListener;

    private void initView(Context context) {
        inflate(context, R.layout.widget_main_tab, this);
        // Container that addItem adds items to; widget_main_tab must contain a view with id rg.
        mItemViewGroup = findViewById(R.id.rg);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tag carries the type passed to addItem.
        Integer type = (Integer) buttonView.getTag();
        if (isChecked && onTabChangeListener != null) {
            onTabChangeListener.onTabSelected(type);
        }
        // Trace with A checked when B is checked: onTabSelected(B) fires, then A.setChecked(false)
        // re-enters this method and fires onTabUnSelected(A), and only then does oldView become B.
        if (isChecked) {
            // Skips the same button, so checking an already current button does not uncheck it.
            if (oldView != null && oldView != buttonView) {
                oldView.setChecked(false);
            }
            oldView = buttonView;
        } else {
            if (onTabChangeListener != null) {
                onTabChangeListener.onTabUnSelected(type);
            }
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public CustomTabNavgationItem addItem(String tabName, @DrawableRes int icon, Integer type) {
        CustomTabNavgationItem customTabNavgationItem = new CustomTabNavgationItem(getContext());
        customTabNavgationItem.getRadioButton().setText(tabName);
        customTabNavgationItem.getRadioButton().setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), icon, null), null, null);
        // Zero width with weight 1 lets the items share the row's space evenly when the group lays
        // them out horizontally.
        LayoutParams layoutParams = new RadioGroup.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        customTabNavgationItem.getRadioButton().setTag(type);
        customTabNavgationItem.getRadioButton().setOnCheckedChangeListener(this);

        mItemViewGroup.addView(customTabNavgationItem, layoutParams);

        requestLayout();
        return customTabNavgationItem;
    }

    public interface OnTabChangeListener {
        void onTabSelected(int type);

        void onTabUnSelected(int type);
    }
}
