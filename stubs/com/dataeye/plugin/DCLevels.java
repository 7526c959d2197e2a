// Stand-in for DataEye's level reports: see com.dataeye.DCAgent.
package com.dataeye.plugin;

import com.dataeye.DCAgent;

public class DCLevels {
    public static void begin(String levelId) {
        DCAgent.report("DCLevels.begin", levelId);
    }

    public static void fail(String levelId, String failPoint) {
        DCAgent.report("DCLevels.fail", levelId, failPoint);
    }

    public static void complete(String levelId) {
        DCAgent.report("DCLevels.complete", levelId);
    }
}
