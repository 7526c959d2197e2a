/*
 * Schedules delayed local notifications as AlarmManager broadcasts to AlarmReceiver, and cancels
 * them later. init must run first, because every method reads mActivity. Each alarm takes its
 * request code from an atomic counter. clearLocalNotification rebuilds PendingIntents for request
 * codes 0 up to the last one handed out and cancels them. onResume and onPause only toggle
 * isActive.
 */
package com.brasafen.plugin.notifiacation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.maifagame.game.Utils;

public class LocalNotification {
    /**
     * Sentinel meaning no alarm has been scheduled in this process; the first incrementAndGet
     * turns it into id 0.
     */
    private static final int INIT_ID = -1;
    public static Activity mActivity;
    public static Context mContext;
    /**
     * Last request code handed out; startAlarm raises it and clearLocalNotification reads it and
     * resets it.
     */
    private static final AtomicInteger notificationId = new AtomicInteger(INIT_ID);
    public static boolean isActive = false;

    public static void init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    public static void onResume() {
        isActive = true;
    }

    public static void onPause() {
        isActive = false;
    }

    /**
     * 创建本地通知
     *
     * @param time    相对当前时间，多少秒后触发
     * @param message 内容
     */
    public static void localNotification(int time, String message) {
        //需要提供两个信息，多少时间后，通知内容为
        startAlarm(Utils.getAppName(), message, time);
    }

    // 清除所有本地通知
    public static void clearLocalNotification() {
        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        int loop_count = 0;
        // While the counter is still at INIT_ID, as in a fresh process, a fixed range 0..500 is
        // cancelled; otherwise 0..last id, so a last id of 3 gives four cancels.
        if (notificationId.get() == INIT_ID) {
            loop_count = 500;
            // Reset to 0, so the next getID returns 1 and the next clear covers 0..1 at least.
            notificationId.set(0);
        } else {
            loop_count = notificationId.get();
            notificationId.set(0);
        }
        Log.w("Unity", "began:" + loop_count + ">>>" + System.currentTimeMillis());
        // The bound is inclusive. The intent carries no extras because PendingIntent matching
        // ignores extras, so component plus request code is enough to match the scheduled alarm.
        for (int i = 0; i <= loop_count; i++) {
            Intent notificationIntent = new Intent(mActivity, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, i, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
        Log.w("Unity", "end:" + System.currentTimeMillis());
    }

    public static int getID() {
        return notificationId.incrementAndGet();
    }

    public static void startAlarm(String title, String message, int secondsFromNow) {
        Log.i("Unity", "startAlarm..." + title + "  " + message + "   " + secondsFromNow);
        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(mActivity, AlarmReceiver.class);
        // The id doubles as the request code, so each alarm gets its own PendingIntent instead of
        // replacing the previous one.
        int id = getID();
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("id", id);
        notificationIntent.putExtra("class", mActivity.getLocalClassName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();
        // Trigger time is wall-clock now plus secondsFromNow, for example 3600 fires an hour
        // later; RTC_WAKEUP wakes the device.
        cal.add(Calendar.SECOND, secondsFromNow);
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
    }
}
