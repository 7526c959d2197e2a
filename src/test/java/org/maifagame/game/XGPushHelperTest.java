/*
 * Checks that registering a push account for 8 gets its reply queued rather than delivered at
 * once, and that the reply is a single success.
 */
package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.maifagame.game.Host.replies;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brasafen.plugin.xgpush.XGPushHelper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XGPushHelperTest {
    @Test
    public void registrationRepliesOnTheGlThread() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        XGPushHelper.pushSetAccount("u42", 8);
        // The push callback arrives on a background thread, so this polls every 50 ms, at most 100
        // times (about 5 s), until a task waits on the main looper.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        // The push callback has posted the reply: Lua gets it only when the GL thread runs.
        assertEquals(Collections.emptyList(), replies(8));
        Host.idle();
        assertEquals(Collections.singletonList(ApiResult.successed), replies(8));
    }
}
