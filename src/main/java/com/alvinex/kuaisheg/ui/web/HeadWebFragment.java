/*
 * Shows a URL in a web view with its own back button, over other content in the main activity.
 * create stores the URL in the fragment arguments. onCreateView reads it back, configures the web
 * view, installs clients that keep every navigation inside the view and mostly just log page
 * events, then loads the page. onDestroyView blanks and destroys the view, and onKeyDown lets the
 * host send the back key into the page history.
 */
package com.alvinex.kuaisheg.ui.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradeno.box.R;
import com.alvinex.kuaisheg.MainApplication;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HeadWebFragment extends Fragment {

    private static final String TAG = HeadWebFragment.class.getSimpleName();

    private String url;
    private View root;
    /**
     * Set in onCreateView and set to null in onDestroyView, which checks for null before cleaning
     * up.
     */
    private WebView web;

    /**
     * The url is kept in the arguments, so a fragment the system recreates loads it too.
     */
    public static HeadWebFragment create(String url) {
        Log.i(TAG, "create: url --> " + url);
        HeadWebFragment fragment = new HeadWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment has to be built through create rather than its constructor.
        url = requireArguments().getString("url");
        root = inflater.inflate(R.layout.fragment_head_web, container, false);
        root.findViewById(R.id.back).setOnClickListener(v -> {
            // This button closes the whole page through the main activity, while the hardware back
            // key first steps back through the page history in onKeyDown.
            MainApplication.mainActivity.hideHeadWebView();
        });

        web = root.findViewById(R.id.web);
        // Settings are applied before the clients are attached and before loadUrl, so the first
        // page already loads with JavaScript and DOM storage enabled.
        initWebView(web);
        web.setWebViewClient(new WebViewClient() {

            //页面跳转都会触发onPageStarted
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                Log.i(TAG, "onPageStarted: url:" + url + " 页面加载开始");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same view and true is returned, so links do
                // not hand off to an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i(TAG, "onPageFinished: url：" + url + " 页面加载结束");
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failUrl) {
                Log.e(TAG, "onReceivedError: 页面加载错误，errorCode：" + errorCode + " 描述：" + description + " url：" + failUrl);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                Log.i(TAG, "onReceivedSslError: Https 证书");
                // On a certificate error the load is cancelled rather than continued, so such a
                // page stays blank and this log line is the only trace.
                sslErrorHandler.cancel();
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            //获取网页加载进度
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Log.i(TAG, "onProgressChanged: 网页加载进度 " + newProgress);
            }

            //获取网页的标题
            @Override
            public void onReceivedTitle(WebView webView, String pageTitle) {
                Log.i(TAG, "onReceivedTitle: " + pageTitle);
            }
        });

        web.loadUrl(url);

        return root;
    }

    @Override
    public void onDestroyView() {
        if (null != web) {
            // Blanks the page and clears history, then removes the view from its parent before
            // destroy() and drops the reference, so no later view cycle reuses it.
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }
        super.onDestroyView();
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        //支持Js 默认不支持
        webSettings.setJavaScriptEnabled(true);
        //支持插件
        webSettings.setPluginsEnabled(true);
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        //设置自适应屏幕 两者合用
        webSettings.setUseWideViewPort(true);
        // Wide viewport and overview mode together scale a page to the view's width. Below, pinch
        // zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setLoadWithOverviewMode(true);
        //缩放操作
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setDisplayZoomControls(false);//隐藏原生缩放控件
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认的缓存模式
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setTextZoom(100);//文本缩放 默认为100
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        // A touch listener that returns true is set on the root below. It consumes every touch no
        // child handled, so taps on empty areas do not reach views underneath, while the web view
        // and back button still get their touches first.
        super.onViewCreated(v, savedInstanceState);

        //拦截触摸事件，防止点击事件穿透
        v.setOnTouchListener((v1, event) -> true);
    }

    //点击返回上一页面而不是退出浏览器
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragment has no onKeyDown callback of its own, so this runs only when the host forwards
        // key events. It returns true only when a page was there to go back to, and false lets the
        // caller apply its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return false;

    }
}
