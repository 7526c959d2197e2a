/*
 * Connects Lua scripts to the UC game SDK. Lua passes function handles, which are stored in static
 * fields and later called with JSON result strings through Cocos2dxLuaJavaBridge. init must run
 * first to capture the activity and launch data. initSdk then parses the config and, on the UI
 * thread, checks the network, initialises the SDK and registers receiver. Requests such as login,
 * purchase, submitePlayerData and showQuitePage return at once. Their outcomes arrive later in
 * receiver's annotated methods, which reply to the handle stored by the matching request.
 * onDestroy unregisters the receiver.
 */
package com.brasafen.plugin.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.brasafen.plugins.AccountEnum;
import org.maifagame.game.ApiResult;
import org.maifagame.game.TrackEventName;

public class UCHelper {
    public static Activity mActivity;
    public static Context mContext;
    /**
     * Lua handles stay 0 until Lua supplies one; each new request overwrites its handle, so only
     * the latest caller gets the reply.
     */
    public static int login_callfunc = 0;
    public static int logout_callfunc = 0;
    public static int on_purchase_callfunc = 0;
    public static int quite_callfunc = 0;
    public static int init_callfunc = 0;

    /**
     * Set by initSdk; while empty, purchase leaves notifyUrl out of the pay parameters.
     */
    private static String notifyUrl = "";
    private static int serverId = 0;
    private static boolean mDebug = true;
    private static int mCpId = 0;
    private static int mGameId = 0;
    /**
     * Set by the login-success handler and cleared after logout succeeds.
     */
    private static String sid = "";
    /**
     * Data string of the launching intent, null when the intent has none; it is forwarded to SDK
     * init as pullup_info.
     */
    private static String pullupInfo = "";
    /**
     * Set when init finishes a duplicate activity, so onDestroy skips unregistering the shared
     * receiver.
     */
    private static boolean mRepeatCreate = false;//是否是重复实例化了
    public static String TAG = "bugtags>>>UCHelper";
    public static void init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;

        Intent intent = mActivity.getIntent();
        pullupInfo = intent.getDataString();// 获取pullup信息
        // 当前activity一定是根activity，判断是否是重复创建
        if ((mActivity.getIntent().getFlags()
                & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            mRepeatCreate = true;
            mActivity.finish();
        }
    }


