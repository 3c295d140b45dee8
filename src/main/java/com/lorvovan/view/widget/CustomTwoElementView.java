/*
 * A row with an icon and text on each side, plus a divider, a red dot and an extra right image,
 * all exposed as public fields. initView starts from defaults and overrides them from styled
 * attributes when attrs is present. It then inflates widget_custom_two_element_view into itself,
 * binds the children with ButterKnife and applies the values. The setters change single children
 * afterwards.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;

public class CustomTwoElementView extends RelativeLayout {
    @BindView(R.id.ivLeftIcon)
    public
    ImageView ivLeftIcon;
    @BindView(R.id.tvLeftText)
    public
    TextView tvLeftText;
    @BindView(R.id.ivRightIcon)
    public
    ImageView ivRightIcon;
    @BindView(R.id.tvRightText)
    public
    TextView tvRightText;
    @BindView(R.id.vLine)
    public
    View vLine;
    @BindView(R.id.redPoint)
    public
    View redPoint;
    @BindView(R.id.ivRightImage)
    public
    ImageView ivRightImage;

    public CustomTwoElementView(Context context) {
        this(context, null);
    }

    public CustomTwoElementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTwoElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Defaults differ by path. With no attrs, the left text uses font_color and the right text
     * uses CB7BCC7 at text_size_40. With attrs but those attributes unset, they fall back to
     * text_cccccc, text_707070 and text_size_46 for the right size.
     */
    private void initView(Context context, AttributeSet attrs) {
        Drawable leftIcon = null;
        int leftIconMarginR = 0;
        CharSequence leftText = null;
        float leftTextSize = context.getResources().getDimension(R.dimen.text_size_40);
        int leftTextColor = context.getResources().getColor(R.color.font_color);
        Drawable rightIcon = null;
        // -1 marks "not given"; it is the same value as MATCH_PARENT, so an explicit match_parent
        // is treated as not given.
        int iconWidth = -1;
        int iconHeight = -1;
        CharSequence rightText = null;
        int rightTextColor = context.getResources().getColor(R.color.CB7BCC7);
        float rightTextSize = context.getResources().getDimension(R.dimen.text_size_40);
        boolean isShowLine = true;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoElementView);
            leftIcon = typedArray.getDrawable(R.styleable.CustomTwoElementView_leftIcon);
            // getLayoutDimension accepts a dimension or the match_parent/wrap_content constants;
            // it is used here for a margin.
            leftIconMarginR = typedArray.getLayoutDimension(R.styleable.CustomTwoElementView_leftIconMarginRight, 0);
            leftText = typedArray.getString(R.styleable.CustomTwoElementView_leftText);
            leftTextSize = typedArray.getDimension(R.styleable.CustomTwoElementView_leftTextSize, context.getResources().getDimension(R.dimen.text_size_40));
            rightTextSize = typedArray.getDimension(R.styleable.CustomTwoElementView_rightTextSize, context.getResources().getDimension(R.dimen.text_size_46));
            leftTextColor = typedArray.getColor(R.styleable.CustomTwoElementView_leftTextColor, context.getResources().getColor(R.color.text_cccccc));
            rightTextColor = typedArray.getColor(R.styleable.CustomTwoElementView_rightTextColor, context.getResources().getColor(R.color.text_707070));
            rightIcon = typedArray.getDrawable(R.styleable.CustomTwoElementView_rightIcon);
            iconWidth = typedArray.getLayoutDimension(R.styleable.CustomTwoElementView_rightIconWidth, -1);
            iconHeight = typedArray.getLayoutDimension(R.styleable.CustomTwoElementView_rightIconHeight, -1);
            rightText = typedArray.getString(R.styleable.CustomTwoElementView_rightText);
            isShowLine = typedArray.getBoolean(R.styleable.CustomTwoElementView_showLine, true);
            typedArray.recycle();
        }
        // Inflated only after the attributes are read, so the bound fields can be filled
        // immediately below.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_custom_two_element_view, this);
        ButterKnife.bind(this, view);
        ivLeftIcon.setImageDrawable(leftIcon);
        ivRightIcon.setImageDrawable(rightIcon);
        // A value of 0 skips the change, so the layout's own right margin stays and cannot be
        // reset to 0 this way.
        if (leftIconMarginR != 0) {
            // The cast requires ivLeftIcon's parent in the inflated layout to be a RelativeLayout.
            LayoutParams layoutParams = (LayoutParams) ivLeftIcon.getLayoutParams();
            layoutParams.rightMargin = leftIconMarginR;
            ivLeftIcon.setLayoutParams(layoutParams);
        }
        // If only one size is set, the other becomes -1. For example, a width of 24px gives a 24px
        // width with a MATCH_PARENT height.
        if (iconWidth != -1 || iconHeight != -1) {
            LayoutParams layoutParams = (LayoutParams) ivRightIcon.getLayoutParams();
            layoutParams.width = iconWidth;
            layoutParams.height = iconHeight;
            ivRightIcon.setLayoutParams(layoutParams);
        }
        tvLeftText.setText(leftText);
        tvLeftText.setTextColor(leftTextColor);
        // Uses PX because getDimension already returns pixels; setTextSize(float) would treat the
        // value as sp and scale it again.
        tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        tvRightText.setText(rightText);
        tvRightText.setTextColor(rightTextColor);
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        vLine.setVisibility(isShowLine ? VISIBLE : GONE);
    }

    public void setLeftIcon(int resId) {
        ivLeftIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        ivRightIcon.setImageResource(resId);
    }

    public void setLeftText(String text) {
        tvLeftText.setText(text);
    }

    public void setLeftText(int resId) {
        tvLeftText.setText(resId);
    }

    public void setRightText(String text) {
        tvRightText.setText(text);
    }

    public void setRightText(int resId) {
        tvRightText.setText(resId);
    }

    public void setShowLine(boolean showLine) {
        vLine.setVisibility(showLine ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the redPoint dot without affecting the other children.
     */
    public void setRedPoint(boolean isRedPoint) {
        redPoint.setVisibility(isRedPoint ? VISIBLE : GONE);
    }

    /**
     * Sets ivRightImage, a view separate from ivRightIcon, which setRightIcon changes.
     */
    public void setRightImage(int rightIcon) {
        ivRightImage.setImageResource(rightIcon);
    }

}
