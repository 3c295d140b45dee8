/*
 * Turns a failure from a data request into a message on a LoadDataView, choosing the message by
 * exception type through a chain of instanceof checks in which the first match wins. The two
 * session-ending cases, an expired token and a sign-in on another device, first unbind the push
 * alias and then show the sign-on prompt instead of an error.
 */
package com.lorvovan.utils;

import com.google.gson.JsonSyntaxException;
import com.lorvovan.R;
import com.lorvovan.domain.exception.SingleSignOnException;
import com.lorvovan.domain.exception.TokenExpiredException;
import com.lorvovan.push.PushUtils;
import com.lorvovan.view.base.LoadDataView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorUtils {
    public static final String LOGIN_EXPIRES = "";
    public static final String UNKNOWN_ERROR = "";

    public static void handleError(LoadDataView loadDataView, Throwable e) {
        // Every error is printed to standard error before it is mapped.
        e.printStackTrace();
        //服务器不可用
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            loadDataView.showError(R.string.network_error, R.string.can_not_connect_server);
        }
        //登录失效
        else if (e instanceof TokenExpiredException) {
            unbindGeTuiAlias();
            loadDataView.showSingleSignOn("登录失效，请重新登录");
        }
        //请求超时
        else if (e instanceof SocketTimeoutException) {
            loadDataView.showError(R.string.network_error, R.string.connect_timeout);
        }
        //服务器数据解析异常
        else if (e instanceof JsonSyntaxException) {
            loadDataView.showError(R.string.data_error, R.string.data_error_on_json_paser);
        }
        //访问服务器出错
        else if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            // HTTP 422 is shown as a submit error; any other status is shown as a server access
            // error.
            if (he.code() == 422)
                loadDataView.showError(R.string.data_error, R.string.data_submit_error);
            else
                loadDataView.showError(R.string.network_error, R.string.access_server_error);

        }
        //该账号在其他设备登录
        else if (e instanceof SingleSignOnException) {
            unbindGeTuiAlias();
            // Unlike the expired-token case, the prompt text here comes from the exception's own
            // message.
            loadDataView.showSingleSignOn(e.getMessage());
        } else
            loadDataView.showError("操作失败", e.getMessage());
    }

    private static void unbindGeTuiAlias() {
        PushUtils.unbindPushAlias();
    }
}
