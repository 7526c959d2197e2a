/*
 * Launches the game once and checks that the reporters started with the same channel and version.
 * It checks that the notification and analytics helpers work right after launch, and that
 * destroying the activity stops UC replies.
 */
package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.maifagame.game.Host.logs;
import static org.maifagame.game.Host.replies;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.brasafen.plugin.notifiacation.LocalNotification;
import com.brasafen.plugin.uc.UCHelper;
import com.brasafen.plugin.umeng.UmengHelper;
import com.brasafen.plugins.dataeye.DCHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchStartsReportersAndReadiesEveryHelper() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = game.get();

        // Bugly and Bugtags report the same channel, game, and the same version, game.1.4.2.
        assertEquals("game", CrashReport.getAppChannel());
        assertEquals("game.1.4.2", CrashReport.getAppVer());
        assertTrue(logs("Bugtags").contains("versionName=game.1.4.2, channel=game}"));
        // A Bugtags onResume line naming this activity shows AppActivity.onResume reached
        // BugTagsHelper.
        assertTrue(logs("Bugtags").contains("onResume [" + activity));

        LocalNotification.localNotification(60, "Your fleet is back");
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        UmengHelper.trackEvent("open");
        assertTrue(logs("UMGameAgent").contains("onEvent [open]"));
        DCHelper.trackEvent("open");
        assertTrue(logs("DataEye").contains("DCEvent.onEvent [open]"));

        // Once the activity is destroyed, UCHelper no longer listens to the SDK's events.
        UCHelper.initSdk("{\"notify_url\":\"\",\"debug\":false,\"cp_id\":1,\"game_id\":2}", 7);
        // initSdk's reply is still queued on the main looper here. Destroying first and only then
        // idling leaves handle 7 with no reply.
        game.destroy();
        Host.idle();
        assertEquals(Collections.emptyList(), replies(7));
    }
}
