/*
 * A reusable title bar. It reads title text, right-hand text and divider visibility from XML
 * attributes, inflates the shared title layout into itself and binds its children through
 * ButterKnife. It then applies those values. Callers install separate listeners for the back area,
 * the right text and the right icon. The @OnClick handlers forward each tap to whichever listener
 * is set and ignore it otherwise. The right slot shows either text or an icon, and setRightText
 * and setRightIcon switch between the two.
 */
package com.lorvovan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvovan.R;
import com.lorvovan.utils.LogUtil;

/**
 * 通用头布局
 */
public class ActivityTitleView extends RelativeLayout {

    @BindView(R.id.ivBackIcon)
    ImageView ivBackIcon;
    @BindView(R.id.tvBackText)
    TextView tvBackText;
    @BindView(R.id.tvTitleText)
    TextView tvTitleText;
    @BindView(R.id.tvTitleRightText)
    TextView tvRightText;

    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    /**
     * Back listener shared by both the back icon and the back text through onBackClicked; while
     * null, back taps do nothing.
     */
    View.OnClickListener onClickListener;
    View.OnClickListener onRightClickListener;
    View.OnClickListener onRightIconClickListener;
    /**
     * Controls whether vLine is shown; it stays true when there are no attrs or the isHasShow
     * attribute is absent.
     */
    boolean isHasShow = true;

    /**
     * Both shorter constructors chain here, so initView runs once per instance whichever
     * constructor is used.
     */
    public ActivityTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public ActivityTitleView(Context context) {
        this(context, null);
    }

    public ActivityTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        String titleText = null;
        String rightText = null;
        if (attrs != null) {
            // Attributes are read and the array recycled before inflating; the TypedArray must not
            // be touched after recycle.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActivityTitleView);
            titleText = typedArray.getString(R.styleable.ActivityTitleView_titleText);
            rightText = typedArray.getString(R.styleable.ActivityTitleView_titleRightText);


            isHasShow = typedArray.getBoolean(R.styleable.ActivityTitleView_isHasShow, true);
            typedArray.recycle();
        }
        // Inflating with this as root attaches the layout's views as children, so the bind call
        // below finds them; the bound fields stay null until then.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_common_title, this);
        ButterKnife.bind(this, view);
        // Replaces any android:id given in XML, so every instance carries R.id.activity_title and
        // a findViewById for it returns the first one found.
        setId(R.id.activity_title);
        LogUtil.printLog(getId() + "");
        // titleText is null when no attrs or no titleText attribute were given, which leaves the
        // title empty.
        tvTitleText.setText(titleText);
        this.tvRightText.setText(rightText);

        vLine.setVisibility(isHasShow ? VISIBLE : GONE);
    }

    /**
     * Both back views land here, and the listener always receives ivBackIcon as its view, even
     * when the text was tapped.
     */
    @OnClick({R.id.ivBackIcon, R.id.tvBackText})
    public void onBackClicked() {
        if (onClickListener != null) {
            onClickListener.onClick(ivBackIcon);
        }

    }

    /**
     * Hides the text and shows the icon; taps then reach onRightIconClickListener, not
     * onRightClickListener.
     */
    public void setRightIcon(int id) {
        tvRightText.setVisibility(View.GONE);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(id);
    }

    /**
     * Reverse of setRightIcon: hides the icon so only the text, and its listener, is active.
     */
    public void setRightText(String text) {
        ivRightIcon.setVisibility(View.GONE);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(text);
    }

    @OnClick(R.id.iv_right_icon)
    public void onRightIvClickListener() {
        if (onRightIconClickListener != null) {
            onRightIconClickListener.onClick(ivRightIcon);
        }
    }

    public void setTitleText(int titleTextId) {
        tvTitleText.setText(titleTextId);
    }

    public void setTitleText(String titleText) {
        tvTitleText.setText(titleText);
    }

    public void setOnBackListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @OnClick(R.id.tvTitleRightText)
    public void onRightTvClickListener() {
        if (onRightClickListener != null) {
            onRightClickListener.onClick(tvRightText);
        }
    }

    public void setOnRightTvClickListener(View.OnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setOnRightIconClickListener(OnClickListener onRightIconClickListener) {
        this.onRightIconClickListener = onRightIconClickListener;
    }
}
