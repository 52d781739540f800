/*
 * Builds the dialog's view tree in code: a vertical white card with rounded corners that holds a
 * centered message, a thin divider and a bottom text button. All sizes in dp pass through dip2px,
 * which keeps the negative FILL_PARENT and WRAP_CONTENT constants unchanged, so the same helper
 * serves for both real sizes and layout flags. AlertDialog takes its width from getMyLayoutParams
 * and finds the button by close_btn, so both must stay in step with that class.
 */
package com.qk.plugin.qkfx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

class AlertDialogLayout extends LinearLayout {

    /**
     * A fixed id that getButton sets on the button text. AlertDialog looks the button up by this
     * value, so it must not be reused for another view in this layout.
     */
    public static final int close_btn = 10004;

    private Context context;

    public TextView titleTextView;

    public TextView contentTextView;

    /**
     * The message view is kept in a field so that the long-click listener reads whatever text it
     * shows at the moment of the press.
     */
    private TextView content;

    public AlertDialogLayout(final Context context, final String contentMsg) {
        super(context);
        this.context = context;

        this.setOrientation(LinearLayout.VERTICAL);
        LayoutParams dLayoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(dLayoutParams);
        String colorString = "#FFFFFF";
        // The default notice. It stays on screen when contentMsg is null or empty.
        String defaultText= "由于游戏运营调整,新角色暂时无法进行游戏,给您带来不便敬请见谅。";
        String bottomText= "退出游戏";
        boolean isAllCorners = true;//默认为整个圆角
        // A white fill with all four corners rounded at 10 dp, because isAllCorners is true.
        this.setBackground(getContentBackground(colorString, isAllCorners));//设置view背景圆角


        //content
        content = getContent(defaultText);
        // Only a non-empty message replaces the default. The size set here equals the 14 already
        // set in getContent.
        if(!TextUtils.isEmpty(contentMsg)){
            content.setText(contentMsg);
            content.setTextSize(14f);
        }
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 将文本内容放到系统剪贴板里。
                // Copies the text on screen, the default one when contentMsg was null or empty.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", content.getText()));
                Toast.makeText(context, "文本已复制", Toast.LENGTH_LONG).show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        // This replaces the 1.0 multiplier set in getContent with 1.2, plus 1 px of extra spacing.
        content.setLineSpacing(1f,1.2f);
        // The margins are 20 dp on the sides and 24 dp at the top and bottom. FILL_PARENT and
        // WRAP_CONTENT reach the params unchanged because dip2px returns non-positive values as
        // they are.
        LinearLayout.LayoutParams contentParams = createLayoutParams(   LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,20,24,20,24);
        content.setLayoutParams(contentParams);
        addView(content);

        ImageView line = new ImageView(this.context);
        // A divider one dp high. At density 2.0, dip2px(1) gives (int)(2.5) = 2 px.
        LinearLayout.LayoutParams lineParams = createLayoutParams(   LayoutParams.FILL_PARENT, 1,0,0,0,0);
        line.setBackgroundColor(Color.parseColor("#F4F4F4"));
        line.setLayoutParams(lineParams);
        addView(line);
        //bottom
        this.addView(getButton(bottomText));
    }

    /**
     * Builds the bottom row, a RelativeLayout with a centered, full-width text view carrying id
     * close_btn. The click listener is attached later by AlertDialog.
     */
    private RelativeLayout getButton(String btn_txt) {
        RelativeLayout rl = new RelativeLayout(this.context);

        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(rlparams);

        TextView tv = new TextView(this.context);

        tv.setId(close_btn);

        RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        tvparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // These margins are raw pixels and do not go through dip2px.
        tvparams.setMargins(0, 15, 0, 15);

        tv.setLayoutParams(tvparams);
        tv.setGravity(Gravity.CENTER);//设置对齐方式
        tv.setTextColor(Color.parseColor("#FE7300"));
        tv.setTextSize(16f);
        tv.setText(btn_txt);//显示内容
        // The alpha of 00 makes the fill transparent. Only the bottom corners are rounded, by 5
        // dp.
        rl.setBackground(getContentBackground("#00ffffff"));
        rl.addView(tv);

        return rl;

    }

