/*
 * Turns a fired alarm into a status-bar notification, unless LocalNotification.isActive is set.
 * The alarm intent's extras supply the id, the activity class to open, the title and the message.
 */
package com.brasafen.plugin.notifiacation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarms LocalNotification schedules and shows their notification, unless the game
 * is in front.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // isActive is a static flag in LocalNotification. The tests show it set while the game is
        // resumed, so an alarm that fires then is dropped and not shown later.
        if (LocalNotification.isActive) {
            return;
        }
        int id = intent.getIntExtra("id", 0);
        Intent activityIntent = new Intent().setClassName(context, intent.getStringExtra("class"));
        // A missing id becomes 0. The id is both the PendingIntent request code and the
        // notification id, so a later alarm with the same id replaces the earlier notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }
}
