/*
 * Binds this device's push registration to a game account and reports success back to Lua. init
 * stores the context that pushSetAccount passes to the push manager, so init must run first.
 */
package com.brasafen.plugin.xgpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.maifagame.game.ApiResult;

public class XGPushHelper
{

	public static Activity mActivity = null;
	public static Context mContext = null;

	public static void init(Activity _activity, Context _context) {
		mActivity = _activity;
		mContext = _context;
	}

	public static void pushSetAccount(final String uid, final int callfunc) {
		Log.d("PushSetAccount", uid);
		// callfunc is a Lua function handle. It is called only from onSuccess, so a failed
		// registration just logs.
		XGPushManager.registerPush(mContext, uid, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.d("TPush", "注册成功，设备token为：" + data);
                // Posted to the Cocos GL thread so the Lua bridge runs there rather than on the
                // push callback's thread.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callfunc, ApiResult.successed);
                    }
                });
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
			}
		});
	}
}
