// Stand-in for the channel SDK, which no registry serves: it signs in no real account and takes no real payment.
package com.quicksdk;

/** Tells which channel the SDK runs in. */
public class Extend {

    /** The stand-in's own channel number. */
    private static final int CHANNEL_TYPE = 0;

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
