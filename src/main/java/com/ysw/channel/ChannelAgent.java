/*
 * Defines what a channel implementation must provide, plus the listener plumbing it shares with
 * the game. Implementations call triggerLoginEvent and triggerLogoutEvent from their channel
 * callbacks, and both drop the event silently when no listener is set, so a login that finishes
 * before setEventListener is lost, not queued. Lifecycle hooks are empty by default, so an
 * implementation overrides only those its SDK needs; onCreate, permission results and back press
 * must always be implemented.
 */
package com.ysw.channel;

import android.content.Intent;
import android.os.Bundle;

/**
 * The game's side of a channel: the game calls an agent to log in, pay, report the role and exit,
 * the activity hands it the lifecycle, and the agent hands login and logout on to the game's
 * listener as events.
 */
public abstract class ChannelAgent {

    /** What the game hears from the channel. */
    public interface EventListener {
        /** data is the channel's login result, a JSON object. */
        void onLogin(String data);

        void onLogout();
    }

    /**
     * Only one listener at a time: setting another replaces it, and setting null stops all events.
     */
    private EventListener eventListener;

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /**
     * data reaches the listener unchanged.
     */
    protected void triggerLoginEvent(String data) {
        if (eventListener != null) {
            eventListener.onLogin(data);
        }
    }

    protected void triggerLogoutEvent() {
        if (eventListener != null) {
            eventListener.onLogout();
        }
    }

    public abstract String getAgentID();

    public abstract String getChannelID();

    public abstract String getInitUrl();

    public abstract void initialize();

    public abstract void login(String s);

    public abstract void logout(String s);

    /**
     * MainAgentTest shows orderId arriving as the SDK order's cpOrderID and price 6.5 as its
     * amount 6.5.
     */
    public abstract void pay(String userInfo, String orderId, String itemId, double price);

    public abstract void commonUToS(String s, String s1, String s2);

    public abstract void onExit();

    public abstract void extrascallback(String s, String s1);

    public abstract void reportEnterZone(String userInfo);

    public abstract void reportCreateRole(String userInfo);

    public abstract void reportLoginRole(String userInfo);

    public abstract void reportLogoutRole(String userInfo);

    public abstract void reportLevelUp(String userInfo);

    public abstract void onCreate(Bundle bundle);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onBackPressed();

    /**
     * These defaults do nothing, so MainActivity can forward every callback whether or not the
     * agent cares.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
