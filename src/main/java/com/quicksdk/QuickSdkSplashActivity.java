/*
 * Shows drawables splash_img_0, splash_img_1 and so on, each for 1500 ms, in a full-screen
 * ImageView. It stops at the first missing index and calls onSplashStop. Subclasses supply the
 * colour and what follows the splash.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows splash_img_0, splash_img_1, ... in turn on the background colour, then calls onSplashStop.
 */
public abstract class QuickSdkSplashActivity extends Activity {
    private static final long SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splashView = new ImageView(this);
        splashView.setBackgroundColor(getBackgroundColor());
        splashView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setContentView(splashView);
        showSplash(splashView, 0);
    }

    private void showSplash(final ImageView splashView, final int index) {
        int id = getResources().getIdentifier("splash_img_" + index, "drawable", getPackageName());
        // getIdentifier returns 0 for a missing drawable. With no splash_img_0, onSplashStop runs
        // at once from onCreate; with _0 and _1, it runs after 3000 ms.
        if (id == 0) {
            onSplashStop();
            return;
        }
        splashView.setImageResource(id);
        // The next step is posted on the view, so it runs on the main thread.
        splashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSplash(splashView, index + 1);
            }
        }, SPLASH_TIME);
    }

    public abstract int getBackgroundColor();

    /**
     * 闪屏播放完毕
     */
    public abstract void onSplashStop();
}
