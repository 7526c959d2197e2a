/*
 * Schedules two local notifications on a launched game and fires their alarms by hand. It checks
 * that AlarmReceiver shows them only while the game is paused. It also checks that
 * clearLocalNotification removes shown notifications and cancels pending alarms.
 */
package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brasafen.plugin.notifiacation.LocalNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private ActivityController<AppActivity> game;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void launch() {
        // setup leaves the activity resumed and in front, the state
        // noNotificationWhileTheGameIsInFront depends on.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        alarms = shadowOf((AlarmManager) game.get().getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) game.get().getSystemService(Context.NOTIFICATION_SERVICE));
        // Each call schedules its own alarm, so two are pending before every test.
        LocalNotification.localNotification(60, "Your fleet is back");
        LocalNotification.localNotification(120, "Repairs done");
    }

    private void fireAll() throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Sending the alarm's PendingIntent delivers its broadcast; Host.idle then runs the
            // queued receiver on the main looper.
            alarm.operation.send();
        }
        Host.idle();
    }

    @Test
    public void alarmsShowNotificationsWhileTheGameIsPaused() throws Exception {
        assertEquals(2, alarms.getScheduledAlarms().size());
        game.pause();
        fireAll();

        List<String> texts = new ArrayList<>();
        for (Notification shown : notifications.getAllNotifications()) {
            // Every notification has the same title, and its tap intent opens AppActivity, the
            // class AlarmReceiver reads from the alarm's extras.
            assertEquals("Warship", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(AppActivity.class.getName(),
                    shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
            texts.add(shown.extras.getString(Notification.EXTRA_TEXT));
        }
        // Sorted because the order in which notifications were shown is not under test.
        Collections.sort(texts);
        assertEquals(Arrays.asList("Repairs done", "Your fleet is back"), texts);
    }

    @Test
    public void noNotificationWhileTheGameIsInFront() throws Exception {
        fireAll();
        assertEquals(0, notifications.size());
    }

    @Test
    public void clearRemovesShownNotificationsAndCancelsEveryAlarm() throws Exception {
        game.pause();
        // Only one of the two alarms fires, so clear must remove one shown notification and still
        // cancel the other pending alarm.
        alarms.getNextScheduledAlarm().operation.send();
        Host.idle();
        assertEquals(1, notifications.size());

        LocalNotification.clearLocalNotification();
        assertEquals(0, notifications.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
