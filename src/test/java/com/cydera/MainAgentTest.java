/*
 * Drives MainAgent through the launcher activity under Robolectric and checks what reaches the SDK
 * log (tag QuickSDK), the agent's own log (tag Ysw), the game's listener and System.exit. Each
 * test gets a freshly set up activity from start, whose listener records login data and the word
 * logout in events. sdkLog rebuilds the SDK log as text for substring checks, and exitStatus turns
 * a System.exit call into a returned status. Tests that count exact SDK lines clear ShadowLog
 * first, so setup's init and lifecycle lines drop out.
 */
package com.cydera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.ysw.channel.ChannelAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** What the agent does for the game, run from the launcher activity with the SDK stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class MainAgentTest {

    /**
     * Every key the agent reads from a role; the pay test shows Ratio times price giving the goods
     * count, ZoneID giving serverID, and ProductName and ProductDesc naming the goods.
     */
    private static final String ROLE = "{\"RoleID\":\"7\",\"RoleName\":\"Hero\",\"RoleLevel\":\"3\",\"ZoneID\":\"1\","
            + "\"ZoneName\":\"Z1\",\"GuildName\":\"G\",\"Diamond\":\"50\",\"VIP\":\"1\",\"CreateTime\":\"100\","
            + "\"Ratio\":\"10\",\"ProductName\":\"Gems\",\"ProductDesc\":\"Some gems\"}";
    /**
     * Removes only the VIP pair with its trailing comma, so the JSON stays valid; the pay test
     * shows one missing key is enough for the agent to skip the SDK.
     */
    private static final String ROLE_WITHOUT_VIP = ROLE.replace("\"VIP\":\"1\",", "");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ChannelAgent agent;
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        // setup runs create, start and resume, so the agent has already initialised the SDK and
        // asked for permissions before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        agent = activity.getAgent();
        // Set after setup, so events raised during startup are not recorded.
        agent.setEventListener(new ChannelAgent.EventListener() {
            @Override
            public void onLogin(String data) {
                events.add(data);
            }

            @Override
            public void onLogout() {
                events.add("logout");
            }
        });
    }

    /** What the SDK stand-in logged, a message a line. */
    private static String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * Extends SecurityException so it leaves System.exit as an unchecked exception carrying the
     * status.
     */
    private static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** The status that action passed to System.exit, or null when it did not exit. */
    private static Integer exitStatus(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so the test run itself is not blocked; only exit is
        // turned into ExitCalled.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            // Restored even when the action throws something else, so the exit guard never
            // outlives the call.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void startInitsTheSdkInPortraitAndRequestsBothPermissionsUnderCode1() {
        assertTrue(sdkLog().contains("init: productCode="));
        assertTrue(sdkLog().contains("setIsLandScape: false"));
        assertTrue(ShadowLog.getLogsForTag("Ysw").stream().anyMatch(item -> item.msg.equals("初始化成功")));
        // Code 1 and this permission order are what the permission test feeds back to the agent.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(List.of("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                List.of(request.requestedPermissions));
    }

    @Test
    public void permissionGrantedGoesOnAndDeniedFirstEntryEndsTheProcess() {
        String[] asked = {"a", "b"};
        // Android's grant codes are 0 for granted and -1 for denied; only the first entry decides,
        // so {0,-1} carries on while {-1,0} exits with status 0.
        assertNull(exitStatus(() -> activity.onRequestPermissionsResult(1, asked, new int[]{0, -1})));
        assertEquals(Integer.valueOf(0), exitStatus(() -> activity.onRequestPermissionsResult(1, asked, new int[]{-1, 0})));
        // An interrupted request and another request's denial leave the game running.
        assertNull(exitStatus(() -> activity.onRequestPermissionsResult(1, new String[0], new int[0])));
        // Code 100 is not the agent's request, so even a denial there is ignored.
        assertNull(exitStatus(() -> activity.onRequestPermissionsResult(100, asked, new int[]{-1})));
    }

    @Test
    public void loginHandsTheGameTheSignedInAccountAndNoUserNoEvent() throws Exception {
        // The SDK's login reads these properties; they are cleared in finally so that later tests
        // sign in a guest.
        System.setProperty("quicksdk.uid", "u42");
        System.setProperty("quicksdk.token", "t42");
        try {
            agent.login("");
        } finally {
            System.clearProperty("quicksdk.uid");
            System.clearProperty("quicksdk.token");
        }
        // A success with no user must not raise a second event, which is why the size stays 1.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        assertEquals(1, events.size());
        JSONObject data = new JSONObject(events.get(0));
        assertEquals("u42", data.getString("uid"));
        assertEquals("t42", data.getString("token"));
        // The channel value comes from the agent, so only its presence is checked.
        assertTrue(data.has("channel"));
    }

    @Test
    public void logoutGivesALogoutEvent() {
        agent.logout("");
        assertEquals(List.of("logout"), events);
    }

    @Test
    public void switchAccountLogsTheGameOutAndSwallowsItsNextLogoutOnce() {
        // A switch tells the game it is logged out and arms a one-shot skip: the next logout call
        // does not reach the SDK, but the one after it does.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "n2", "t2"));
        assertEquals(List.of("logout"), events);
        agent.logout("");
        assertFalse(sdkLog().contains("logout"));
        agent.logout("");
        assertTrue(sdkLog().contains("logout"));
    }

    @Test
    public void payHandsTheSdkTheOrderUnlessARoleKeyIsMissing() {
        // VIP is missing, so the SDK never sees this order.
        agent.pay(ROLE_WITHOUT_VIP, "o-0", "gems_65", 6.5);
        assertFalse(sdkLog().contains("pay:"));
        agent.pay(ROLE, "o-1", "gems_65", 6.5);
        // 6.5 times Ratio 10 gives count 65; the order ID also becomes extrasParams, and serverID
        // comes from ZoneID.
        assertTrue(sdkLog().contains("pay: cpOrderID=o-1, goodsID=gems_65, goodsName=Gems, goodsDesc=Some gems,"
                + " count=65, amount=6.5, extrasParams=o-1; role: serverID=1"));
        List<ShadowLog.LogItem> agentLog = ShadowLog.getLogsForTag("Ysw");
        // The SDK's pay fails every order at once, so the agent's last log line is its failure
        // message naming the order ID.
        assertTrue(agentLog.get(agentLog.size() - 1).msg.startsWith("支付失败:pay failed,cpOrderID:o-1"));
    }

    @Test
    public void roleReportsReachTheSdkWithTheCreateFlagForCreateOnly() {
        agent.reportCreateRole(ROLE);
        // Create passes the zone ID, zone name and role name through to the SDK's role info.
        assertTrue(sdkLog().contains("setGameRoleInfo: isCreateRole=true, serverID=1, serverName=Z1, gameRoleName=Hero"));
        ShadowLog.clear();
        agent.reportLoginRole(ROLE_WITHOUT_VIP);
        agent.reportEnterZone(ROLE);
        agent.reportLogoutRole(ROLE);
        agent.reportLevelUp(ROLE);
        // After clearing, exactly one of these four calls logs anything; the login report's role
        // lacks VIP.
        assertEquals(1, sdkLog().split("\n").length);
        assertTrue(sdkLog().startsWith("setGameRoleInfo: isCreateRole=false, "));
    }

    @Test
    public void backPressAsksFirstAndOnlyOkExits() {
        activity.onBackPressed();
        // The dialog comes from the agent, since the SDK reports it shows no exit dialog of its
        // own.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNull(exitStatus(() -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper runs any work the click posts while the exit guard is still
            // in place.
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertFalse(dialog.isShowing());
        // onExit raises the same confirmation as the back key.
        agent.onExit();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(Integer.valueOf(0), exitStatus(() -> {
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ShadowLog.clear();
        activity.onNewIntent(new Intent());
        activity.onActivityResult(7, 0, null);
        // restart brings the activity back to started, so onRestart and onStart are logged but not
        // onResume; destroy then logs only onDestroy.
        controller.pause().stop().restart().destroy();
        assertEquals("onNewIntent: Intent {  }\nonActivityResult: requestCode=7, resultCode=0\n"
                + "onPause\nonStop\nonRestart\nonStart\nonDestroy\n", sdkLog());
    }

    @Test
    public void channelInfoComesFromTheConfigFile() {
        // As the test name says, these follow channel_id and channel_init_url in the config asset,
        // so editing that file means editing these.
        assertEquals("YOUR_CHANNEL_ID", agent.getChannelID());
        assertEquals("http://localhost:8080/channel/init", agent.getInitUrl());
    }
}
