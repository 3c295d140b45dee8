/*
 * Static launch helpers, each of which builds an explicit Intent for one screen, adds the extras
 * that screen reads, and starts it from the caller. Model objects are turned into JSON strings
 * with a new Gson per call, so the receiving screen must parse the same key back into the same
 * type. Helpers that take a request code or tag use startActivityForResult, so the caller gets the
 * outcome in its onActivityResult; the rest start the screen and expect nothing back.
 */
package com.lorvovan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.group.DiscountWapper;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.view.activity.AddUserActivity;
import com.lorvovan.view.activity.ChangePasswordOrPhoneActivity;
import com.lorvovan.view.activity.CodeScanActivity2;
import com.lorvovan.view.activity.DiscountActivity;
import com.lorvovan.view.activity.FeedbackActivity;
import com.lorvovan.view.activity.FilterActivity;
import com.lorvovan.view.activity.FilterAndPrintActivity;
import com.lorvovan.view.activity.InputMoneyActivity;
import com.lorvovan.view.activity.InputNewPhoneActivity;
import com.lorvovan.view.activity.InputNewPwdActivity;
import com.lorvovan.view.activity.ManagerActivity;
import com.lorvovan.view.activity.MchInfoActivity;
import com.lorvovan.view.activity.MyQrActivity;
import com.lorvovan.view.activity.PayResultActivity;
import com.lorvovan.view.activity.RefundActivity;
import com.lorvovan.view.activity.SettingsActivity;
import com.lorvovan.view.activity.TradeInfoActivity;
import com.lorvovan.view.activity.UserInfoActivity;
import com.lorvovan.view.activity.VerDiscountActivity;

/**
 * Holds no state and every member is static, so callers never need an instance.
 */
public class UINavgation {

