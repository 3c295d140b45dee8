package com.lorvovan.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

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



	public void setUrl(String url) {
		loadUrl(url);
	}


	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("ObsoleteSdkInt")
	private void init() {
		WebSettings webSetting = getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
		// 允许混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		addJavascriptInterface(new AndroidtoJs(), "CallPlatformJS");
	}

	public class  AndroidtoJs{

		@JavascriptInterface
		public String getToken(){
			return App.getBusinessContractor().getGeneralConfig().getAccountInfo().getToken();
		}
	}

}
