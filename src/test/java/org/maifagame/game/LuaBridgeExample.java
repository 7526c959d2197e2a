/*
 * Walks through each bridge call in one long run on a single activity, so later steps depend on
 * earlier ones, such as UC init before login and purchase. After each step it prints the new log
 * lines under the SDK and Lua bridge tags; the printed index makes each line print only once.
 */
package org.maifagame.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brasafen.plugin.notifiacation.LocalNotification;
import com.brasafen.plugin.uc.UCHelper;
import com.brasafen.plugin.umeng.UmengHelper;
import com.brasafen.plugin.xgpush.XGPushHelper;
import com.brasafen.plugins.bugly.BuglyHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;
import com.brasafen.plugins.dataeye.DCHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The README's start: Robolectric plays the game's Android host and this class plays its Lua
 * scripts, one call per job, printing what reaches Lua and each SDK. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaBridgeExample {
    /**
     * Only lines under these tags are printed. A reply to Lua shows under Cocos2dxLuaJavaBridge as
     * the handle, " <- " and the value, the form Host.replies reads.
     */
    private static final List<String> TAGS = Arrays.asList(
            "Cocos2dxLuaJavaBridge", "UCGameSdk", "UMGameAgent", "DataEye", "Bugtags", "XGPush");
    private int printed = 0;

    /** Prints what the calls so far sent to Lua and to the SDKs, then the next job's heading. */
    private void next(String job) {
        // Without this idle, replies queued on the main looper by the previous step would print
        // under the next heading.
        Host.idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            if (TAGS.contains(logs.get(printed).tag)) {
                System.out.println("   " + logs.get(printed).tag + ": " + logs.get(printed).msg);
            }
        }
        System.out.println("== " + job);
    }

    @Test
    public void run() throws Exception {
        System.out.println("== 1. start");
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        System.out.println("   Bugly: channel " + CrashReport.getAppChannel() + ", version " + CrashReport.getAppVer());

        next("2. local notification");
        LocalNotification.localNotification(60, "Your fleet is back");
        // Paused first, since AlarmReceiver shows nothing while the game is in front; it is
        // resumed afterwards so later steps run with the game in front.
        controller.pause();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        Host.idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        System.out.println("   notification: " + shown.extras.getString(Notification.EXTRA_TITLE)
                + " / " + shown.extras.getString(Notification.EXTRA_TEXT));
        controller.resume();

        next("3. clear local notifications");
        LocalNotification.localNotification(120, "Repairs done");
        // clear runs right after scheduling, so the printout shows zero alarms and zero
        // notifications left.
        LocalNotification.clearLocalNotification();
        System.out.println("   alarms left: " + shadowOf(alarms).getScheduledAlarms().size()
                + ", notifications left: " + shadowOf(notifications).size());

        next("4. UC init");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set because UC init without a network opens a settings
        // dialog instead of replying, as UCHelperTest shows.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        UCHelper.initSdk("{\"notify_url\":\"http://127.0.0.1/notify\",\"debug\":true,\"cp_id\":1,\"game_id\":2}", 7);
        next("5. UC login");
        // Handle 3 receives the account JSON once next idles the looper; logout below leads to a
        // second reply there.
        UCHelper.login(3, 4);
        next("6. UC logout");
        UCHelper.logout();
        next("7. UC purchase");
        // The sign is computed with the same getMD5_sign over "cporder_id=A17". The order_id field
        // holds a JSON string, hence the doubled escapes.
        String sign = UCHelper.getMD5_sign("cporder_id=A17");
        UCHelper.purchase("{\"price\":\"6.00\",\"order_id\":\"{\\\"cporder_id\\\":\\\"A17\\\",\\\"sign\\\":\\\"" + sign
                + "\\\"}\",\"account_id\":{\"uc\":{\"id\":\"u42\"}}}", 5);
        next("8. UC role data");
        UCHelper.submitePlayerData("{\"_id\":\"" + TrackEventName.SUBMITEID_CREATEROLE + "\",\"user_id\":\"r1\",\"user_name\":\"Ada\","
                + "\"user_level\":1,\"user_created\":1700000000,\"zone_id\":\"z1\",\"zone_name\":\"North\"}");
        next("9. UC exit page (cancel)");
        // The quit page is a dialog. Pressing its negative button replies cancel to handle 6 and
        // leaves the game running.
        UCHelper.showQuitePage(6);
        Host.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        next("10. sign");
        System.out.println("   getMD5_sign(\"abc\") = " + UCHelper.getMD5_sign("abc"));

        next("11. Umeng");
        UmengHelper.trackEvent(TrackEventName.EVENTNAME_LEVELUP, "{\"level\":5}");
        next("12. DataEye");
        DCHelper.trackEvent(TrackEventName.EVENTNAME_LEVELUP, "{\"level\":5}");

        next("13. push");
        XGPushHelper.pushSetAccount("u42", 8);
        // Polls up to 50 times at 100 ms, about five seconds, until handle 8's reply shows in the
        // logs, because one idle is not enough for it to arrive.
        for (int i = 0; i < 50 && !ShadowLog.getLogs().toString().contains("8 <- "); i++) {
            Thread.sleep(100);
            Host.idle();
        }

        next("14. Bugly");
        String user = "{\"server\":\"s1\",\"device_id\":\"d1\",\"id\":\"u42\",\"name\":\"Ada\",\"language\":\"en\",\"version\":\"1.4.2\"}";
        BuglyHelper.setUserData(user);
        BuglyHelper.lualog("entered battle");
        BuglyHelper.sendLuaException("attempt to index nil", "stack traceback:\n\tmain.lua:12: in main chunk");
        // setUserData above sets both the user id and the six user-data keys printed here.
        System.out.println("   Bugly: user " + CrashReport.getUserId() + ", keys " + CrashReport.getAllUserDataKeys(activity));

        next("15. Bugtags");
        BugTagsHelper.setUserData(user);
        BugTagsHelper.lualog("entered battle");
        BugTagsHelper.sendLuaException("attempt to index nil", "stack traceback:\n\tmain.lua:12: in main chunk");
        long now = SystemClock.uptimeMillis();
        // The touch goes through AppActivity.dispatchTouchEvent, so it reaches Bugtags the way a
        // real tap would.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        next("done");
    }
}
