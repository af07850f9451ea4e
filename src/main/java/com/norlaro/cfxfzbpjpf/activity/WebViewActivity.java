/*
 * Activity whose whole content is a WebView loading one fixed remote address. The settings turn on
 * JavaScript, DOM storage and content-URI access, keep file-system and file-URL cross access off,
 * and fetch every page without the cache. The client overrides mostly defer to default behaviour;
 * the one change is that the string-based URL hook logs each URL and blocks any that start with
 * "ccplay".
 */
package com.norlaro.cfxfzbpjpf.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.ui.dimen.Logger;

public class WebViewActivity extends Activity {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in code rather than from a layout, so the WebView is the entire content view.
        WebView webView = new WebView(this);
        setContentView(webView);
        webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);//启用或禁用内容URL访问 Web 视图中的内容提供者。默认情况下啟用内容访问。
        webSettings.setAllowFileAccess(false);//启用或禁用 Web 视图中的文件访问。 请注意，这仅启用或禁用文件系统访问。此设置不影响对asset和 res 子目录下的资源。 例如，如果通过setAllowFileAccess(false)禁用，“file:///android_asset/images/ico.png”仍然可以从资源访问。

        // Guarded because these two setters exist only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);//将其设置为 true 允许在 file 方案 URL上运行的 JavaScript 访问来自其他 file 方案 URL 的内容。
            webSettings.setAllowUniversalAccessFromFileURLs(false);//将其设置为 true 允许在 file 方案 URL上运行的 JavaScript 访问来自任意来源的内容。
        }

        webSettings.setLoadsImagesAutomatically(true);//确定 WebView 是否应加载图像资源。
        webSettings.setBlockNetworkImage(false);//是否阻塞网络图像。当应用程序需要减少网络使用量时使用这个方法。
        webSettings.setBlockNetworkLoads(false);//是否停止访问网络。
        webSettings.setDomStorageEnabled(true);//启用或禁用 DOM 存储 API。
        webSettings.setJavaScriptEnabled(true);//告诉 JavaScript 是否需要执行的 WebView。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//启用或禁用由 JavaScript 脚本打开没有用户手势的窗口，可以是可以的 window.open()。
        webSettings.setLoadsImagesAutomatically(true);//确定 WebView 是否应自动加载图像资源，需要先置为true才能加载
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);//将图片调整到适合 WebView 的大小

        // Every load goes to the network, so pages do not load offline.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//LOAD_NO_CACHE不从缓存加载。

        webSettings.setPluginState(WebSettings.PluginState.ON);//ON:启用所有插件。

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局显示页面

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {//通知主机应用程序，网络中加载的资源。资源包括图像、 css、 javascript、 等等
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {//给主机应用程序通知的最后一页完成加载
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//释义应用程序一个页面开始加载
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {//使用应用程序（转到自定义错误页面等）报告错误加载的主要资源
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // On API 24 and later WebView calls this version, and the default implementation
            // passes the URL string to the override below, so the ccplay check still applies.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {//提供一种方法手机覆盖加载的任何url。如果应用程序返回true，WebView将不加载的url；应用程序可通过调用此方式加载url WebView.loadUrl 而如果应用程序返回 false，url将加载通过WebView。
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only navigations started from within the page arrive here; the initial loadUrl
                // does not.
                Logger.log(TAG, url);
                //拦截 ccplay 开头的链接，不在 WebView 中加载
                if (url.startsWith("ccplay")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {//WebChromeClient可用于处理特定JavaScript 对话框、图标，标题及 JavaScript 控制台消息的通信
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {//调用记录到控制台的一条消息时候
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {//进入全屏模式时
                super.onShowCustomView(view, callback);
            }
        });

        // The address is fixed here; no intent extra chooses the page.
        String url = "https://m.game-portal.example/fjs/";
        webView.loadUrl(url);
    }
}
