/*
 * Shows the user agreement page from the app's assets, set up the same way as
 * PrivacyPolicyActivity. onCreate sets the layout before initTermsWebView looks up the container,
 * and onDestroy empties the container and destroys the WebView. Unlike that class it never calls
 * setTextZoom, so text zoom stays at the WebView's default.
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

public class TermsActivity extends Activity {

    public FrameLayout webViewContainer;

    public WebView webView;

    public final void initTermsWebView() {
        webViewContainer = findViewById(R.id.web_view_container);
        //创建 WebView
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams webParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        webView.setWebViewClient(new WebViewClient());
        webViewContainer.addView(webView);
        webView.addJavascriptInterface(new RightsJsInterface(this), "rightsAndroid");
        //加载本地用户协议页面
        webView.loadUrl("file:///android_asset/user_agreement.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开js支持
        webSettings.setAllowContentAccess(true);//设置可以访问Content Provider
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        // Network images are blocked even with automatic image loading turned on below, so only
        // local images are shown.
        webSettings.setBlockNetworkImage(true);//禁止加载网络图片
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        webSettings.setDatabaseEnabled(true);//设置启用数据库
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
        webSettings.setDomStorageEnabled(true);// 启用DOM存储
        webSettings.setLoadsImagesAutomatically(true);//设置自动加载图片
        webSettings.setLoadWithOverviewMode(true);//以概览模式加载页面
        webSettings.setSupportZoom(true);//设置支持缩放
        webSettings.setBuiltInZoomControls(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        this.initTermsWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set in onCreate and are non-null here; the container is emptied before
        // the WebView is destroyed.
        webViewContainer.removeAllViews();
        webView.destroy();
    }

}
