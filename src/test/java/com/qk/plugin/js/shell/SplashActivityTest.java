/*
 * Checks that the app starts as GameApplication with AppConfig already loaded. It also checks that
 * SplashActivity shows an image on white, starts nothing at first, and after 1.5 seconds of looper
 * time starts MainActivity and finishes.
 */
package com.qk.plugin.js.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quicksdk.utility.AppConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void appLoadsConfigAndSplashShowsImageThenStartsMain() {
        // Robolectric creates the Application class named in the manifest, so this checks what the
        // manifest declares.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // AppConfig already reports channel type 101 before any activity has been built.
        assertEquals("101", AppConfig.getInstance().getChannelType());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash image is the first child of android.R.id.content.
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(image.getDrawable());
        assertEquals(Color.WHITE, ((ColorDrawable) image.getBackground()).getColor());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Advances the main looper's clock by 1500 ms, so a start delayed by up to that long runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
