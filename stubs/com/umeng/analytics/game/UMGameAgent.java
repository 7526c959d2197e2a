// Stand-in for Umeng's game analytics agent, which no registry serves: each call logs the report
// it would send, with every value passed, under the tag UMGameAgent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class UMGameAgent {
    private static void report(String call, Object... values) {
        Log.i("UMGameAgent", call + " " + Arrays.toString(values));
    }

    public static void init(Context context) {
        report("init", context);
    }

    public static void onResume(Context context) {
        report("onResume", context);
    }

    public static void onPause(Context context) {
        report("onPause", context);
    }

    public static void onEvent(Context context, String eventId) {
        report("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        report("onEvent", eventId, map);
    }

    public static void onProfileSignIn(String provider, String puid) {
        report("onProfileSignIn", provider, puid);
    }

    public static void buy(String item, int number, double price) {
        report("buy", item, number, price);
    }

    public static void use(String item, int number, double price) {
        report("use", item, number, price);
    }

    public static void setPlayerLevel(int level) {
        report("setPlayerLevel", level);
    }

    public static void startLevel(String level) {
        report("startLevel", level);
    }

    public static void failLevel(String level) {
        report("failLevel", level);
    }

    public static void finishLevel(String level) {
        report("finishLevel", level);
    }

    public static void pay(double money, double coin, int source) {
        report("pay", money, coin, source);
    }

    public static void bonus(double coin, int trigger) {
        report("bonus", coin, trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        report("bonus", item, number, price, trigger);
    }
}
