/*
 * Base for plugin dialogs that look up layouts, views and resources by name at run time, through
 * GetResUtils, in the host activity's package. A subclass calls setLayoutByName, which inflates
 * the portrait or landscape layout and then calls initView followed by initData. isClickValid
 * gives subclasses a one-second guard against repeated clicks.
 */
package com.qk.plugin.qkfx.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Toast;

import com.qk.plugin.qkfx.utils.GetResUtils;

public abstract class BaseDialog extends Dialog {

    /**
     * Time in milliseconds of the last accepted click; the starting 0 lets the first click pass.
     */
    private long lastClick = 0;//上次点击事件的时间
    private String dialogName;
    private Activity mActivity;

    public BaseDialog(Activity activity, String dialogName) {
        super(activity);
        // A transparent background and no title leave the inflated layout to draw the whole
        // dialog. The dialog starts non-cancelable, and a subclass may change that after super
        // returns.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        mActivity = activity;
        this.dialogName = dialogName;
    }

    /**
     * portName ：竖屏布局文件名称
     * landName：横屏布局文件名称
     */
    public void setLayoutByName(String portName, String landName) {

        if (!isLandscape()) {//竖屏
            setContentView(GetResUtils.getLayoutId(mActivity, portName));
        } else {
            setContentView(GetResUtils.getLayoutId(mActivity, landName));
        }

        // initView runs before initData, so view fields looked up by name are set before data code
        // uses them.
        initView();

        initData();
    }

    public abstract void initData();

    //判断是否横屏
    public boolean isLandscape() {
        return (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    //显示Toast
    public void toast(String s) {
        Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
    }

    public abstract void initView();

    /*
      判断点击是否有效
      两次点击事件间隔在1000ms内返回false，否则记录本次点击时间并返回true
     */
    protected boolean isClickValid() {
        // Example: after a click accepted at 5000 ms, a click at 5800 ms returns false and leaves
        // lastClick as it is; a click at 6001 ms returns true and becomes the new reference.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * 获取ID
     */
    protected <T> T findViewId(String id) {
        // The cast is unchecked, so the caller's target type must match the view. A name that is
        // not found resolves to id 0.
        return (T) findViewById(GetResUtils.getId(mActivity, id));
    }

    protected int findStringId(String id) {
        return GetResUtils.getStringId(mActivity, id);
    }

    protected int findColorId(String id) {
        return GetResUtils.getColorId(mActivity, id);
    }

    protected int findDrawableId(String id) {
        return GetResUtils.getDrawableId(mActivity, id);
    }
}
