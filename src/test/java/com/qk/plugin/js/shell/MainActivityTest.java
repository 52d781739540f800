/*
 * Walks through the consent flow of MainActivity on start-up. First a MyDialog shows a privacy
 * text with a bold, linked policy name, then a PermissionDialog shows, and the game WebView loads
 * GAME_URL only after both are accepted. A second launch in the same test shows no new dialog and
 * loads the game at once. Refusing closes the activity without loading, and an empty
 * H5GamePrivacyUrl in AppConfig links a default privacy page.
 */
package com.qk.plugin.js.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qk.plugin.js.shell.dialog.MyDialog;
import com.qk.plugin.js.shell.dialog.PermissionDialog;
import com.quicksdk.utility.AppConfig;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String GAME_URL = "https://game.example/h5/index.html";

    /**
     * Resolves view ids by name, because the tests look up layout views without referring to R.
     */
    private static int id(MainActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Finds the policy name inside tv_content and asserts that a bold StyleSpan covers it. It then
     * returns the URLSpan over the same range.
     */
    private static URLSpan privacyLink(Dialog dialog, MainActivity activity) {
        TextView content = dialog.findViewById(id(activity, "tv_content"));
        Spanned text = (Spanned) content.getText();
        String name = "《隐私政策》";
        int start = text.toString().indexOf(name);
        StyleSpan bold = text.getSpans(start, start + name.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        return text.getSpans(start, start + name.length(), URLSpan.class)[0];
    }

    @Test
    public void firstStartAsksConsentThenLoadsGameAndSecondStartGoesStraightToGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ShadowDialog keeps the last dialog shown, which here is the privacy dialog that setup
        // opened.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof MyDialog && privacy.isShowing());
        assertEquals("https://game.example/h5/privacy.html", privacyLink(privacy, activity).getURL());
        WebView web = activity.findViewById(id(activity, "wb_main_game"));
        // Nothing loads while consent is still pending.
        assertNull(shadowOf(web).getLastLoadedUrl());

        // Accepting privacy closes that dialog and opens the permission dialog.
        privacy.findViewById(id(activity, "tv_ok")).performClick();
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof PermissionDialog && permission.isShowing());
        assertFalse(privacy.isShowing());
        permission.findViewById(id(activity, "tv_ok")).performClick();
        // Runs what the OK click posted to the main looper before the dialog and the WebView are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(permission.isShowing());
        assertEquals(GAME_URL, shadowOf(web).getLastLoadedUrl());

        ProgressBar progress = activity.findViewById(id(activity, "myProgressBar"));
        // Calls the chrome client directly. Below 100 the bar shows the value, and at 100 it is
        // hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // The consent given by the first activity is still stored in this test. The new activity
        // therefore opens no dialog, so the latest one is still the earlier permission dialog, and
        // it loads GAME_URL straight away.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() == permission);
        assertEquals(GAME_URL, shadowOf((WebView) again.findViewById(id(again, "wb_main_game"))).getLastLoadedUrl());
    }

    @Test
    public void refusalClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Presses cancel on the privacy dialog.
        privacy.findViewById(id(activity, "tv_cancel")).performClick();
        assertFalse(privacy.isShowing());
        // Refusing finishes the activity, and the game never loads.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf((WebView) activity.findViewById(id(activity, "wb_main_game"))).getLastLoadedUrl());
    }

    @Test
    public void emptyPrivacyUrlLinksTheDefaultPage() throws Exception {
        // AppConfig holds its settings in a private Properties field named config, and the test
        // writes to it by reflection before the activity starts.
        Field config = AppConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        ((Properties) config.get(AppConfig.getInstance())).setProperty("H5GamePrivacyUrl", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the property empty, the link points to /user/privacy/index.html on the game host.
        assertEquals("https://game.example/user/privacy/index.html", privacyLink(ShadowDialog.getLatestDialog(), activity).getURL());
    }
}
