// Stand-in for the channel SDK, which no registry serves: it signs in no real account and takes no real payment.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in the account that the system properties quicksdk.uid, quicksdk.username and
 * quicksdk.token name, or a guest with a fresh token when they are unset.
 */
public class User {

    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        // Signs in at once from system properties, with no login screen such as the real SDK
        // shows.
        UserInfo user = new UserInfo(System.getProperty("quicksdk.uid", "guest"),
                System.getProperty("quicksdk.username", "Guest"),
                System.getProperty("quicksdk.token", UUID.randomUUID().toString()));
        Log.i(QuickSDK.TAG, "login: uid=" + user.getUID());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
    }

    public void logout(Activity activity) {
        Log.i(QuickSDK.TAG, "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(QuickSDK.TAG, "setGameRoleInfo: isCreateRole=" + isCreateRole + ", " + roleInfo);
    }
}