    /**
     * The card is 240 dp wide and as tall as its content. At density 3.0 that gives
     * (int)(240*3+0.5) = 720 px. AlertDialog passes these params to setContentView.
     */
    public LinearLayout.LayoutParams getMyLayoutParams() {

        return createLayoutParams(240, LinearLayout.LayoutParams.WRAP_CONTENT, 0,0,0,0);
    }

    /**
     * All six values go through dip2px, so the layout constants and zero margins pass through
     * unchanged.
     */
    public LinearLayout.LayoutParams createLayoutParams(int width, int height, int l, int t, int r, int b) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dip2px(width),
                dip2px(height));
        params.setMargins(dip2px(l), dip2px(t), dip2px(r), dip2px(b));
        return params;
    }


    /**
     * Builds a centered title row and keeps its text view in titleTextView.
     */
    public RelativeLayout getTitle(String titleString) {
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(layoutParams);

        titleTextView = new TextView(context);
        RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvparams.setMargins(0, 10, 0, 15);
        titleTextView.setLayoutParams(tvparams);
        titleTextView.setGravity(Gravity.CENTER);//设置对齐方式
        titleTextView.setTextColor(Color.parseColor("#303030"));
        // setTextSize reads its argument as sp. px2dp(36) at density 2.0 gives (int)(18+0.5) = 18.
        titleTextView.setTextSize(px2dp(36));
        titleTextView.setText(titleString);//显示内容

        rl.addView(titleTextView);

        return rl;

    }

    /**
     * Each corner takes an x,y radius pair, in the order top-left, top-right, bottom-right,
     * bottom-left. setCornerRadii replaces the single radius set above, leaving only the bottom
     * corners rounded by 5 dp.
     */
    private Drawable getContentBackground(String color) {
        int dp5 = dip2px(5);
        int mColor = Color.parseColor(color);
        GradientDrawable mGroupDrawable = new GradientDrawable();
        mGroupDrawable.setColor(mColor);
        mGroupDrawable.setCornerRadius(dp5);

        float[] radius = new float[]{
                0.0f, 0.0f,//左上角
                0.0f, 0.0f,//右上角
                dp5, dp5,//右下角
                dp5, dp5//左下角
        };
        mGroupDrawable.setCornerRadii(radius);
        return mGroupDrawable;
    }


    /**
     * Also stores the new view in contentTextView. The scrolling movement method lets text longer
     * than the view scroll inside it.
     */
    public TextView getContent(String contentString) {

        contentTextView = new TextView(context);
        contentTextView.setLineSpacing(1f,1.0f);
        contentTextView.setScrollBarStyle(1);
        LinearLayout.LayoutParams lp = createLayoutParams(   LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,20,24,20,24);
        contentTextView.setLayoutParams(lp);
        contentTextView.setTextColor(Color.parseColor("#333333"));
        contentTextView.setGravity(Gravity.CENTER);//设置对齐方式
        contentTextView.setTextSize(14f);
        contentTextView.setText(contentString);//显示内容
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        return contentTextView;
    }

    /**
     * When isAllCorners is false, the array rounds only the two top corners by 10 dp.
     */
    private Drawable getContentBackground(String color, boolean isAllCorners) {
        int dp10 = dip2px(10);
        int mColor = Color.parseColor(color);
        GradientDrawable mGroupDrawable = new GradientDrawable();
        mGroupDrawable.setColor(mColor);
        mGroupDrawable.setCornerRadius(dp10);
        if (isAllCorners) {
            mGroupDrawable.setCornerRadius(dp10);//设置圆角
        } else {//使用 float[] setCornerRadii (float[] radii)
            float[] radius = new float[]{
                    dp10, dp10,//左上角
                    dp10, dp10,//右上角
                    0.0f, 0.0f,//右下角
                    0.0f, 0.0f//左下角
            };
            mGroupDrawable.setCornerRadii(radius);
        }
        return mGroupDrawable;
    }

    /**
     * Divides by the screen density and rounds to the nearest whole number. If reading the density
     * throws, the input is returned truncated.
     */
    public int px2dp(float px) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) px;
        }
        return (int) (px / scale + 0.5f);

    }

    public int dip2px(float dpValue) {
        // Zero and negative inputs return unchanged, so FILL_PARENT (-1) and WRAP_CONTENT (-2)
        // keep their meaning. Example: 240 dp at density 2.0 gives (int)(480.5) = 480 px.
        if (dpValue <= 0) {
            return (int) dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
