/*
 * Registers a push alias with the JPush SDK. setAlias resumes push and sends the alias with
 * mAliasCallback, which logs the result code. On 6002 the callback posts a delayed message to
 * mHandler, whose handler sends the same alias again through the same callback. removeAlias clears
 * notifications and stops push.
 */
package com.lorvovan.push;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorvovan.app.App;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JPushHelper {
    private String TAG = "JPushHelper";

    private final static int MSG_SET_ALIAS = 1001;
    public void setAlias(String alias) {

        // A null alias is ignored; resuming first undoes a stop left by removeAlias.
        if (null != alias) {
            JPushInterface.resumePush(App.getContext());
            JPushInterface.setAliasAndTags(App.getContext(), alias, null, mAliasCallback);
        }
    }

    public void removeAlias() {
        JPushInterface.clearAllNotifications(App.getContext());
        JPushInterface.stopPush(App.getContext());
    }

    /**
     * True only when the whole string is one or more characters from the class: the given code
     * point range, digits, ASCII letters, underscore and the listed symbols; empty input fails.
     */
    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    String alias = (String) msg.obj;
                    Log.e(TAG, "Set alias in handler." + alias);
                    JPushInterface.setAliasAndTags(App.getContext(),
                            alias,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.e(TAG, "Unhandled msg - " + msg.what);
                    break;
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e(TAG, "Set tag and alias success");
                    break;

                // A repeated 6002 reschedules again, so attempts recur every 6000 ms with no cap.
                case 6002:
                    // retry setting the alias after a delay
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 6000L);

                    break;

                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }

        }

    };
}
