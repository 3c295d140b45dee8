/*
 * Shows short Android toasts in several forms: plain ones at the bottom, centre or top of the
 * screen; one whose text sits in an inflated custom layout; one showing any given layout; and one
 * built in code as white text on a rounded background. Each method creates and shows a new Toast,
 * so it must run on a thread with a Looper, normally the main thread.
 */
package com.lorvovan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovan.R;

public class ToastUtils {

    public static void showToastCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The inflated layout replaces the default toast view, so the message must also be set on
        // its R.id.toast TextView; the text given to makeText is not shown.
        View toastView = LayoutInflater.from(context).inflate(R.layout.center_toast, null);
        TextView textView = toastView.findViewById(R.id.toast);

        toast.setView(toastView);
        textView.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastBottom(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    /**
     * topMargin is used as the y offset, which with BOTTOM gravity is the distance above the
     * bottom edge in pixels.
     */
    public static void showToastBottom(Context context, String message, int topMargin) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, topMargin);//距离底部的距离
        toast.show();
    }

    public static void showToastCustom(Context mContext, int layoutId) {
        Toast toast = new Toast(mContext);
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastCustomTextView(Context mContext, String message) {
        TextView tv = new TextView(mContext);
        tv.setTextColor(0xffffffff);
        tv.setGravity(Gravity.CENTER);
        tv.setText(message);

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixel values and are not scaled for screen density.
        layoutParams.setMargins(30, 8, 30, 8);
        tv.setLayoutParams(layoutParams);

        LinearLayout linearLayout=new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(0xb0000000);
        linearLayout.addView(tv);
        // Replaces the colour background set above, so the drawable is what shows.
        linearLayout.setBackgroundResource(R.drawable.shape_toast_backgroundo_radius_8);

        Toast toast = new Toast(mContext);
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastTop(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The y offset places the toast 100 pixels below the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);//距离顶部的距离
        toast.show();
    }
}
