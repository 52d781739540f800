/*
 * Asks for privacy consent on first start, then loads the H5 game from the config into the
 * WebView. Consent is stored under "agree_privacy" in the private "jsShell" preferences. If it is
 * already true, onCreate goes straight to loadGame. Otherwise, accepting MyDialog saves the flag
 * and opens PermissionDialog, whose callback loads the game; declining closes the activity.
 */
package com.qk.plugin.js.shell;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.qk.plugin.js.shell.dialog.MyDialog;
import com.qk.plugin.js.shell.dialog.PermissionDialog;
import com.qk.plugin.qkfx.utils.GetResUtils;
import com.quicksdk.utility.AppConfig;

/**
 * Game screen: asks for privacy consent on first start, then loads the configured H5 game.
 */
public class MainActivity extends Activity {
    private static final String TAG = "jsShell.ma";
    private static final String KEY_AGREE_PRIVACY = "agree_privacy";
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GetResUtils.getLayoutId(this, "activity_main"));
        mWebView = findViewById(GetResUtils.getId(this, "wb_main_game"));
        mProgressBar = findViewById(GetResUtils.getId(this, "myProgressBar"));
        // The flag is read with default false, so a first start or cleared app data leads to the
        // dialog.
        final SharedPreferences sp = getSharedPreferences("jsShell", MODE_PRIVATE);
        if (sp.getBoolean(KEY_AGREE_PRIVACY, false)) {
            loadGame();
            return;
        }
        final MyDialog privacyDialog = new MyDialog(this);
        privacyDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                privacyDialog.dismiss();
                // The flag is saved before the permission dialog opens, so closing the app there
                // skips the privacy dialog on the next start.
                sp.edit().putBoolean(KEY_AGREE_PRIVACY, true).apply();
                new PermissionDialog(MainActivity.this, new PermissionDialog.PrivacyCallBack() {
                    @Override
                    public void call(boolean result) {
                        // The game loads whatever result the permission dialog reports.
                        loadGame();
                    }
                }).show();
            }
        });
        privacyDialog.setNoOnclickListener(new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                privacyDialog.dismiss();
                // Nothing is saved on decline, so the next start shows the privacy dialog again.
                finish();
            }
        });
        privacyDialog.show();
    }

    private void loadGame() {
        // AppConfig returns null when H5GameUrl is not in the config.
        String url = AppConfig.getInstance().getConfigValue("H5GameUrl");
        Log.d(TAG, "load game " + url);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, and the bar hides only at 100: at 40 it stays
                // visible.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(url);
    }
}
