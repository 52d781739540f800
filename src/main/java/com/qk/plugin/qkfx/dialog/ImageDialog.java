/*
 * Popup that shows an image loaded with Glide and, when the image is tapped, opens a stored link
 * through a view intent and closes itself. The constructor inflates the same layout for both
 * orientations, which through BaseDialog runs initView and then initData to attach the click
 * handler. showIcon must then supply the image and the link.
 */
package com.qk.plugin.qkfx.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.qk.plugin.qkfx.base.BaseDialog;
import com.qk.plugin.qkfx.utils.GetResUtils;

import com.bumptech.glide.Glide;

public class ImageDialog extends BaseDialog {

    private Activity mActivity;
    private String popUpGameUrl;

    public ImageDialog(Activity activity) {
        super(activity, "BulletinDialog");
        this.mActivity = activity;
        // Unlike the base default, this dialog can be cancelled with the back key.
        setCancelable(true);
        setLayoutByName("qk_plugin_image_dialog","qk_plugin_image_dialog");
    }

    private ImageView iconIv;
    @Override
    public void initView() {
        iconIv = findViewId("qk_plugin_image_iv");
    }

    @Override
    public void initData() {
        // The listener reads popUpGameUrl when the image is tapped, so it uses the link from the
        // latest showIcon call.
        iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(popUpGameUrl);
                    intent.setData(contentUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                    ImageDialog.this.dismiss();
                } catch (Exception e) {
                    Log.d("com.qk.plugin.qkfx", "跳转浏览器出错:" + popUpGameUrl);
                }
            }
        });
    }

    //显示icon
    public void showIcon(String popUpIcon, String popUpUrl){
        this.popUpGameUrl = popUpUrl;
        System.out.println("-------------------------popUpImageUrl:"+popUpIcon);
        Glide.with(mActivity)
                .load(popUpIcon)
                .error(mActivity.getDrawable(GetResUtils.getDrawableId(mActivity, "qk_plugin_dialog_icon")))
                .into(iconIv);
    }
}
