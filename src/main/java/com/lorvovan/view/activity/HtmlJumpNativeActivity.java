/*
 * Opens a web page in a full-screen WebView, and closes again when the page's script calls back
 * into the app. The address is the url query parameter of an incoming link, URL-decoded, or
 * otherwise a url intent extra. Page scripts reach a JumpFromHtml object under the name
 * jumpFromHtml.
 */
package com.lorvovan.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorvovan.utils.ToastUtils;
import com.lorvovan.view.base.BaseActivity;

import java.net.URLDecoder;

/**
 * 跳转原生
 */
public class HtmlJumpNativeActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        String url;
        if (uri != null) {
            url = uri.getQueryParameter("url");
            url = url == null ? null : URLDecoder.decode(url);
        } else {
            url = getIntent().getStringExtra("url");
        }

        try {
            webView = new WebView(this);
            webView.loadUrl(url);
            webView.setWebChromeClient(new WebChromeClient());
            //环境设置
            WebSettings setting = webView.getSettings();
            setting.setJavaScriptEnabled(true);
            //设置交互接口
            webView.addJavascriptInterface(new JumpFromHtml(), "jumpFromHtml");

            setContentView(webView);
        } catch (Exception e) {
            // If building the WebView fails, a toast says no page address was obtained, and no
            // content view is set.
            ToastUtils.showToastCustomTextView(this, "没有获取到页面地址\n请稍后再试");
        }
    }



    private class JumpFromHtml {
        /**
         * The annotation exposes this method to page script; both arguments are ignored, and any
         * call simply closes the activity.
         */
        @JavascriptInterface
        public void jumpToPage(String page, String paramsJsonStr) {
            finish();
        }
    }
}
