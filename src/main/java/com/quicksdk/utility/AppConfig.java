package com.quicksdk.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.quicksdk.ex.ExUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK's settings, read from assets/qk_config.properties.
 */
public final class AppConfig {
    public static final String CONFIG_FILE = "qk_config.properties";
    private static AppConfig instance;
    private final Properties config = new Properties();
    private Context context;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton holds no activity; isLandScape reads
        // its configuration.
        this.context = context.getApplicationContext();
        // Clearing first means a second init drops stale keys. A missing or unreadable file is
        // only logged and leaves every lookup returning null.
        config.clear();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            config.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            ExUtils.printThrowableInfo(e);
        }
    }

    /**
     * Returns null for a key that the config does not have.
     */
    public String getConfigValue(String key) {
        return config.getProperty(key);
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }

    /**
     * Whether the game's screen is now in landscape.
     */
    public boolean isLandScape() {
        // Throws NullPointerException before init, since context is only set there.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The device id; without an OAID provider this is the device's ANDROID_ID.
     */
    public String getOaidwithSDK(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