    /// login
    public static void login(int login, int logout) {
        login_callfunc = login;
        logout_callfunc = logout;


        // The SDK login call is posted to the UI thread; its result comes back through receiver.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ucSdkLogin();
            }
        });
    }

    public static void logout() {
        ucSdkLogout();
    }

    /**
     * Expects JSON such as {"notify_url":"","debug":false,"cp_id":1,"game_id":2}. A missing or
     * mistyped key throws and reports json_failure without touching the SDK. Fields assigned
     * before that key stay changed.
     */
    public static void initSdk(String data, int init_callfunc) {

        UCHelper.init_callfunc = init_callfunc;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(data);
            notifyUrl = jsonObj.getString("notify_url");
            mDebug = jsonObj.getBoolean("debug");
            mCpId = jsonObj.getInt("cp_id");
            mGameId = jsonObj.getInt("game_id");

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ucNetworkAndInitUCGameSDK();
                    // The receiver is registered even when the network check only shows the
                    // offline dialog.
                    UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            org.cocos2dx.lib.Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc,
                    ApiResult.json_failure);
        }
    }

    /*
     * 	显示退出界面
     */
    public static void showQuitePage(int showQuitePage) {
        quite_callfunc = showQuitePage;
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Exceptions are only logged; Lua hears about exit only through the exit
                    // handlers in receiver.
                    UCGameSdk.defaultSdk().exit(mActivity, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Expects price, an order_id string holding JSON with cporder_id and sign, and
     * account_id.uc.id, e.g.
     * {"price":"6","order_id":"{\"cporder_id\":\"A1\",\"sign\":\"s\"}","account_id":{"uc":{"id":"u1"}}}.
     */
    public static void purchase(String product_info, int purchase) {
        on_purchase_callfunc = purchase;
        try {
            JSONObject productInfo = new JSONObject(product_info);
            Log.d("purchase", productInfo.getString("price"));
            Log.d("purchase", productInfo.toString());
            // order_id is a string that itself contains JSON, so it is parsed a second time.
            JSONObject order = new JSONObject(productInfo.getString("order_id"));

            SDKParams sdkParams = new SDKParams();


            if (!"".equals(notifyUrl)) {

                sdkParams.put("notifyUrl", notifyUrl);
            }
            sdkParams.put("amount", productInfo.getString("price"));  //商品总金额
            sdkParams.put("cpOrderId", order.getString("cporder_id"));  //CP订单号

            //设置account_id
            JSONObject accountIds = productInfo.getJSONObject("account_id");
            JSONObject ucAccount = accountIds.getJSONObject("uc");
            sdkParams.put("accountId", ucAccount.getString("id"));
            sdkParams.put("signType", "MD5");
            // The signature is passed through as supplied in order_id rather than computed here.
            sdkParams.put("sign", order.getString("sign"));
            UCGameSdk.defaultSdk().pay(mActivity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            org.cocos2dx.lib.Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc,
                    ApiResult.json_failure);
        }
    }

    /**
     * BigInteger with signum 1 reads the digest as positive, and %032x zero-pads, so a digest with
     * leading zero bytes still gives 32 hex digits. Bytes use the platform default charset; null
     * is returned on failure.
     */
    public static String getMD5_sign(String data) {
        String result = null;

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data.getBytes());
            result = String.format("%032x", new BigInteger(1, md5.digest()));//32位


        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * 初始化UCGameSDK
     */
    private static void ucSdkInit() {
        Log.d("init", "初始化ucSdkInit");
        GameParamInfo gpi = new GameParamInfo();

        gpi.setGameId(mGameId);// 游戏Id
        gpi.setOrientation(UCOrientation.PORTRAIT);// 竖屏

        // 将接入参数放入传入的SDKParams中
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gpi);
        sdkParams.put("pullup_info", pullupInfo);

        // Exceptions are only logged; the init outcome reaches Lua through the init handlers in
        // receiver.
        try {
            UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆UC渠道
     */
    private static void ucSdkLogin() {
        try {
            Log.d("init", "初始化ucSdkLogin");
            UCGameSdk.defaultSdk().login(mActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc, ApiResult.json_failure);
        }
    }

    private void ucSdkExit() {
        try {
            UCGameSdk.defaultSdk().exit(mActivity, null);
            org.cocos2dx.lib.Cocos2dxLuaJavaBridge.callLuaFunctionWithString(quite_callfunc, ApiResult.json_successed);
        } catch (Exception e) {
            e.printStackTrace();
            org.cocos2dx.lib.Cocos2dxLuaJavaBridge.callLuaFunctionWithString(quite_callfunc, ApiResult.json_failure);
        }
    }

    /**
     * 注销接口
     */
    private static void ucSdkLogout() {
        try {
            UCGameSdk.defaultSdk().logout(mActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交游戏扩展数据
     *
     * @param jsonData
     */
    public static void submitePlayerData(String jsonData) {
        try {
            JSONObject playData = new JSONObject(jsonData);
            String _id = playData.getString("_id");
            // Only these three _id values reach the SDK; others are ignored. A missing field
            // throws and is only logged.
            if (_id.equals(TrackEventName.SUBMITEID_CREATEROLE) ||
                    _id.equals(TrackEventName.SUBMITEID_LEVELUP) ||
                    _id.equals(TrackEventName.SUBMITEID_ENTERSERVER)) {
                Log.d("submit", "推送个人信息等");
                ucSdkSubmitExtendData(playData.getString("user_id"), playData.getString("user_name"), playData.getLong("user_level"), playData.getString("zone_id"), playData.getString("zone_name"), playData.getLong("user_created"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交游戏扩展数据接口
     *
     * @param userID
     * @param userName
     * @param userLevel
     * @param zoneID
     * @param zoneName
     * @param user_created_time
     */
    private static void ucSdkSubmitExtendData(String userID, String userName, long userLevel, String zoneID, String zoneName, long user_created_time) {
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", userID);
        sdkParams.put("roleName", userName);
        sdkParams.put("roleLevel", userLevel);
        sdkParams.put("roleCTime", user_created_time);
        sdkParams.put("zoneId", zoneID);
        sdkParams.put("zoneName", zoneName);
        try {
            UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    public static SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
        }

        // 退出支付的接入
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // A null orderInfo gives no reply. Otherwise json_successed is sent whenever the
            // payment screen closes, whatever the payment outcome.
            if (orderInfo != null) {
                String info = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
                Toast.makeText(mActivity, "支付界面关闭", Toast.LENGTH_LONG).show();
                org.cocos2dx.lib.Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc,
                        ApiResult.json_successed);
            }
        }

        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.d("init", "init成功");
            // The Lua reply is posted to the UI thread.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    org.cocos2dx.lib.Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc,
                            ApiResult.json_successed);
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            Log.d("init", "init失败");
            Toast.makeText(mActivity, "init failed", Toast.LENGTH_SHORT).show();
            // The network check and SDK init run again before failure is reported. If still
            // offline, the settings dialog appears.
            ucNetworkAndInitUCGameSDK();
            org.cocos2dx.lib.Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc,
                    ApiResult.json_failure);
        }

        /**
         * 登录成功，将sid回传给游戏
         */

        @Subscribe(event = 4)
        private void onLoginSucc(String data) {
            Log.d("init", "登录成功");

            try {
                // Reply looks like {"account_type":..., "sid":data, "debug":mDebug, "result":...}.
                // A JSONException is swallowed with no reply, but sid is still stored.
                JSONObject temp_json = new JSONObject();
                temp_json.put("account_type", AccountEnum.uc);
                temp_json.put("sid", data);
                temp_json.put("debug", mDebug);
                temp_json.put("result", ApiResult.successed);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc,
                        temp_json.toString());
            } catch (JSONException e1) {
            }

            sid = data;
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String data) {
            Log.d("init", "登录失败");
            Toast.makeText(mActivity, data, Toast.LENGTH_SHORT).show();
        }

        /**
         * 注销成功后重新登录
         */

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            sid = "";

            // Login restarts straight after a successful logout, so the next account arrives
            // through the existing login_callfunc.
            ucSdkLogin();

        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            Toast.makeText(mActivity, "logout failed", Toast.LENGTH_SHORT).show();
        }

        /***
         * 退出游戏的回调
         */

        @Subscribe(event = 15)
        private void onExit(String data) {
            Toast.makeText(mActivity, data, Toast.LENGTH_SHORT).show();
            // Lua is told before the activity finishes and the process is killed, so nothing after
            // killProcess runs.
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(quite_callfunc, ApiResult.json_successed);
            mActivity.finish();
            //自定义处理
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String data) {
            // Cancelling exit replies json_cancel, and the game keeps running.
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(quite_callfunc, ApiResult.json_cancel);
            Toast.makeText(mActivity, data, Toast.LENGTH_SHORT).show();
        }
    };

    public static void onDestroy() {
        // A duplicate instance leaves the receiver registered for the instance still running.
        if (mRepeatCreate) {
            Log.i(TAG, "onDestroy is repeat activity!");
        } else {
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 判断网络是否可用，若不可用则给出提示信息
     */

    public static void ucNetworkAndInitUCGameSDK() {
        // When offline, "设置" opens system settings without retrying init, and "退出" ends the
        // process with System.exit(0). SDK init runs only in the online branch.
        if (!isNetworkAvailable(mActivity)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    mActivity.startActivityForResult(intent, 0);
                }

            });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }

            });
            ab.show();
        } else {
            ucSdkInit();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the CONNECTED state counts; a network still connecting, or no active network (null
        // info), returns false.
        if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
            return true; // 联网正常
        } else {
            return false;
        }
    }
}
