/*
 * Sets up Bugtags bug reporting and passes it lifecycle calls, touch events, Lua logs, Lua errors
 * and player data. start needs only the Application and tags reports with the version
 * "<flavor>.<version>" and the flavor as the channel. init stores the activity that onResume,
 * onPause and dispatchTouchEvent hand to Bugtags, so init must run before those methods.
 */
package com.brasafen.plugins.bugtags;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;

import org.json.JSONException;
import org.json.JSONObject;
import org.maifagame.game.Utils;

public class BugTagsHelper {

    public static Activity mActivity = null;
    public static Context mContext = null;
    /**
     * Used when start is called without an app key.
     */
    static String default_app_id = "YOUR_BUGTAGS_APP_KEY";

    public static void start(Application application) {
        BugTagsHelper.start(application,default_app_id);
    }

    public static void start(Application application,String app_id) {
        String version_name = getVersionName(application);
        String flavor_name = getFlavorName(application);

        //对 Bugtags 进行配置
        BugtagsOptions options = new BugtagsOptions.Builder().
                trackingLocation(false).//是否记录位置
                trackingCrashLog(true).//是否收集crash
                trackingConsoleLog(true).//是否收集控制台日志
                trackingUserSteps(true).//是否收集用户操作步骤
                versionName(flavor_name +"."+version_name).//应用的版本名
                channel(flavor_name)
                .build();

        Bugtags.start(app_id, application, 0, options);
    }

    public static void init(Activity _activity,Context _context)
    {
        mActivity = _activity;
        mContext = _context;
    }

    /**
     * Falls back to "unknown" when the package cannot be found, so start would then report
     * "unknown.unknown".
     */
    public static String getVersionName(Application application) {
        String versionName = "unknown";
        try {
            PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns "unknown" when the package lookup fails or the manifest has no metadata bundle,
     * because a null metaData raises the caught NullPointerException. If metadata exists but lacks
     * APP_FLAVOR_NAME, Bundle.getString gives null, and that null is returned.
     */
    public static String getFlavorName(Application application) {
        String value = "unknown";
        try {
            ApplicationInfo app = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            value = app.metaData.getString("APP_FLAVOR_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void onResume()
    {
        Bugtags.onResume(mActivity);
    }

    public static void onPause()
    {
        Bugtags.onPause(mActivity);
    }

    /**
     * Passes each touch to Bugtags together with the activity stored by init.
     */
    public static void dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(mActivity, ev);
    }

    /**
     * A missing key throws at that key, leaving earlier values already set. Unlike the Bugly
     * version, no user id is set here.
     */
    public static void setUserData(String json) {
        try {
            final JSONObject data = new JSONObject(json);
            Bugtags.setUserData("server", data.getString("server"));
            Bugtags.setUserData("device_id", data.getString("device_id"));
            Bugtags.setUserData("id", data.getString("id"));
            Bugtags.setUserData("name", data.getString("name"));
            Bugtags.setUserData("language", data.getString("language"));
            Bugtags.setUserData("version", data.getString("version"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void lualog(String log) {
        Bugtags.log(log);
    }

    /**
     * The Lua message and traceback become a Java exception that Bugtags records as a handled
     * exception.
     */
    public static void sendLuaException(String error_message,String traceback) {
        Bugtags.sendException(Utils.makeException(error_message, traceback));
    }
}