    public static void startSettingsActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    public static void startFeedbackActivity(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    public static void startCodeScanActivity(Activity activity, int tag) {
        Intent intent = new Intent(activity, CodeScanActivity2.class);
        // tag becomes the request code, so the calling activity must check it in onActivityResult
        // to tell this scan's result apart from others.
        activity.startActivityForResult(intent, tag);
    }

    public static void startInputNewPwdActivity(Activity activity, String key, String code,int tag) {
        Intent intent = new Intent(activity, InputNewPwdActivity.class);

        // The receiving screen must read these two strings under the literal keys key and code;
        // renaming only one side breaks the handoff.
        intent.putExtra("key",key);
        intent.putExtra("code",code);
        activity.startActivityForResult(intent,tag);
    }


    public static void startInputNewPhoneActivity(Activity activity) {
        Intent intent = new Intent(activity, InputNewPhoneActivity.class);
        activity.startActivity(intent);
    }

    public static void startModifyPasswordActivity(Activity mContext) {
        Intent i = new Intent();
        i.setClass(mContext, ChangePasswordOrPhoneActivity.class);
        // The same activity handles both password and phone changes; only this tag_change_type
        // value picks the mode (compare startModifyPhoneActivity).
        i.putExtra("tag_change_type", "tag_user_password");
        mContext.startActivity(i);
    }

    public static void startModifyPhoneActivity(Activity mContext) {
        Intent i = new Intent();
        i.setClass(mContext, ChangePasswordOrPhoneActivity.class);
        i.putExtra("tag_change_type", "tag_change_phone");
        mContext.startActivity(i);
    }


    public static void startMyQRActivity(Activity mContext) {
        Intent i = new Intent();
        i.setClass(mContext, MyQrActivity.class);
        mContext.startActivity(i);
    }

    public static void starInputMoneyActivity(Activity mContext) {
        Intent i = new Intent();
        i.setClass(mContext, InputMoneyActivity.class);
        mContext.startActivity(i);
    }


    public static void startDiscountActivity(Activity mContext) {
        Intent i = new Intent();
        i.setClass(mContext, DiscountActivity.class);
        mContext.startActivity(i);
    }


    public static void startVerDiscountActivity(Activity mContext, DiscountWapper model) {
        Intent i = new Intent();
        i.setClass(mContext, VerDiscountActivity.class);
        // The model is passed as a JSON string under result_model, so DiscountWapper only needs to
        // be serialisable by Gson, and the receiver must parse it back with Gson.
        i.putExtra("result_model", new Gson().toJson(model));
        mContext.startActivity(i);
    }


    /**
     * result_model is the same key VerDiscountActivity uses, but here it holds a TradeModel.
     * errorMessage may be null for a successful flag.
     */
    public static void starPayResultActivity(Activity mContext, int flag, TradeModel tradeModel, String errorMessage) {
        Intent i = new Intent();
        i.setClass(mContext, PayResultActivity.class);
        // The int flag, the trade JSON and the error text go under three separate keys that
        // PayResultActivity must read back.
        i.putExtra("result_flag", flag);
        i.putExtra("result_model", new Gson().toJson(tradeModel));
        i.putExtra("result_error", errorMessage);
        mContext.startActivity(i);
    }


    public static void startFilterActivity(Fragment mContext) {
        Intent i = new Intent();
        // getActivity() supplies the context, so this must be called while the fragment is
        // attached; before that it returns null.
        i.setClass(mContext.getActivity(), FilterActivity.class);
        // Starting from the fragment rather than its activity sends the result to the fragment's
        // own onActivityResult, with FilterActivity.GET_DATA_CODE as the request code.
        mContext.startActivityForResult(i, FilterActivity.GET_DATA_CODE);
    }


    public static void startFilterAndPrintActivity(Context mContext) {
        Intent i = new Intent();
        i.setClass(mContext, FilterAndPrintActivity.class);
        mContext.startActivity(i);
    }


    public static void startTradeInfoActivity(Context mContext, TradeModel tradeModel,boolean isLast) {
        Intent i = new Intent(mContext, TradeInfoActivity.class);
        // tag_trade_info is the same key that RefundActivity uses below, and both hold a
        // TradeModel as JSON; tag_is_last is a plain boolean.
        i.putExtra("tag_trade_info", new Gson().toJson(tradeModel));
        i.putExtra("tag_is_last", isLast);
        mContext.startActivity(i);
    }
    /**
     * There are two overloads for RefundActivity: this one passes a trade as JSON and waits for a
     * result under requestCode, while the next passes only a type string and expects no result.
     */
    public static void startRefundActivity(int requestCode,Activity mContext, TradeModel tradeModel) {
        Intent i = new Intent(mContext, RefundActivity.class);
        i.putExtra("tag_trade_info", new Gson().toJson(tradeModel));
        mContext.startActivityForResult(i,requestCode);
    }
    public static void startRefundActivity(Activity mContext, String type) {
        Intent i = new Intent(mContext, RefundActivity.class);
        // Only refund_type_by_sn is set here, so tag_trade_info is absent on this path.
        i.putExtra("refund_type_by_sn", type);
        mContext.startActivity(i);
    }

    public static void startMchInfoActivity(Activity mContext) {
        Intent i = new Intent(mContext, MchInfoActivity.class);
        mContext.startActivity(i);
    }
    public static void startManagerActivity(Activity mContext) {
        Intent i = new Intent(mContext, ManagerActivity.class);
        mContext.startActivity(i);
    }
    public static void startAddUserActivity(Activity mContext) {
        Intent i = new Intent(mContext, AddUserActivity.class);
        mContext.startActivity(i);
    }
    /**
     * Opens the same screen as the no-argument overload, but passes a SubMch as JSON under
     * tag_user_info and gets a result back under requestCode.
     */
    public static void startAddUserActivity(int requestCode ,Activity mContext, SubMch model) {
        Intent i = new Intent(mContext, AddUserActivity.class);
        i.putExtra("tag_user_info",new Gson().toJson(model));
        mContext.startActivityForResult(i,requestCode);
    }
    public static void startAddUserSuccessActivity(Context mContext, SubMch subUser, boolean isAppend) {
        // The target is UserInfoActivity, not AddUserActivity; it gets the sub-user JSON under
        // tag_user_info and isAppend as a boolean under tag_user_type.
        Intent i = new Intent(mContext, UserInfoActivity.class);
        i.putExtra("tag_user_info",new Gson().toJson(subUser));
        i.putExtra("tag_user_type",isAppend);
        mContext.startActivity(i);
    }

}
