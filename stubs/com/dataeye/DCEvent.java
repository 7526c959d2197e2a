// Stand-in for DataEye's custom events: see DCAgent.
package com.dataeye;

import java.util.Map;

public class DCEvent {
    public static void onEvent(String eventId) {
        DCAgent.report("DCEvent.onEvent", eventId);
    }

    public static void onEvent(String eventId, Map<String, String> map) {
        DCAgent.report("DCEvent.onEvent", eventId, map);
    }
}
