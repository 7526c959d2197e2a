package org.maifagame.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the tests need of the game's host: its logs, its main looper and its network. */
final class Host {
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        // Each message ends with a newline, so a contains check may span several messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** What the call logged under the tag, in order. */
    static List<String> reports(String tag, Runnable call) {
        // The count is taken before the call, to skip older lines under this tag. Lines logged
        // after the call returns, from another thread or the looper, are missed.
        int before = ShadowLog.getLogsForTag(tag).size();
        call.run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : logs.subList(before, logs.size())) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The values the Lua function with this handle has received, oldest first. */
    static List<String> replies(int handle) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            // The prefix includes " <- ", so handle 1 never matches a reply meant for handle 12.
            if (item.msg.startsWith(handle + " <- ")) {
                values.add(item.msg.substring((handle + " <- ").length()));
            }
        }
        return values;
    }

    static void idle() {
        // Runs the tasks posted to the main looper. Replies the helpers post there stay unseen
        // until then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void disconnectNetwork(Context context) {
        // With no active network the helpers see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
