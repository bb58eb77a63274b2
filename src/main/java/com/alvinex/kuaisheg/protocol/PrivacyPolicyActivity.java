/*
 * Shows the privacy policy page from the app's assets in a WebView built in code and added to the
 * layout's container. onCreate must set the content view before initPolicyWebView, because
 * findViewById looks up the container in that layout. onDestroy then empties the container and
 * destroys the WebView.
 */
package com.alvinex.kuaisheg.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import jsbridge.RightsJsInterface;

import com.dradeno.box.R;

public class PrivacyPolicyActivity extends Activity {

    public FrameLayout webViewContainer;

    public WebView webView;

    public final void initPolicyWebView() {
        webViewContainer = findViewById(R.id.web_view_container);
        //创建 WebView
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams webParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        webView.setWebViewClient(new WebViewClient());
        webViewContainer.addView(webView);
        webView.addJavascriptInterface(new RightsJsInterface(this), "rightsAndroid");
        //加载本地隐私政策页面
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开js支持
        webSettings.setAllowContentAccess(true);//设置可以访问Content Provider
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        // Network images stay blocked even though automatic image loading is turned on below, so
        // only images from local sources are shown.
        webSettings.setBlockNetworkImage(true);//禁止加载网络图片
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        webSettings.setDatabaseEnabled(true);//设置启用数据库
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
        webSettings.setDomStorageEnabled(true);// 启用DOM存储
        webSettings.setLoadsImagesAutomatically(true);//设置自动加载图片
        webSettings.setLoadWithOverviewMode(true);//以概览模式加载页面
        // Fixes text at 100% so the system font scale does not enlarge the page text.
        webSettings.setTextZoom(100);//文字缩放100%
        webSettings.setSupportZoom(true);//设置支持缩放
        webSettings.setBuiltInZoomControls(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        this.initPolicyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are assigned in onCreate, so they are non-null here; removing the WebView
        // first detaches it before destroy.
        webViewContainer.removeAllViews();
        webView.destroy();
    }

}
