/*
 * Plays the game's part in one scripted session: start the activity, grant the two permissions the
 * agent asked for, listen for events, log in, report a new role and pay. ShadowLog goes to stdout,
 * so the SDK's and the agent's log lines appear between the game's own prints.
 */
package com.cydera;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.ysw.channel.ChannelAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Runs the app in its host, Robolectric, and plays the game's part:
 * mvn -q test -Dtest=RunGame
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    @Test
    public void run() {
        // Must be set before the activity is built, or the startup init and permission log lines
        // are not printed.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("host: permission request " + Arrays.toString(request.requestedPermissions)
                + " under code " + request.requestCode + ", answered granted");
        // Granting in the shadow application makes later permission checks pass; the result call
        // then tells the agent, and because the first entry is granted it does not exit.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ChannelAgent agent = activity.getAgent();
        // Set after startup, so the prints start with the login below.
        agent.setEventListener(new ChannelAgent.EventListener() {
            @Override
            public void onLogin(String data) {
                System.out.println("game: login event " + data);
            }

            @Override
            public void onLogout() {
                System.out.println("game: logout event");
            }
        });
        // With no quicksdk properties set, the SDK signs in a guest with a random token, and the
        // login event prints that account as JSON.
        agent.login("");
        String role = "{\"RoleID\":\"10001\",\"RoleName\":\"Hero\",\"RoleLevel\":\"12\",\"ZoneID\":\"1\","
                + "\"ZoneName\":\"Zone 1\",\"GuildName\":\"Guild\",\"Diamond\":\"300\",\"VIP\":\"2\","
                + "\"CreateTime\":\"1767225600\",\"Ratio\":\"10\",\"ProductName\":\"65 gems\","
                + "\"ProductDesc\":\"A pack of 65 gems\"}";
        agent.reportCreateRole(role);
        // With Ratio 10, a price of 6.5 gives 65 goods; the SDK's pay fails every order, so the
        // run ends on the agent's payment-failure log line.
        agent.pay(role, "order-1001", "gems_65", 6.5);
    }
}
