/*
 * Opens a URL in a full-screen WebView with JavaScript enabled and a back button that closes the
 * screen. Callers go through loadUrl, which passes the address in the "webUrl" extra. initView
 * configures the WebView's settings and clients, initData reads that extra and loads it, and
 * initEvent wires the back button.
 */
package com.valvatro.qtchat.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;

public class WebActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {
    private WebView webView;

    /**
     * An empty or null url returns before any Intent is built, so no blank page is opened.
     */
    public static void loadUrl(Context context,String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context,WebActivity.class);
        // initData reads the address back under this same "webUrl" key, so the two must stay in
        // step.
        intent.putExtra("webUrl",url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        hideTitle();
        webView = findViewById(R.id.web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // A wide viewport lets the page follow its own viewport meta width, and DOM storage lets
        // pages use localStorage and sessionStorage.
        WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);


        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSetting.setAppCacheEnabled(true);
        // Database and app cache files are kept in the app's private cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setDatabasePath(appCachePath);
        webSetting.setAppCachePath(appCachePath);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

    /* 缩放设置 */
        webSetting.setSupportZoom(false); // 不支持缩放


    /* 设置密码是否可以保存*/
        WebSettings webSettings = webView.getSettings();
        // Passwords are not offered for saving, while other form input is remembered.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);


        webSetting.setJavaScriptEnabled(true);// 设置支持js

        // Mixed-content mode exists from API 21. On those versions this setting blocks HTTP
        // resources inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//设置硬解。
        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than in an outside browser; both overrides only defer to the default behaviour.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                //监听页面加载完成
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });
        // Returning the default result lets the WebView show its own dialog for JavaScript alert
        // calls.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });


    }

    @Override
    protected void initData() {
        // When started through loadUrl this is never empty. If the activity is started some other
        // way without the extra, it is null.
        String webUrl = getIntent().getStringExtra("webUrl");
        webView.loadUrl(webUrl);
    }

    @Override
    protected void initEvent() {
        // Back only finishes the activity; it does not step back through the WebView's page
        // history.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_web_layout;
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }
}
