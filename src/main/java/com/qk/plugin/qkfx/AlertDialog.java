/*
 * Shows a dialog that the user cannot cancel, holding the message layout built by
 * AlertDialogLayout. Its only way out is that layout's bottom text button, which closes the
 * dialog, finishes the host activity and ends the process.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog extends Dialog {
    public Activity mActivity;


    public AlertDialog(final Activity activity, String contentMsg) {
        // The theme is looked up by name in the app's resources at runtime. getIdentifier yields 0
        // if no such style exists.
        super(activity, activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));
        this.mActivity = activity;
        // With cancel turned off, the back key and outside touches do not close the dialog. onKey
        // returns false, so keys still go through the dialog's normal handling.
        this.setCancelable(false);
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                return;
            }
        });
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return false;

            }
        });

        final AlertDialogLayout dialogLayout = new AlertDialogLayout(mActivity, contentMsg);
        LinearLayout.LayoutParams layoutParams = dialogLayout.getMyLayoutParams();
        this.setContentView(dialogLayout, layoutParams);

        // The button is found by the fixed id that AlertDialogLayout.getButton gives its text
        // view.
        TextView close_btn = dialogLayout.findViewById(AlertDialogLayout.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes and System.exit ends the
                // process. This way the window is gone before its owner goes away.
                AlertDialog.this.dismiss();
                // close game
                mActivity.finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
