/*
 * Maps a response code to an outcome. 401 raises TokenExpiredException, the single-sign-on code
 * raises SingleSignOnException, and 200 returns the response unchanged. Any other code raises a
 * plain Exception carrying the server message.
 */
package com.lorvovan.data.entity.resultcheck;

import android.text.TextUtils;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.exception.SingleSignOnException;
import com.lorvovan.domain.exception.TokenExpiredException;

public class Precondition<T> {
    private static final String SUCCESS_CODE = "200";
    private static final String TOKEN_EXPIRED = "401";
    private static final String SINGLE_SIGN_ON = "2211100022";

    /**
     * 检查返回值，当code返回200时返回原响应，否则抛出异常
     */
    public static <T extends BaseReponse> T checkSuccess(T reponse) throws Exception {
        // A null code matches none of the constants and falls through to the generic Exception.
        if (TOKEN_EXPIRED.equals(reponse.getCode())) {
            String message = reponse.getMessage();
            // A null or empty server message is replaced by a fixed default text.
            if (TextUtils.isEmpty(message))
                message = "登陆已失效，请重新登录";
            throw new TokenExpiredException(new Throwable(message));
        } else if (SINGLE_SIGN_ON.equals(reponse.getCode()))
            throw new SingleSignOnException(reponse.getMessage());
        else if (SUCCESS_CODE.equals(reponse.getCode()))
            return reponse;
        else
            throw new Exception(reponse.getMessage());
    }
}
