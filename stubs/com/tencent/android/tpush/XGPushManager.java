// Stand-in for XG push's manager and the push server behind it, which no registry serves: it binds
// the account to this install's device token, made once and kept, and answers on a background
// thread as the push service does.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("xgpush", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        final String deviceToken = token;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("XGPush", "registerPush account=" + account + " token=" + deviceToken);
                callback.onSuccess(deviceToken, 0);
            }
        }).start();
    }
}
