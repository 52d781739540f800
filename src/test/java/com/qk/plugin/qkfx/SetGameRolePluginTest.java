/*
 * Exercises the SET_GAME_ROLE_INFO node against SdkServer. reportRole logs in a user, fires the
 * node and records the callbacks in calls, and Wait.until then polls the main looper for the
 * result. With stopCreateRole set, role 2002 gets a blocking AlertDialog with the server's
 * channelTips and no callback, while role 1001 gets nothing. Without stopCreateRole, the callback
 * gets onSuccess, and in the default orientation an ImageDialog shows the served image, whose
 * click opens the game url. An empty uid ends in onFailed.
 */
package com.qk.plugin.qkfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.qk.plugin.js.shell.MainActivity;
import com.qk.plugin.qkfx.dialog.ImageDialog;
import com.quicksdk.BaseCallBack;
import com.quicksdk.StubServerRule;
import com.quicksdk.User;
import com.quicksdk.Wait;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetGameRolePluginTest {
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();
    /**
     * Each callback appends its name here, so an empty string means that no callback has been
     * called yet.
     */
    private final StringBuilder calls = new StringBuilder();
    /**
     * This is set by reportRole so that tests can read started intents and resources from the same
     * activity.
     */
    private Activity game;

    /** Logs the user in and calls the role report node as the SDK does. */
    private void reportRole(String uid, boolean stopCreateRole, String roleId) {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setStopCreateRole(stopCreateRole);
        User.getInstance().setUserInfo(user);
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID(roleId);
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE_INFO, game, role, true, new BaseCallBack() {
            @Override
            public void onSuccess() {
                calls.append("onSuccess");
            }

            @Override
            public void onFailed() {
                calls.append("onFailed");
            }
        });
    }

    @Test
    public void roleCreatedAfterCutOffGetsBlockingAlertWithChannelTips() throws Exception {
        reportRole("u1", true, "2002");
        // Wait.until idles the main looper and polls up to 160 times, 30 ms apart, which is about
        // 4.8 s, because the answer is handled off the main thread.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The message view is reached through AlertDialogLayout: the grandparent of close_btn is
        // the layout that holds contentTextView.
        AlertDialogLayout layout = (AlertDialogLayout) alert.findViewById(AlertDialogLayout.close_btn).getParent().getParent();
        assertEquals("本渠道已停止新建角色，请前往官方渠道继续游戏。", layout.contentTextView.getText().toString());
        // No callback is called while the blocking alert is shown.
        assertEquals("", calls.toString());
    }

    @Test
    public void roleCreatedBeforeCutOffGetsNoAlert() throws Exception {
        reportRole("u1", true, "1001");
        // This waits the full polling time and expects no alert by the end of it.
        assertFalse(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }

    @Test
    public void channelPopupShowsServedImageWhoseClickOpensGameUrl() throws Exception {
        reportRole("u2", false, "1001");
        // The callback and the popup arrive separately, so the test waits for both.
        assertTrue(Wait.until(() -> calls.length() > 0 && ShadowDialog.getLatestDialog() instanceof ImageDialog));
        assertEquals("onSuccess", calls.toString());
        Dialog popup = ShadowDialog.getLatestDialog();
        ImageView image = popup.findViewById(game.getResources().getIdentifier("qk_plugin_image_iv", "id", game.getPackageName()));
        // Glide loads the image from SdkServer asynchronously, so the test polls again until the
        // drawable is set.
        assertTrue(Wait.until(() -> image.getDrawable() instanceof GlideBitmapDrawable));

        image.performClick();
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://game.example/h5/gift.html", opened.getDataString());
        // The click opens pop_up_game_url with ACTION_VIEW and also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    /**
     * Runs in landscape, where the callback still gets onSuccess but no ImageDialog is expected.
     */
    @Test
    @Config(qualifiers = "land")
    public void channelWithoutPopupShowsNoDialog() throws Exception {
        reportRole("u2", false, "1001");
        assertTrue(Wait.until(() -> calls.length() > 0));
        assertEquals("onSuccess", calls.toString());
        // ShadowDialog may hold no dialog at all, and instanceof on null is false, so the
        // assertion also passes in that case.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ImageDialog);
    }

    @Test
    public void badAnswerGivesOnFailed() throws Exception {
        // An empty uid makes SdkServer answer error 40001 for every API path, and the callback
        // then gets onFailed.
        reportRole("", false, "1001");
        assertTrue(Wait.until(() -> calls.length() > 0));
        assertEquals("onFailed", calls.toString());
    }
}
