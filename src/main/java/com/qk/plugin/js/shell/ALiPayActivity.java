package com.qk.plugin.js.shell;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class ALiPayActivity extends Activity {
    WebView mWebView;
    /**
     * Set once an external payment app has been launched; onResume reads it to decide whether to
     * close.
     */
    boolean isStartAliPay = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name at runtime, so renaming activity_ali_pay
        // or main_web in resources breaks this screen.
        setContentView(getResourceId("activity_ali_pay", "layout"));

        mWebView = findViewById(getResourceId("main_web", "id"));
        String url = getIntent().getStringExtra("url");
        isStartAliPay = false;
        settingWebView(url);
    }


    private void settingWebView(String url) {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setTextZoom(100);// 强制字体不随系统字体变化而变化
        webSetting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSetting.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        webSetting.setSupportZoom(true);// 用于设置webview放大
        webSetting.setBuiltInZoomControls(true);// 设置是否使用内置的缩放机制
        webSetting.setDisplayZoomControls(false);// 隐藏缩放按钮
        webSetting.setAllowFileAccess(false); // 不允许访问本地文件（android_asset 中的页面仍可加载）
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSetting.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSetting.setDefaultTextEncodingName("utf-8");// 设置编码格式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("当前请求地址为：" + url);
                // Each of these schemes needs an installed app, so it is opened through an intent
                // rather than by the WebView.
                if (url.startsWith("weixin://")
                        || url.startsWith("alipays://")
                        || url.startsWith("alipay://")
                        || url.startsWith("mqqwpa://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        startActivity(intent);
                        // Only set when startActivity succeeds; if no app handles the intent, a
                        // toast is shown and the flag stays false.
                        isStartAliPay = true;
                    } catch (Exception e) {
                        //没有安装应用
                        Toast.makeText(ALiPayActivity.this, "请先安装支付宝后再支付", Toast.LENGTH_LONG).show();
                    }

                } else {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never loads the URL by itself; each URL is
                // either handed off or loaded through view.loadUrl above.
                return true;
            }


            /**
             * 证书校验失败时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load, so pages with invalid certificates show
                // nothing.
                handler.cancel();

            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only lookup, connect and timeout errors trigger the fallback; other error codes
                // keep the default behaviour.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT
                        || errorCode == ERROR_TIMEOUT) {
                    // Loading about:blank first clears the error page before the bundled page is
                    // loaded.
                    view.loadUrl("about:blank");// 避免出现默认的错误界面
                    view.loadUrl("file:///android_asset/local_edf/index.html");

                }
            }
        });
        mWebView.loadUrl(url);

    }


    private int getResourceId(String name, String type) {
        // getIdentifier returns 0 when no resource matches the name and type.
        return getResources().getIdentifier(name, type, getPackageName());
    }


    @Override
    protected void onResume() {
        super.onResume();
        //从支付宝返回商户应用时回调本方法
        if (isStartAliPay) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
