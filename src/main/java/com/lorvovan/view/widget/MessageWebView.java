/*
 * A WebView that loads the page given to setUrl with JavaScript, DOM storage, zoom and
 * wide-viewport settings on. It exposes a getToken bridge to page scripts under the name
 * CallPlatformJS. Its WebViewClient keeps a navigation inside the view only when the target host
 * equals the host of the last setUrl call, and hands other links to an external ACTION_VIEW
 * activity.
 */
package com.lorvovan.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvovan.app.App;

public class MessageWebView extends WebView {


	public MessageWebView (Context context) {
		super(context);
		init();
	}
	public MessageWebView( Context context, AttributeSet attrs) {
		super(context,attrs);
		init();
	}



	/**
	 * Reference for the host check; it is updated before loadUrl so the comparison already uses
	 * the new page's host.
	 */
	private String pageUrl = "";

	public void setUrl(String url) {
		pageUrl = url;
		loadUrl(url);
	}


	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("ObsoleteSdkInt")
	private void init() {
		WebSettings webSetting = getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Static setting that affects every WebView in the process; it exists only from API
			// 19.
			setWebContentsDebuggingEnabled(true);
		}
		webSetting.setJavaScriptEnabled(true);
		webSetting.setSupportZoom(true);
		webSetting.setDisplayZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setAppCacheEnabled(true);
		// 不允许混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// An https page will not load http subresources.
			webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// The injected object is visible to page scripts as window.CallPlatformJS.
		addJavascriptInterface(new AndroidtoJs(), "CallPlatformJS");
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 其他站点的链接交给浏览器打开, CallPlatformJS 的 token 只给 setUrl 的站点
				if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
					// NEW_TASK is added because getContext may not be an Activity.
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					// Returning true stops the WebView from loading the URL itself, while
					// returning false below lets it load in place.
					return true;
				}
				return false;
			}
		});
	}

	public class  AndroidtoJs{

		/**
		 * The annotation is required for the method to be callable from JavaScript on API 17 and
		 * later; calls arrive on a WebView background thread, not the UI thread.
		 */
		@JavascriptInterface
		public String getToken(){
			return App.getBusinessContractor().getGeneralConfig().getAccountInfo().getToken();
		}
	}

}
