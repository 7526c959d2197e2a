/*
 * Sets up Bugly crash reporting and feeds it Lua logs, Lua errors and player data. start needs
 * only the Application, so it can run before init. It tags reports with a channel and a version
 * read from the package and its metadata, and limits uploads to the main process. init stores the
 * context that setUserData passes to CrashReport. onResume and onPause do nothing.
 */
package com.brasafen.plugins.bugly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.maifagame.game.Utils;

public class BuglyHelper {

    public static Activity mActivity = null;
    public static Context mContext = null;

    public static void init(Activity _activity,Context _context)
    {
        mActivity = _activity;
        mContext = _context;
    }

    public static void start(Application application) {
        // Delegates with a fixed app id string.
        BuglyHelper.start(application,"YOUR_BUGLY_APP_ID");
    }

    public static void start(Application application,String app_id) {

        Context app_context = application.getApplicationContext();

        // 获取当前包名
        String packageName = app_context.getPackageName();
        // Both stay empty if their lookup fails, so the version tag can be as short as ".".
        String versionName = "";
        String flavorName = "";
        try {
            PackageInfo pInfo = app_context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            ApplicationInfo app = app_context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            flavorName = app.metaData.getString("APP_FLAVOR_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 初始化Bugly
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app_context);
        // Only the process whose name equals the package name uploads, so a secondary process such
        // as "com.x:push" does not. If the name cannot be read, uploading stays on.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(flavorName);
        // For example, flavor "google" and version "1.4.2" give "google.1.4.2".
        strategy.setAppVersion(flavorName + "." + versionName);
        strategy.setAppPackageName(packageName);
        CrashReport.initCrashReport(app_context, app_id, false, strategy);
    }

    public static void lualog(String log) {
        BuglyLog.w("buglyLog:",log);
    }

    public static void onResume()
    {

    }

    public static void onPause()
    {

    }

    /**
     * json must hold all six keys. A missing key throws at that point, leaving earlier values
     * stored, and the user id is set only when every key was read.
     */
    public static void setUserData(String json) {
        try {
            final JSONObject data = new JSONObject(json);
            CrashReport.putUserData(mContext, "server", data.getString("server"));
            CrashReport.putUserData(mContext, "device_id", data.getString("device_id"));
            CrashReport.putUserData(mContext, "id", data.getString("id"));
            CrashReport.putUserData(mContext, "name", data.getString("name"));
            CrashReport.putUserData(mContext, "language", data.getString("language"));
            CrashReport.putUserData(mContext, "version", data.getString("version"));
            CrashReport.setUserId(data.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendLuaException(String error_message,String traceback) {
        // The Lua message and traceback are wrapped in a Java exception and posted as a caught
        // exception.
        CrashReport.postCatchedException(Utils.makeException(error_message, traceback));
    }

    /**
     * Reads the name from /proc/<pid>/cmdline and returns null when the file cannot be opened or
     * read.
     */
    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends in NUL characters, which trim drops along with whitespace because
                // it removes every char up to the space.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed whether or not reading failed. A close error is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }
}
