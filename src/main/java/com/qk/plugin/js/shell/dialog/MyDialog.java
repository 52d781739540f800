/*
 * Privacy dialog: it shows text from the private_dialog layout and turns the phrase from
 * dialog_private_name into a bold link to the privacy URL taken from config. The confirm and
 * cancel buttons only forward clicks to the listeners set by the caller. The dialog sets its
 * content and wires its views in the constructor, rather than through the base setLayoutByName.
 */
package com.qk.plugin.js.shell.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.quicksdk.utility.AppConfig;

public class MyDialog extends BaseDialog {

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private TextView no,yes;

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public MyDialog(Activity activity) {
        super(activity, "PrivacyDialog");
        // Content is set here directly, so the base class's orientation choice and cutout settings
        // are not applied to this dialog.
        setContentView(getResourceId(getContext(), "private_dialog", "layout"));
        setCanceledOnTouchOutside(false);
        initView();
        // initEvent needs yes and no from initView, so the two calls must stay in this order.
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        yes = findViewById(getResourceId(getContext(), "tv_ok", "id"));
        no = findViewById(getResourceId(getContext(), "tv_cancel", "id"));
        TextView tv_content = findViewById(getResourceId(getContext(),"tv_content","id"));
        String url = AppConfig.getInstance().getConfigValue("H5GamePrivacyUrl");
        // An empty or missing config value falls back to the fixed privacy URL.
        if(TextUtils.isEmpty(url)){
            url = "https://game.example/user/privacy/index.html";
        }
        String content = tv_content.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        String spannableHint = getContext().getResources().getString(getResourceId(getContext(),"dialog_private_name","string"));
        // The layout text must contain the hint string, or indexOf gives -1 and setSpan rejects
        // the range. For example, with "Read Privacy now" and the hint "Privacy", the start is 5
        // and the end is 12.
        int endIndex = content.indexOf(spannableHint) + spannableHint.length();
        spannableString.setSpan(new URLSpan(url), content.indexOf(spannableHint), endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf(spannableHint),endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This call replaces the scrolling method set just before; link movement makes the URL
        // span clickable.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static int getResourceId(Context context, String name, String type) {
        // Returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    @Override
    public void initData() {

    }

    private void initEvent(){
        //确定按钮交给调用者处理
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button do nothing; the dialog never dismisses itself
                // on these clicks.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //取消按钮交给调用者处理
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

}
