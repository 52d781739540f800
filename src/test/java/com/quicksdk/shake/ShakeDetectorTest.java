/*
 * Feeds accelerometer readings to ShakeDetector through Robolectric's SensorManager shadow and
 * captures System.out. Five gentle readings print nothing, and one strong reading prints the popup
 * line.
 */
package com.quicksdk.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    @Test
    public void hardShakeShowsPopupLineAndGentleMovementDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager lists no accelerometer until one is added, so
        // startShakeDetection would have no sensor to register on.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ShakeDetector.getInstance().startShakeDetection(activity);
        assertTrue(shadowOf(sensors).hasListener(ShakeDetector.getInstance(), accelerometer));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is swapped for a buffer so the detector's printing can be checked. The
        // finally block restores the console even when an assertion fails.
        System.setOut(new PrintStream(out, true));
        try {
            for (int i = 0; i < 5; i++) {
                // These readings stay close to gravity: with y running from 9.6 to 13.6, the
                // magnitude tops out at about 13.6.
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.5f, 9.6f + i, 0.8f}).build());
            }
            assertEquals("", out.toString());
            // The reading 25, 30, 9 has a magnitude of sqrt(625 + 900 + 81), which is about 40.1.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {25f, 30f, 9f}).build());
        } finally {
            System.setOut(console);
        }
        // trim drops the line break from println, and exact equality also shows that the line was
        // printed only once.
        assertEquals("摇一摇-------------触发了弹窗", out.toString().trim());
    }
}
