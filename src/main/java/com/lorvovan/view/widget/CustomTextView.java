/*
 * A TextView that works as a two-state toggle. A private flag chooses between a selected and an
 * unselected text colour and background, and every click flips it. Colours and backgrounds come
 * from XML attributes with fallbacks. setOnClickListener wraps the caller's listener so the toggle
 * runs before it. setEnabled maps enabled to selected and adds a greyed, unclickable look when
 * disabled.
 */
package com.lorvovan.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvovan.R;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {

    /**
     * Used instead of View's selected state; super.setSelected is never called, so drawable state
     * selectors do not see it.
     */
    private boolean isSelected;

    /**
     * Fallback backgrounds, kept when the attributes are absent or resolve to 0.
     */
    private int selectedBackResource = R.drawable.btn_shape_rect_blue_normal_radius_5;
    private int unSelectedBackResource = R.drawable.btn_shape_rect_bggray_normal_radius_5;
    private int selectedColor;
    private int unSelectedColor;

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // Fallback colours used when attrs is null or the colour attributes are absent.
        selectedColor = context.getResources().getColor(R.color.white);
        unSelectedColor = context.getResources().getColor(R.color.color_3);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            selectedColor = ta.getColor(R.styleable.CustomTextView_selectedTextColor, selectedColor);
            unSelectedColor = ta.getColor(R.styleable.CustomTextView_unSelectedTextColor, unSelectedColor);
            // getResourceId returns 0 when the attribute is missing, which keeps the field
            // default.
            int selectedBackResource = ta.getResourceId(R.styleable.CustomTextView_selectedBackground, 0);
            if (selectedBackResource != 0) {
                this.selectedBackResource = selectedBackResource;
            }
            int unSelectedBackResource = ta.getResourceId(R.styleable.CustomTextView_unSelectedBackground, 0);
            if (unSelectedBackResource != 0) {
                this.unSelectedBackResource = unSelectedBackResource;
            }

            ta.recycle();
        }
        // isSelected is still false here, so every instance starts with the unselected look.
        setTextColor(isSelected ? selectedColor : unSelectedColor);
        setBackgroundResource(isSelected ? this.selectedBackResource : unSelectedBackResource);
        // Calls super directly to bypass the override; a later setOnClickListener replaces this
        // listener with one that toggles the same way.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = !isSelected;
                setTextColor(isSelected ? selectedColor : unSelectedColor);
                setBackgroundResource(isSelected ? selectedBackResource : unSelectedBackResource);
            }
        });
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        setTextColor(isSelected ? selectedColor : unSelectedColor);
        setBackgroundResource(isSelected ? selectedBackResource : unSelectedBackResource);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = !isSelected;
                setTextColor(isSelected ? selectedColor : unSelectedColor);
                setBackgroundResource(isSelected ? selectedBackResource : unSelectedBackResource);
                // A null listener still installs the toggle, so setOnClickListener(null) does not
                // stop clicks from flipping the state.
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
    }

    /**
     * super.setEnabled is not called. setEnabled(false) gives the unselected background, color_c
     * text and no clicks, while setEnabled(true) gives the selected look and makes the view
     * clickable again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setSelectStatus(enabled);

        if (!enabled) {
            setClickable(false);
            // Overrides the unselected colour that setSelected(false) just applied.
            setTextColor(getResources().getColor(R.color.color_c));
        }
    }

    public void setSelectStatus(boolean enabled){
        // Restores clickability on every call, which is how a later setEnabled(true) undoes
        // setEnabled(false).
        setClickable(true);
        setSelected(enabled);
    }
}
