/*
 * Opens a URL from intent extras in a WebView with JavaScript on, titled from another extra. It
 * loads by GET, or by POST with the bytes of a params string when one is supplied. Links to the
 * same host as the starting URL stay in the view, links to other hosts go to an external app, and
 * SSL errors cancel the load. With the override-back flag, same-host URLs are pushed onto
 * historyPages and back presses pop that list instead of using WebView history. Page script can
 * call AndroidDevice, exposed as "androidDevice", to read the account token and to set the
 * activity result before closing.
 */
package com.lorvovan.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.utils.LogUtil;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 一个通用的WebView页面.
 */
@SuppressLint("JavascriptInterface") public class CommonWebViewActivity extends
    BaseActivity {
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_PARAMS = "key_params";
    public static final String KEY_OVERRIDE_BACK = "key_override_back";
    private boolean overrideBack;//重写返回键,子域名打开链接
    private List<String> historyPages;//重写返回键,子域名打开链接
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.activity_title)
    ActivityTitleView activity_title;
    private String title;
    private String url;
    private String params;
    private boolean isFirstPage;

    /**
     * Launches with only a URL and title, so the page is fetched by GET and back uses WebView
     * history.
     */
    public static void startFrom(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);

        initData();

        activity_title.setTitleText(title);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // Both branches mark isFirstPage so the progress callback hides the loading indicator
        // once, after the initial page reaches 100.
        if (params == null) {//使用get方式
            showLoading();
            isFirstPage = true;
            wv.loadUrl(url);
            if (overrideBack) {
                historyPages.add(url);
            }
        } else {//使用post方式
            showLoading();
            isFirstPage = true;
            // The params string is sent as the POST body, encoded with the platform default
            // charset.
            wv.postUrl(url, params.getBytes());
            if (overrideBack) {
                historyPages.add(url);
            }
        }
        wv.addJavascriptInterface(new AndroidDevice(), "androidDevice");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 其他站点的链接交给浏览器打开, androidDevice 的 token 只给打开的站点
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebViewActivity.this.url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                if (overrideBack) {
                    // Same-host navigations are recorded so the custom back stack mirrors what the
                    // user opened.
                    historyPages.add(url);
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts any page whose certificate fails validation
                // instead of proceeding.
                handler.cancel();
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFirstPage && newProgress == 100) {
                    hideLoading();
                    isFirstPage = false;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (overrideBack) {
            // historyPages holds visited URLs with the current page last. For example, [A, B, C]
            // has size 3; removing index 2 leaves [A, B], and get(size - 2) = get(1) loads B. With
            // only [A], removal empties the list and the activity closes.
            int size = historyPages.size();
            historyPages.remove(size - 1);
            if (historyPages.isEmpty()) {
                super.onBackPressed();
            } else {
                wv.loadUrl(historyPages.get(size - 2));
            }
        } else {
            if (wv.canGoBack()) {
                wv.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv.destroy();
    }

    private void initData() {
        title = getIntent().getStringExtra(KEY_TITLE);
        url = getIntent().getStringExtra(KEY_URL);
        params = getIntent().getStringExtra(KEY_PARAMS);
        overrideBack = getIntent().getBooleanExtra(KEY_OVERRIDE_BACK, false);
        if (overrideBack) {
            // The list exists only when overrideBack is set, and every access to it is guarded by
            // the same flag.
            historyPages = new ArrayList<>();
        }
    }

    /**
     * Methods annotated with JavascriptInterface are callable from page script and run on the
     * WebView's bridge thread, not the UI thread. data and resultCode start as cancelled and
     * switch to OK only after posAuthorizeResult reports success.
     */
    public class AndroidDevice {
        private Intent data = null;
        private int resultCode = RESULT_CANCELED;

        @JavascriptInterface
        public void jumpToPage(final String activityPackageName, String paramsJsonStr) {
            LogUtil.printLog("jumpToPage has been called by h5");
            // Applies whatever result posAuthorizeResult stored earlier, so the page must report
            // authorization before calling jumpToPage to return RESULT_OK. The activity closes
            // only when the package name argument is null.
            setResult(resultCode, data);
            if (activityPackageName == null) {
                finish();
            }
        }

        @JavascriptInterface
        public String getToken() {
            LogUtil.printLog("getToken has been called by h5");
            return App.getBusinessContractor().getAccountInfo().getToken();
        }

        @JavascriptInterface
        public void posAuthorizeResult(boolean success, String nickName) {
            LogUtil.printLog("success " + success + "nickName " + nickName);
            if (success) {
                data = new Intent();
                data.putExtra("wxNickName", nickName);
                // On failure nothing changes, leaving the result cancelled with no data.
                resultCode = RESULT_OK;
            }
        }
    }
}
