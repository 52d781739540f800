/*
 * Base for the plugin's dialogs: it gives them a transparent background, no title and no back-key
 * cancel. setLayoutByName picks a portrait or landscape layout from the host activity's
 * orientation, applies the cutout settings, and then calls the subclass's initView and initData in
 * that order. Helpers resolve ids by name through GetResUtils, and isClickValid throttles repeated
 * clicks.
 */
package com.qk.plugin.js.shell.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.qk.plugin.qkfx.utils.GetResUtils;

/**
 * 对话框基类
 */
public abstract class BaseDialog extends Dialog {
    private Activity mActivity;
    private long lastClick = 0L;
    private String dialogName;

    public BaseDialog(Activity activity, String dialogName) {
        super(activity);
        // The transparent background lets the layout's own shape show without the default dialog
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must be called before any content is set, which is why it sits in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable means the back key does not close the dialog; subclasses must dismiss it
        // themselves.
        setCancelable(false);
        mActivity = activity;
        this.dialogName = dialogName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setLayoutByName(String portName, String landName) {
        //判断是否为横屏
        if (!isLandscape()) {
            setContentView(GetResUtils.getLayoutId(mActivity, portName));
        } else {
            setContentView(GetResUtils.getLayoutId(mActivity, landName));
        }
        //========6.1 设置无刘海全屏==============
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Both the translucent status flag and the short-edges cutout mode apply only from API
            // 28.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // initView runs after setContentView, so the subclass can find its views; initData runs
        // after initView.
        initView();
        initData();
    }

    public boolean isLandscape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * Returns true when the click is allowed, which means more than 1000 ms after the last allowed
     * one; a click at 500 ms returns false.
     */
    protected boolean isClickValid() {
        // lastClick starts at 0, so the first click is always allowed; only allowed clicks update
        // it.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * 功能描述:省去强制转换
     */
    protected <T> T findViewId(String idName) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the result is assigned.
        return (T) findViewById(GetResUtils.getId(mActivity, idName));
    }

    /**
     * 初始化资源文件
     */
    public abstract void initView();

    /**
     * 初始化资源文件中的数据
     */
    public abstract void initData();

    /**
     * 获取相应的string id
     */
    protected int findStringId(String idName) {
        return GetResUtils.getStringId(mActivity, idName);
    }

    protected int findColorId(String idName) {
        return GetResUtils.getColorId(mActivity, idName);
    }

    protected int findDrawableId(String idName) {
        return GetResUtils.getDrawableId(mActivity, idName);
    }

}
