/*
 * Starts the Bugly and Bugtags reporters when the process starts, before any activity is created.
 */
package org.maifagame.game;

import android.app.Application;

import com.brasafen.plugins.bugly.BuglyHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;

public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BuglyHelper.start(this);
        BugTagsHelper.start(this);
    }
}
