/*
 * Runs the host side of each SDK plug-in flow under Robolectric and prints the outcome instead of
 * asserting. Each scenario puts a UserInfo into User and starts MainActivity through startGame. It
 * then calls a PluginManager node with that node's argument list: BEFORE_PAY takes the activity,
 * order, role and user, and SET_GAME_ROLE_INFO takes the activity, role, a boolean and a callback.
 * Wait.until then polls for a visible effect, such as a started activity, the latest dialog, a
 * loaded image or a flag. The update and shake scenarios drive UpdateHandler, ApkDownloader and
 * ShakeDetector directly.
 */
package com.qk.plugin.js.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.qk.plugin.qkfx.AlertDialog;
import com.qk.plugin.qkfx.dialog.ImageDialog;
import com.quicksdk.BaseCallBack;
import com.quicksdk.StubServerRule;
import com.quicksdk.User;
import com.quicksdk.Wait;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UpdateInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.shake.ShakeDetector;
import com.quicksdk.update.ApkDownloader;
import com.quicksdk.update.UpdateCallback;
import com.quicksdk.update.UpdateHandler;
import com.quicksdk.utility.AppConfig;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host's part, as the SDK's own login, pay and role report would do it: each scenario starts
 * the app with the stand-in server of stubs/ and prints what happens.
 * Run: mvn -B test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkExample {
    /**
     * As a static class rule, the server starts once before all scenarios and stops after the last
     * one.
     */
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @Test
    public void payRoutedToH5() throws Exception {
        // The two pay scenarios differ only in the amount, so their output shows which amount
        // leads to an opened page.
        pay(68);
    }

    @Test
    public void payNotRoutedToH5() throws Exception {
        pay(6);
    }

    private void pay(double amount) throws Exception {
        // This user is not flagged stopCreateRole.
        Activity game = startGame(user("u100", false));
        OrderInfo order = new OrderInfo();
        // The cast drops the fraction for the IDs: 68.0 gives "cp-68" and "gem68".
        order.setCpOrderID("cp-" + (int) amount);
        order.setGoodsID("gem" + (int) amount);
        order.setGoodsName("元宝");
        order.setPrice(amount);
        order.setCount(1);
        order.setAmount(amount);
        System.out.println("BEFORE_PAY, amount " + amount);
        // The user comes from User, which startGame has just set.
        PluginManager.getInstance().callPlugin(PluginNode.BEFORE_PAY, game, order, role("1001"), User.getInstance().getUserInfo());
        // Holds null when no activity started before the wait ended, and the output then says
        // "nothing opened".
        Intent opened = waitForStart(game);
        System.out.println(opened == null ? "  nothing opened"
                : "  opened " + opened.getComponent().getShortClassName() + " on " + opened.getStringExtra("url"));
    }

    @Test
    public void roleReportStopCreate() throws Exception {
        // The same flow as a normal role report, but with a user flagged stopCreateRole.
        Activity game = startGame(user("u200", true));
        System.out.println("SET_GAME_ROLE_INFO, user flagged stopCreateRole, role 2002");
        // Passes true as the third argument, where rolePopup passes false.
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE_INFO, game, role("2002"), true, callback());
        // A one-element array lets the lambda store the last dialog it saw.
        final Dialog[] alert = new Dialog[1];
        // The result of Wait.until is ignored, so the instanceof check below decides what is
        // printed.
        Wait.until(() -> (alert[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog);
        System.out.println(alert[0] instanceof AlertDialog ? "  AlertDialog:" : "  no alert");
        if (alert[0] instanceof AlertDialog) {
            // Prints every visible, non-empty text in the alert's window.
            StartApp.printTexts(alert[0].getWindow().getDecorView());
        }
    }

    @Test
    public void roleReportPopup() throws Exception {
        rolePopup();
    }

    /**
     * Repeats the popup flow with the "land" qualifier, so the configuration reports landscape and
     * the output shows whether the popup still appears.
     */
    @Test
    @Config(qualifiers = "land")
    public void roleReportNoPopupInLandscape() throws Exception {
        rolePopup();
    }

    private void rolePopup() throws Exception {
        Activity game = startGame(user("u300", false));
        System.out.println("SET_GAME_ROLE_INFO, screen " + (AppConfig.getInstance().isLandScape() ? "landscape" : "portrait"));
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE_INFO, game, role("1001"), false, callback());
        final ImageView[] image = new ImageView[1];
        // The condition holds only once the latest dialog is an ImageDialog and its
        // qk_plugin_image_iv view holds a GlideBitmapDrawable, meaning the image has loaded.
        // Because && short-circuits, the view lookup runs only on an ImageDialog.
        boolean shown = Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ImageDialog
                && (image[0] = ShadowDialog.getLatestDialog().findViewById(game.getResources()
                .getIdentifier("qk_plugin_image_iv", "id", game.getPackageName()))).getDrawable() instanceof GlideBitmapDrawable);
        if (!shown) {
            System.out.println("  no popup image shown");
            return;
        }
        System.out.println("  ImageDialog shows the served image, pixel #"
                + Integer.toHexString(((GlideBitmapDrawable) image[0].getDrawable()).getBitmap().getPixel(5, 5)));
        // A click on the image is expected to start an activity, whose data URI is printed.
        image[0].performClick();
        System.out.println("  click opens " + shadowOf(game).getNextStartedActivity().getData());
    }

    @Test
    public void updateDownload() throws Exception {
        // No user is logged in here: User holds null.
        Activity game = startGame(null);
        final boolean[] finished = new boolean[1];
        // Only the error and finished paths set the flag, so either ends the wait. A cancel does
        // not, and the wait then runs until Wait gives up.
        UpdateHandler handler = new UpdateHandler(new UpdateCallback() {
            public void onUpdateInfo(UpdateInfo info) {
                System.out.println("  update info: " + info.getVersionName() + " (" + info.getVersionCode() + ") must "
                        + info.isMust() + " at " + info.getVersionUrl());
            }
            public void onDownloadStart() {
                System.out.println("  download start");
            }
            public void onDownloadProgress() {
            }
            public void onDownloadError() {
                System.out.println("  download error");
                finished[0] = true;
            }
            public void onDownloadFinished() {
                System.out.println("  download finished");
                finished[0] = true;
            }
            public void onDownloadCancelled() {
                System.out.println("  download cancelled");
            }
            public void onExtraEvent() {
            }
        });
        // Every value goes in as a String, including the numbers "3" and "1".
        Bundle info = new Bundle();
        info.putString("versionCode", "3");
        info.putString("versionName", "1.3");
        info.putString("versionUrl", "http://127.0.0.1:18650/game.apk");
        info.putString("isMust", "1");
        // obtainMessage sets the what code and targets this handler, and sendMessage queues the
        // message on the handler's looper.
        Message message = handler.obtainMessage(UpdateHandler.MSG_UPDATE_INFO);
        message.setData(info);
        handler.sendMessage(message);
        // The downloader reports through the same handler, and so through the same callback as the
        // update info.
        ApkDownloader downloader = new ApkDownloader(game, handler);
        downloader.startDownload("http://127.0.0.1:18650/game.apk", "game_1.3.apk");
        Wait.until(() -> finished[0]);
        // File.length returns 0 when no file exists, so a failed download prints 0 bytes.
        File apk = new File(downloader.getSaveDir(), "game_1.3.apk");
        System.out.println("  " + apk + ": " + apk.length() + " bytes");
    }

    @Test
    public void shake() throws Exception {
        Activity game = startGame(null);
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before startShakeDetection, so it is present when detection
        // starts.
        shadowOf(sensors).addSensor(accelerometer);
        ShakeDetector.getInstance().startShakeDetection(game);
        System.out.println("gentle movement:");
        // The magnitude is sqrt(0.25 + 92.16 + 0.64) ≈ 9.65 m/s², about 1 g, roughly a device at
        // rest.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.5f, 9.6f, 0.8f}).build());
        System.out.println("hard shake:");
        // The magnitude is sqrt(625 + 900 + 81) ≈ 40.1 m/s², about 4 g.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {25f, 30f, 9f}).build());
    }

    /**
     * Sets the user before starting, so plug-ins called later read this user from User. setup()
     * runs create, start and resume. With nothing saved in the "jsShell" preferences, MainActivity
     * shows the privacy dialog instead of loading the game.
     */
    private static Activity startGame(UserInfo userInfo) {
        User.getInstance().setUserInfo(userInfo);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * From the ID, the fields derive as follows: "u100" gives the user name "playeru100" and the
     * token "token-u100".
     */
    private static UserInfo user(String uid, boolean stopCreateRole) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName("player" + uid);
        userInfo.setToken("token-" + uid);
        userInfo.setStopCreateRole(stopCreateRole);
        return userInfo;
    }

    /**
     * Sets only the server, role ID, name and level, so balance, VIP level and party stay null.
     */
    private static GameRoleInfo role(String roleId) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID("s1");
        roleInfo.setServerName("一区");
        roleInfo.setGameRoleID(roleId);
        roleInfo.setGameRoleName("role" + roleId);
        roleInfo.setGameRoleLevel("10");
        return roleInfo;
    }

    private static BaseCallBack callback() {
        return new BaseCallBack() {
            public void onSuccess() {
                System.out.println("  callback onSuccess");
            }
            public void onFailed() {
                System.out.println("  callback onFailed");
            }
        };
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each start is seen once. The method
     * returns null if no start appears before the wait ends.
     */
    private static Intent waitForStart(Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
