/*
 * Looks up one key in assets/channel_config.properties, loading the file afresh on every call
 * through the activity that ActivityManager holds. ActivityManager must be set first, or the call
 * throws NullPointerException; an unreadable asset becomes IllegalStateException, and an absent
 * key gives null.
 */
package com.ysw.channel;

import com.ysw.android.ActivityManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads the channel's settings from the channel config file in the app's assets. */
public class ConfigHelper {

    private static final String CONFIG_FILE = "channel_config.properties";

    public static String getChannelID() {
        return getConfig("channel_id");
    }

    public static String getChannelInitUrl() {
        return getConfig("channel_init_url");
    }

    public static String getConfig(String key) {
        Properties config = new Properties();
        try (InputStream in = ActivityManager.getActivity().getAssets().open(CONFIG_FILE)) {
            config.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + CONFIG_FILE, e);
        }
        return config.getProperty(key);
    }
}
