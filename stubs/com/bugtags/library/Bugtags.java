// Stand-in for the Bugtags crash and user-step reporter, which no registry serves: each call logs
// the report it would send, with every value passed, under the tag Bugtags.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Arrays;

public class Bugtags {
    private static void report(String call, Object... values) {
        Log.i("Bugtags", call + " " + Arrays.toString(values));
    }

    public static void start(String appKey, Application application, int event, BugtagsOptions options) {
        report("start", appKey, application.getPackageName(), event, options);
    }

    public static void onResume(Activity activity) {
        report("onResume", activity);
    }

    public static void onPause(Activity activity) {
        report("onPause", activity);
    }

    /** A user step: where the player touched. */
    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        report("onDispatchTouchEvent", activity, MotionEvent.actionToString(event.getAction()), event.getX(), event.getY());
    }

    public static void setUserData(String key, String value) {
        report("setUserData", key, value);
    }

    public static void log(String message) {
        report("log", message);
    }

    public static void sendException(Throwable throwable) {
        report("sendException", Log.getStackTraceString(throwable));
    }
}
