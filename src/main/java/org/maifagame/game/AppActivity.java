/*
 * Serves as the one activity that every helper is bound to. onCreate hands this activity to each
 * helper's init. onResume and onPause are relayed to the helpers that follow focus, and each touch
 * goes to Bugtags before normal dispatch. onDestroy releases UCHelper before the framework
 * teardown.
 */
package org.maifagame.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.brasafen.plugin.notifiacation.LocalNotification;
import com.brasafen.plugin.uc.UCHelper;
import com.brasafen.plugin.umeng.UmengHelper;
import com.brasafen.plugin.xgpush.XGPushHelper;
import com.brasafen.plugins.bugly.BuglyHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;
import com.brasafen.plugins.dataeye.DCHelper;

/**
 * The game's activity: it hands itself to every helper the Lua scripts call and forwards its
 * life cycle to them. The engine's GL view is not part of this project.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.init(this, this);
        LocalNotification.init(this, this);
        UCHelper.init(this, this);
        UmengHelper.init(this, this);
        DCHelper.init(this, this);
        XGPushHelper.init(this, this);
        BuglyHelper.init(this, this);
        BugTagsHelper.init(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LocalNotification.onResume and onPause drive the flag AlarmReceiver reads. The tests
        // show alarms suppressed while resumed and shown once paused.
        LocalNotification.onResume();
        UmengHelper.onResume();
        DCHelper.onResume();
        BuglyHelper.onResume();
        BugTagsHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalNotification.onPause();
        UmengHelper.onPause();
        DCHelper.onPause();
        BuglyHelper.onPause();
        BugTagsHelper.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Bugtags only sees the touch; the result comes from super, so Bugtags cannot consume the
        // event.
        BugTagsHelper.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. StartTest shows that after destroy, a pending UC init reply
        // no longer reaches Lua.
        UCHelper.onDestroy();
        super.onDestroy();
    }
}
