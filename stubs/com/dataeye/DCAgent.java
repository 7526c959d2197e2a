// Stand-in for DataEye's agent, which no registry serves: each call logs the report it would send,
// with every value passed, under the tag DataEye (as do DCAccount, DCEvent, DCItem,
// DCVirtualCurrency and DCLevels).
package com.dataeye;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class DCAgent {
    public static void report(String call, Object... values) {
        Log.i("DataEye", call + " " + Arrays.toString(values));
    }

    public static void setDebugMode(boolean debug) {
        report("DCAgent.setDebugMode", debug);
    }

    public static void setReportMode(int mode) {
        report("DCAgent.setReportMode", mode);
    }

    public static void openAdTracking() {
        report("DCAgent.openAdTracking");
    }

    public static void onResume(Context context) {
        report("DCAgent.onResume", context);
    }

    public static void onPause(Context context) {
        report("DCAgent.onPause", context);
    }
}
