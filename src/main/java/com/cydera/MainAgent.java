/*
 * Connects QuickSDK login, payment, role reporting and exit to the ChannelAgent contract by
 * turning the game's JSON role strings into GameRoleInfo and OrderInfo objects. onCreate forwards
 * to Sdk.onCreate, then init registers the QuickSDK notifiers before calling Sdk.init, and then a
 * runtime permission request is posted. SDK calls that show UI are posted to the current
 * activity's UI thread through ActivityManager.getActivity(). Results come back asynchronously
 * through the notifiers, which call triggerLoginEvent and triggerLogoutEvent on the base class.
 * The isSwitching field is shared by the switch-account notifier and logout, so the game's logout
 * after a switch is not passed on to the SDK.
 */
package com.cydera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.ysw.android.ActivityManager;
import com.ysw.channel.ChannelAgent;
import com.ysw.channel.ConfigHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAgent extends ChannelAgent {

    /**
     * Static, so every instance shares it; init can only set it to true and never clears it.
     */
    public static Boolean is_debug = true;

    @Override
    public String getAgentID() {
        // Returns an empty agent ID, while the channel ID and init URL below both come from
        // ConfigHelper.
        return "";
    }

    @Override
    public String getChannelID() {
        return ConfigHelper.getChannelID();
    }

    @Override
    public String getInitUrl() {
        return ConfigHelper.getChannelInitUrl();
    }

    /**
     * Left empty; the SDK setup happens in init, which onCreate calls.
     */
    @Override
    public void initialize() {

    }

    /**
     * Always logs at error level under one fixed tag, whatever is_debug holds, so these messages
     * show up in logcat on any build.
     */
    public void logs(String msg) {
        Log.e("Ysw", msg);
    }

    /**
     * productCode and productKey are passed unchanged to Sdk.init as the SDK's credentials.
     */
    private String productCode = "YOUR_PRODUCT_CODE";
    private String productKey = "YOUR_PRODUCT_KEY";
    /**
     * Set to true by SwitchAccountNotifier.onSuccess and cleared by the next logout call, which
     * then returns without touching the SDK; it is one-shot, so each switch swallows one logout.
     */
    private Boolean isSwitching = false;

    public void init() {
        // Only the exact string "true" counts; any other config value leaves is_debug as it was.
        if (ConfigHelper.getConfig("channel_sdk_debug").equals("true")) {
            is_debug = true;
        }
        Log.e("dddddddd", "-----------------11111111111111111111111");
        logs("-------------------------------------------------33333---------------");
        // Registering the notifiers before Sdk.init means the init result and every later callback
        // already have a listener when the SDK raises them.
        initQkNotifiers();
        Sdk.getInstance().init(ActivityManager.getActivity(), productCode, productKey);
    }


    @Override
    public void login(String s) {
        // The argument is ignored; the login result is not returned here but arrives later through
        // LoginNotifier, which builds the login event.
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(ActivityManager.getActivity());
            }
        });
    }

    @Override
    public void logout(String s) {
        // Skip the logout that follows an account switch
        if (isSwitching) {
            isSwitching = false;
            return;
        }

        // Completion is reported by LogoutNotifier.onSuccess, which in turn calls
        // triggerLogoutEvent.
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(ActivityManager.getActivity());
            }
        });
    }

    @Override
    public void pay(final String userInfo, String orderId, String itemId, double price) {
        // The order ID is sent both as the CP order ID
        // and as extras, so it comes back in the PayNotifier callbacks.
        logs("YswPay: " + userInfo);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // All keys read below are required: a missing key makes getString throw, and a
                    // non-numeric Ratio makes parseInt throw. Both land in the catch, so
                    // Payment.pay is never reached.
                    final JSONObject params = new JSONObject(userInfo);
                    final String productName = params.getString("ProductName");
                    final String productDesc = params.getString("ProductDesc");
                    final String roleId = params.getString("RoleID");
                    final String roleName = params.getString("RoleName");
                    final Integer ratio = Integer.parseInt(params.getString("Ratio"));
                    final String roleLevel = params.getString("RoleLevel");
                    final String zoneId = params.getString("ZoneID");
                    final String zoneName = params.getString("ZoneName");
                    final String guildName = params.getString("GuildName");
                    final String diamond = params.getString("Diamond");
                    final String vip = params.getString("VIP");
                    final String createTime = params.getString("CreateTime");
                    // The role info for a payment carries only zone, role name and ID, level, VIP
                    // level, balance and guild.
                    final GameRoleInfo roleInfo = new GameRoleInfo();
                    roleInfo.setServerID(zoneId);     //区服ID
                    roleInfo.setServerName(zoneName);    //区服名称
                    roleInfo.setGameRoleName(roleName);   //角色名称
                    roleInfo.setGameRoleID(roleId);  //角色ID
                    roleInfo.setGameUserLevel(roleLevel);       //角色等级
                    roleInfo.setVipLevel(vip);  //VIP等级
                    roleInfo.setGameBalance(diamond);  //游戏币
                    roleInfo.setPartyName(guildName);

                    final OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(orderId);        //订单号
                    orderInfo.setGoodsName(productName);    //商品名称
                    orderInfo.setGoodsDesc(productDesc);    //商品描述
                    // The whole product is cast, so a price of 6.5 yields a count of 65.
                    orderInfo.setCount((int) (price * 10));          //购买数量
                    // The amount is the price unchanged, so a price of 6.0 gives an amount of 6.0
                    // next to a count of 60.
                    orderInfo.setAmount(price);          //订单总额
                    // The game's item ID becomes the goods ID, while the order ID fills both the
                    // CP order ID and the extras.
                    orderInfo.setGoodsID(itemId);      //该商品在属于应用自身的编号
                    orderInfo.setExtrasParams(orderId);  //用户自定义信息
                    Payment.getInstance().pay(ActivityManager.getActivity(), orderInfo, roleInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void commonUToS(String s, String s1, String s2) {

    }


    /**
     * The SDK decides which exit prompt to use. If the channel shows its own exit dialog, Sdk.exit
     * is called at once; otherwise a local confirm dialog is shown, where only the positive button
     * calls Sdk.exit and the negative button just closes it. On success ExitNotifier ends the
     * process.
     */
    @Override
    public void onExit() {
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (QuickSDK.getInstance().isShowExitDialog()) {//渠道有退出框，直接调用渠道退出
                    Sdk.getInstance().exit(ActivityManager.getActivity());
                } else {//渠道无退出框，游戏需要调自己的退出提示框
                    new AlertDialog.Builder(ActivityManager.getActivity()).setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(ActivityManager.getActivity());
                                }
                            })
                            .setNegativeButton("取消", null).show();
                }
            }
        });
    }

    @Override
    public void extrascallback(String s, String s1) {

    }

    /**
     * Entering a zone and logging out a role are only logged; creation, role login and level-up go
     * on to the SDK.
     */
    @Override
    public void reportEnterZone(String userInfo) {
        logs("reportEnterZone : " + userInfo.toString());
    }

    @Override
    public void reportCreateRole(String userInfo) {
        logs("reportCreateRole : " + userInfo.toString());
        // Type 0 is the only value that marks the role report as a creation.
        submitExtraData(0, userInfo);
    }

    @Override
    public void reportLoginRole(String userInfo) {
        logs("reportLoginRole : " + userInfo.toString());
        submitExtraData(1, userInfo);
    }

    @Override
    public void reportLogoutRole(String userInfo) {
        logs("reportLogoutRole : " + userInfo.toString());
    }

    @Override
    public void reportLevelUp(String userInfo) {
        logs("reportLevelUp : " + userInfo.toString());
        submitExtraData(2, userInfo);
    }

    /**
     * Parses the game's role JSON into a GameRoleInfo and hands it to User.setGameRoleInfo on the
     * UI thread. Only type 0 passes true as the last argument and every other type passes false,
     * so login (1) and level-up (2) reach the SDK the same way; for example reportLevelUp sends
     * type 2 and so passes false.
     */
    private void submitExtraData(final int type, final String userInfo) {
        logs("type : " + type + " userInfo : " + userInfo);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike pay, this path also requires CreateTime and sends it; a missing key
                    // throws and is swallowed by the catch, so that report is dropped.
                    JSONObject params = new JSONObject(userInfo);
                    final String roleId = params.getString("RoleID");
                    final String roleLevel = params.getString("RoleLevel");
                    final String roleName = params.getString("RoleName");
                    final String zoneId = params.getString("ZoneID");
                    final String zoneName = params.getString("ZoneName");
                    final String guildName = params.getString("GuildName");
                    final String createTime = params.getString("CreateTime");
                    final String diamond = params.getString("Diamond");
                    final String vip = params.getString("VIP");
                    final GameRoleInfo roleInfo = new GameRoleInfo();

                    roleInfo.setServerID(zoneId);     //区服ID
                    roleInfo.setServerName(zoneName);    //区服名称
                    roleInfo.setGameRoleName(roleName);   //角色名称
                    roleInfo.setGameRoleID(roleId);  //角色ID
                    roleInfo.setGameUserLevel(roleLevel);       //角色等级
                    roleInfo.setVipLevel(vip);  //VIP等级
                    roleInfo.setGameBalance(diamond);  //游戏币
                    roleInfo.setGameUserLevel(roleLevel);
                    roleInfo.setPartyName(guildName);
                    roleInfo.setRoleCreateTime(createTime);      //角色创建时间
                    // Fields the game does not supply are sent as empty strings, and the friend
                    // list gets a fixed text value.
                    roleInfo.setPartyId("");
                    roleInfo.setGameRoleGender("");
                    roleInfo.setGameRolePower("");
                    roleInfo.setPartyRoleId("");
                    roleInfo.setPartyRoleName("");
                    roleInfo.setProfessionId("");
                    roleInfo.setProfession("");
                    roleInfo.setFriendlist("无");
                    if (type == 0) {
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), roleInfo, true);
                    } else {
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), roleInfo, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Order matters: the SDK's onCreate runs before init registers the notifiers and calls
     * Sdk.init. Landscape is then turned off, and the permission check is posted to the UI thread.
     */
    @Override
    public void onCreate(Bundle bundle) {
        logs("onCreate called!!!!!!!!!!!!!!!!!!!!!!!!");
        Sdk.getInstance().onCreate(ActivityManager.getActivity());
        init();
        QuickSDK.getInstance().setIsLandScape(false);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both permissions are requested together if either one is missing. Request
                    // code 1 must match the check in onRequestPermissionsResult; if the check
                    // itself throws, the catch requests them anyway.
                    if (ContextCompat.checkSelfPermission(ActivityManager.getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ActivityManager.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ActivityManager.getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } catch (Exception e) {
                    ActivityCompat.requestPermissions(ActivityManager.getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }
        });


    }


    /**
     * On API 23 and above, when overlay drawing is not allowed, shows a dialog the user cannot
     * cancel. Its positive button opens this package's overlay settings with request code 100,
     * whose result reaches the SDK through onActivityResult; its negative button ends the process.
     * Exceptions are ignored, and below API 23 nothing happens.
     */
    private void Set_Alert_Window() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //版本6.0 以上
                if (!Settings.canDrawOverlays(ActivityManager.getActivity())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getActivity());
                    builder.setCancelable(false);
                    builder.setTitle("权限");
                    builder.setMessage("请您开启悬浮窗相关权限");
                    builder.setPositiveButton("权限设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:" + ActivityManager.getActivity().getPackageName()));
                            ActivityManager.getActivity().startActivityForResult(intent, 100);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    });
                    builder.show();
                }
            }
        } catch (Exception e) {

        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the start's request (code 1) counts, and only its first entry decides the
        // outcome, which is READ_PHONE_STATE in the order requested above. Denying it ends
        // the process; an interrupted request (empty results) is a cancel and leaves it.
        if (requestCode != 1 || grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("PermissionsResult", "111111111111111111111111111111");
        } else {
            System.exit(0);
        }

    }

    private void initQkNotifiers() {

        // Each set...Notifier call returns the QuickSDK object, which is what lets the
        // registrations chain into one statement.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                logs("初始化成功");
            }

            @Override
            public void onFailed(String error, String message) {
                logs("初始化失败:" + error);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A success with null user info is ignored, so no login event reaches the game.
                if (userInfo != null) {
                    logs("登陆成功\n\r"
                            + "UserID:  " + userInfo.getUID() + "\n\r"
                            + "UserName:  " + userInfo.getUserName());
                    try {
                        // The login payload is a JSON string with uid, token and the channel type,
                        // such as {"uid":"…","token":"…","channel":…}, passed to
                        // triggerLoginEvent.
                        JSONObject data = new JSONObject();
                        data.put("uid", userInfo.getUID());
                        data.put("token", userInfo.getToken());
                        data.put("channel", Extend.getInstance().getChannelType());
                        triggerLoginEvent(data.toString());
                        logs("SDK Login 成功：" + userInfo.getUID());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {
                logs("取消登陆");
            }

            @Override
            public void onFailed(String error, String message) {
                logs("登陆失败:" + error);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                logs("注销成功");
                triggerLogoutEvent();
            }

            @Override
            public void onFailed(String error, String message) {
                logs("注销失败:" + error);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    logs("切换账号成功\n\r"
                            + "UserID:  " + userInfo.getUID() + "\n\r"
                            + "UserName:  " + userInfo.getUserName());

                    // The flag is set before triggerLogoutEvent, so the next logout call made
                    // through this agent returns early instead of calling User.logout on the
                    // account just switched to.
                    isSwitching = true;
                    triggerLogoutEvent();
                }
            }

            @Override
            public void onFailed(String error, String message) {
                logs("切换账号失败:" + error);
            }

            @Override
            public void onCancel() {
                logs("取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            // Payment results are only logged; no event goes to the game from here, and the extras
            // field carries the order ID set in pay.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                logs("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String error, String extrasParams) {
                logs("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + error);
            }

            @Override
            public void onCancel(String cpOrderID) {
                logs("支付取消，cpOrderID:" + cpOrderID);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Both paths in onExit end here on success, which kills the process directly.
                System.exit(0);
            }

            @Override
            public void onFailed(String error, String message) {
                logs("退出失败：" + error);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The back button goes through the same exit prompt as an explicit exit.
        onExit();
    }

    @Override
    public void onResume() {
        // Each lifecycle override runs the base class first, then forwards the same event to Sdk
        // with the current activity.
        super.onResume();
        Sdk.getInstance().onResume(ActivityManager.getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(ActivityManager.getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(ActivityManager.getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(ActivityManager.getActivity());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(ActivityManager.getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(ActivityManager.getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logs("jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj");
        // Unlike the other forwards, onNewIntent passes only the intent and no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, including request code 100 from the overlay settings screen.
        Sdk.getInstance().onActivityResult(ActivityManager.getActivity(), requestCode, resultCode, data);
    }


}
