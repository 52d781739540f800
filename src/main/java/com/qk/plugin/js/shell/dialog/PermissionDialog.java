/*
 * Permission notice dialog with a single agree button. The constructor loads the same layout for
 * both orientations through the base class, which wires the button in initView. A click on tv_ok
 * dismisses the dialog and reports true to the callback passed in.
 */
package com.qk.plugin.js.shell.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qk.plugin.qkfx.utils.GetResUtils;

/**
 * 权限dialog
 */
public class PermissionDialog extends BaseDialog implements View.OnClickListener {
    private final Activity mActivity;
    private PrivacyCallBack privacyCallBack;
    TextView agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

    }

    public PermissionDialog(Activity activity, PrivacyCallBack privacyCallBack) {
        super(activity, "PermissionDialog");
        mActivity = activity;
        this.privacyCallBack = privacyCallBack;
        // The same layout name is passed for portrait and landscape, so orientation does not
        // change what is shown.
        setLayoutByName("permission_dialog", "permission_dialog");

    }

    @Override
    public void onClick(View v) {
        //同意
        if (v.getId() == GetResUtils.getId(mActivity, "tv_ok")) {
            dismiss();
            privacyCallBack.call(true);
        }

    }

    @Override
    public void initView() {
        agree = findViewId("tv_ok");
        agree.setOnClickListener(this);
    }
    @Override
    public void initData() {

    }

    public interface PrivacyCallBack {
        void call(boolean result);

    }

}
