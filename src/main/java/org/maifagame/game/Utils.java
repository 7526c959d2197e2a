/*
 * Keeps the activity passed to init in static fields, and turns a Lua error into a Java Exception
 * for the crash reporters.
 */
package org.maifagame.game;

import android.app.Activity;
import android.content.Context;

public class Utils {
    public static Activity mActivity = null;
    public static Context mContext = null;

    public static void init(Activity _activity, Context _context) {
        mActivity = _activity;
        mContext = _context;
    }

    public static String getAppName() {
        // mContext starts null, so this throws if called before init.
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    /**
     * An exception with the Lua error message, whose stack is the Lua traceback, a frame a line.
     */
    public static Exception makeException(String error_message, String traceback) {
        Exception exception = new Exception(error_message);
        // Each traceback line becomes one frame: class lua, the trimmed line as method name, no
        // file, line -1. For example, "stack traceback:\n\tmain.lua:12: in main chunk" gives two
        // frames.
        String[] lines = traceback.split("\n");
        StackTraceElement[] stack = new StackTraceElement[lines.length];
        for (int i = 0; i < lines.length; i++) {
            stack[i] = new StackTraceElement("lua", lines[i].trim(), null, -1);
        }
        exception.setStackTrace(stack);
        return exception;
    }
}
