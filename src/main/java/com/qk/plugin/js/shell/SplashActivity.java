/*
 * Shows the SDK splash screen full screen, with the content reaching into the display cutout and
 * the system bars hidden. When the splash ends, the SDK calls onSplashStop, which opens
 * MainActivity without animation and closes the splash. The back key is ignored, so the splash
 * cannot be left early.
 */
package com.qk.plugin.js.shell;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quicksdk.QuickSdkSplashActivity;

import java.util.ArrayList;

public class SplashActivity extends QuickSdkSplashActivity {
    private static final String TAG = "jsShell.sa";
    private ImageView mSplashView;
    private String name = "splash_img_";
    private ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //========5.设置无刘海全屏==============
        setScreen();
        setHideVirtualKey(getWindow());
    }

    //设置刘海全屏
    public void setScreen() {
        //========5.1 设置无刘海全屏==============
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Short-edges mode lets content draw into the cutout area; this field exists only from
            // API 28, hence the version check.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }


    /**
     * jump to main activity
     */
    public void start() {
        startActivity(new Intent(this, MainActivity.class));
        // Passing zero for both animations makes the switch to MainActivity instant.
        overridePendingTransition(0, 0);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        Log.d(TAG, "getBackgroundColor");
        return Color.WHITE;
    }

    /**
     * Left empty so the back key does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 当启屏动画播放完毕后的回调
     */
    @Override
    public void onSplashStop() {
        Log.d(TAG, "onSplashStop");
        start();
    }

    public void setHideVirtualKey(Window window) {
        int uiOptions = 0;
        // KITKAT也就是4.4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, immersive sticky keeps the bars hidden; swiping shows them only
            // briefly.
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            // Below API 19 there is no immersive flag, so low profile dims the bars instead.
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // These flags apply to the decor view of the given window only; they do not persist by
        // themselves.
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }


}
