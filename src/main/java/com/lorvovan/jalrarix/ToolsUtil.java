/*
 * Turns a printer event code into user-facing text.
 */
package com.lorvovan.jalrarix;

import android.text.TextUtils;

import cn.zenvavan.pos.sdk.IPrint;

public class ToolsUtil {

    /**
     * 旧版点阵打印的事件转成提示文字，打印成功时返回空串
     */
    public static String getPrintErrorInfo(int what, String in) {
        if (what == IPrint.EVENT_OK) {
            return "";
        }
        // A null or empty in leaves only the code. For example, what 7 with in "abc" ends with "7
        // abc".
        return "打印失败 ，错误码" + what + (TextUtils.isEmpty(in) ? "" : " " + in);
    }
}
