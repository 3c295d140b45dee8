/*
 * Builds a prompt dialog with an optional title, content text and a list of buttons laid out in a
 * row or a column. Callers set the title, content, orientation and buttons before showing it.
 * Buttons go into a LinearLayout created in the constructor. When onCreate inflates the layout,
 * init attaches that container to the layout's button area once, fills the texts and sizes the
 * window. Each button runs its listener and then dismisses the dialog if auto-close is on.
 */
package com.lorvovan.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovan.R;

/**
 * 自定义提示框
 */
public class MessageDialog extends Dialog {
    private final Activity activity;
    /**
     * This container is reused for the dialog's whole life, so buttons added before onCreate
     * become visible once init attaches it.
     */
    private final LinearLayout linearlayout;
    private String msgTitle = null;// 标题
    private String msgContent = null;
    /**
     * Passed straight to LinearLayout.setOrientation, whose HORIZONTAL and VERTICAL values are 0
     * and 1, matching the constants below.
     */
    private int orientation;
    private boolean isHasShow = false;// 是否显示提示框
    private boolean isAutoClosed = true;// 点击按钮事件后是否自动关闭提示框

    public static final int HORIZONTAL = 0;// 水平方向
    public static final int VERTICAL = 1;// 垂直方向

    public MessageDialog(Activity activity) {
        super(activity, R.style.message_dialog);
        this.activity = activity;
        this.orientation = VERTICAL;
        this.linearlayout = new LinearLayout(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);
        init();
    }

    // 按钮摆放方式，若提示框左右按钮较短，则可用水平摆放
    public void setBtnOrientation(int orientation) {
        // Read on each addButton call. That call sets the shared container's orientation and picks
        // per-button layout params, so buttons added before a change keep their earlier params.
        this.orientation = orientation;
    }

    public void init() {
        TextView titleTextView = findViewById(R.id.msg_title);
        TextView contentTextView = findViewById(R.id.msg_content);
        LinearLayout msgbtnLayout = findViewById(R.id.msg_btn_layout);

        if (TextUtils.isEmpty(msgTitle)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(this.msgTitle);
        }
        if (!TextUtils.isEmpty(msgContent)) {
            // Turns the two-character sequence backslash-n into a real line break, so "a\nb"
            // written literally shows as two lines. Empty content leaves the layout's own text in
            // place.
            contentTextView.setText(msgContent.replace("\\n", "\n"));
        }

        // A view can have only one parent, and adding it a second time throws. This flag makes a
        // repeated init skip the add; nothing here resets it.
        if (!isHasShow) {
            msgbtnLayout.addView(this.linearlayout);
            isHasShow = true;
        }

        // 重置Dialog宽高
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics(); // 屏幕宽度
        // For example, a screen 1080 px wide gives a dialog 972 px wide, after truncation to int.
        lp.width = (int) (metrics.widthPixels * 0.9); // 设置宽度
        dialogWindow.setAttributes(lp);
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /***
     * 点击按钮事件后是否自动关闭提示框
     *
     * @param isClosed true：自动关闭
     */
    public void setAutoClosed(boolean isClosed) {
        this.isAutoClosed = isClosed;
    }

    /***
     * 是否已显示提示框
     */
    public boolean isHasShow() {
        return this.isHasShow;
    }

    public void removeAllButton() {
        if (this.linearlayout != null) {
            this.linearlayout.removeAllViews();
        }
    }

    public void addButton(String btnText, ClickListenerInterface clickListener) {
        addButton(btnText, false, clickListener);
    }

    /**
     * 添加按钮
     */
    public void addButton(String btnText, boolean hightLight, final ClickListenerInterface clickListener) {
        // The item is inflated without a parent; its layout params are supplied when it is added
        // below.
        View btnItemView = LayoutInflater.from(this.activity).inflate(R.layout.message_dialog_item, null);
        this.linearlayout.setOrientation(orientation);
        if (orientation == HORIZONTAL) {// 横排
            // Width 0 with weight 1 splits the row equally, so two buttons each take half.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            this.linearlayout.addView(btnItemView, params);
        } else {
            this.linearlayout.addView(btnItemView);
        }

        TextView btnTextTextView = btnItemView.findViewById(R.id.btn_text);
        btnTextTextView.setText(btnText);
        btnTextTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is optional; without one, a tap only closes the dialog, and only
                // when auto-close is on.
                if (clickListener != null)
                    clickListener.doClick();
                if (isAutoClosed)
                    dismiss();
            }
        });
    }

    public interface ClickListenerInterface {

        void doClick();
    }
}
