/*
 * Checks that BugTagsHelper passes user data, Lua log lines, Lua errors and touches to Bugtags in
 * call order. Also checks that both Bugtags and Bugly stop setting user data at the first missing
 * key.
 */
package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.maifagame.game.Host.reports;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brasafen.plugins.bugly.BuglyHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BugTagsHelperTest {
    /**
     * Built per test instance, so each test starts with a created and resumed activity and
     * initialised helpers.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void userDataLuaLogExceptionAndTouchesReachBugtags() {
        List<String> sent = reports("Bugtags", () -> {
            BugTagsHelper.setUserData("{\"server\":\"s1\",\"device_id\":\"d1\",\"id\":\"u42\",\"name\":\"Ada\",\"language\":\"en\",\"version\":\"1.4.2\"}");
            BugTagsHelper.lualog("entered battle");
            BugTagsHelper.sendLuaException("attempt to index nil", "stack traceback:\n\tmain.lua:12: in main chunk");
            long now = SystemClock.uptimeMillis();
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        });
        // The six keys arrive as separate setUserData calls in a fixed order, which the
        // missing-key test relies on.
        assertEquals(Arrays.asList("setUserData [server, s1]", "setUserData [device_id, d1]", "setUserData [id, u42]",
                "setUserData [name, Ada]", "setUserData [language, en]", "setUserData [version, 1.4.2]",
                "log [entered battle]"), sent.subList(0, 7));
        // The text starts with the exception class and the Lua message, and the traceback line
        // appears as a frame, so only its frame text is matched.
        assertTrue(sent.get(7), sent.get(7).startsWith("sendException [java.lang.Exception: attempt to index nil\n"));
        assertTrue(sent.get(7), sent.get(7).contains("main.lua:12: in main chunk"));
        // The touch reaches Bugtags through AppActivity.dispatchTouchEvent, with the activity, the
        // action and float coordinates.
        assertEquals("onDispatchTouchEvent [" + activity + ", ACTION_DOWN, 10.0, 20.0]", sent.get(8));
    }

    @Test
    public void setUserDataStopsAtAMissingKeyInBothReporters() {
        String withoutLanguage = "{\"server\":\"s2\",\"device_id\":\"d2\",\"id\":\"u7\",\"name\":\"Bo\",\"version\":\"2.0\"}";
        // language is absent, so Bugtags gets the four keys before it and nothing after; version
        // is skipped even though it is present.
        assertEquals(Arrays.asList("setUserData [server, s2]", "setUserData [device_id, d2]", "setUserData [id, u7]",
                "setUserData [name, Bo]"), reports("Bugtags", () -> BugTagsHelper.setUserData(withoutLanguage)));

        // Bugly also keeps the keys before language but not version, and does not take u7 as the
        // user id.
        BuglyHelper.setUserData(withoutLanguage);
        assertEquals("s2", CrashReport.getUserData(activity, "server"));
        assertEquals("Bo", CrashReport.getUserData(activity, "name"));
        assertNotEquals("2.0", CrashReport.getUserData(activity, "version"));
        assertNotEquals("u7", CrashReport.getUserId());
    }
}
