/*
 * Draws a tab with a label and an indicator image whose colors and text size follow a selected
 * flag. The constructors read the text, initial state, two colors and two text sizes from XML
 * attributes. They then inflate and bind the children and apply the initial state through
 * setSelected, which every later state change also goes through.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

public class TabView extends RelativeLayout {
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv)
    TextView tv;

    private String text;
    private boolean selested;
    private int selectedColor;
    private int unSelectedColor;
    private int ivUnSelectedColor;
    private float selectedTextSize;
    private float unSelectedTextSize;

    private OnClickListener onClickListener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Without attributes, as when the view is built in code, every field here keeps its Java
        // default: null text, false, colors of 0 (transparent in ARGB) and sizes of 0 px.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
            text = typedArray.getString(R.styleable.TabView_tabViewText);
            selested = typedArray.getBoolean(R.styleable.TabView_tabViewSelected, false);
            selectedColor = typedArray.getColor(R.styleable.TabView_tabViewColor, context.getResources().getColor(R.color.main_color));
            unSelectedColor = typedArray.getColor(R.styleable.TabView_tabViewColorUnselected, context.getResources().getColor(R.color.text_404040));
            ivUnSelectedColor = context.getResources().getColor(R.color.transparent);
            // getDimension returns pixels already scaled from the resource unit, which is why
            // setSelected applies both sizes with COMPLEX_UNIT_PX instead of scaling them again.
            selectedTextSize = typedArray.getDimension(R.styleable.TabView_tabViewTextSize, context.getResources().getDimension(R.dimen.text_size_46));
            unSelectedTextSize = typedArray.getDimension(R.styleable.TabView_tabViewTextSizeUnselected, context.getResources().getDimension(R.dimen.text_size_46));
            typedArray.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.widget_tab_view, this);
        ButterKnife.bind(this, view);

        tv.setText(text);
        // This call must come after bind because it writes to tv and iv.
        setSelected(selested);
    }

    @Override
    public void setSelected(boolean selected) {
        selested = selected;
        if (selested) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            tv.setTextColor(selectedColor);
            // The indicator is drawn by painting the image's background in the tab color; when
            // unselected it is painted transparent.
            iv.setBackgroundColor(selectedColor);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectedTextSize);
            tv.setTextColor(unSelectedColor);
            iv.setBackgroundColor(ivUnSelectedColor);
        }
    }

    @Override
    public boolean isSelected() {
        return selested;
    }

}
