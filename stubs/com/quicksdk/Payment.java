// Stand-in for the channel SDK, which no registry serves: it signs in no real account and takes no real payment.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Takes orders; with no billing service behind it, every order stays unpaid. */
public class Payment {

    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(QuickSDK.TAG, "pay: " + orderInfo + "; role: " + roleInfo);
        // Fails synchronously, inside pay; the real SDK answers only after its payment flow.
        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(),
                "unpaid: no billing service behind the stand-in", orderInfo.getExtrasParams());
    }
}
