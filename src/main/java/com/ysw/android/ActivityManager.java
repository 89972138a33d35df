/*
 * Keeps one static Activity reference that MainActivity sets in onCreate and ConfigHelper reads.
 * It stays null until set, and a later setActivity replaces it.
 */
package com.ysw.android;

import android.app.Activity;

/** Holds the game's current activity, which the channel agent works through. */
public class ActivityManager {

    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }
}
