/*
 * Starts the app as the system would, using the manifest's Application and launch intent. It
 * builds the launcher activity, then advances the main looper in 500 ms steps, up to 20 steps (10
 * s), until that activity starts another. That next activity is built from the started intent and
 * the looper is idled. The texts of its window and of any showing dialog are printed, and both are
 * drawn into one bitmap saved as a PNG. SdkExample reuses printTexts to print dialog texts.
 */
package com.qk.plugin.js.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as the system would: the manifest's Application, then the
 * launcher activity, until the splash has ended and MainActivity is up. Prints the texts on
 * screen and writes a screenshot. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // If the splash starts the next activity 3000 ms in, the sixth step finds it.
        for (int i = 0; i < 20 && next == null; i++) {
            // idleFor moves the paused main-looper clock forward, so runnables posted with a
            // delay, such as the splash steps, run.
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
        // Building with the started intent carries its extras into the activity.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs work that onCreate posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // The latest dialog is used only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("texts on screen:");
        printTexts(screen);
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
        }
        // A dialog sits in its own window outside this decor view, so it is drawn separately
        // below.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // ARGB with alpha 0x99 (153 of 255, about 60%) dims the screen behind the dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 320×470 screen and a 280×200 dialog give an offset of (20,
            // 135).
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative, so the file lands under the working directory's target folder.
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts print as well; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
