/*
 * Forwards game tracking events to the analytics SDK in the com.dataeye packages. init stores the
 * activity and context in static fields, and onResume and onPause then pass that activity to
 * DCAgent, so init must run first. The two-argument trackEvent parses a JSON string and, based on
 * the event name, calls the SDK's account, item, level, payment or custom-event methods. A missing
 * or wrongly typed field raises JSONException, which is printed and the event is dropped.
 */
package com.brasafen.plugins.dataeye;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.maifagame.game.TrackEventName;

public class DCHelper {

    /**
     * Stays null until init runs; the lifecycle methods pass it to DCAgent as is.
     */
    public static Activity mActivity = null;
    public static Context mContext = null;
    public static String TAG = "DCHelper";
    public static int login_callfunc = 0;
    public static int logout_callfunc = 0;

    public static void init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
        DCAgent.setDebugMode(true);
        DCAgent.setReportMode(2);
        DCAgent.openAdTracking();
    }

    public static void onResume() {
        DCAgent.onResume(mActivity);
    }

    public static void onPause() {
        DCAgent.onPause(mActivity);
    }

    public static void trackEvent(String event_name) {
        DCEvent.onEvent(event_name);
    }

    /**
     * event_name must not be null because equals is called on it. A name matching no branch is
     * ignored without any report.
     */
    public static void trackEvent(String event_name, String event_data) {
        Log.d(TAG, "trackEvent-> name:" + event_name + "data:" + event_data);
        try {
            JSONObject jsonObject = new JSONObject(event_data);
            // Register and login share one path: "id" becomes the account, and "server_id" is
            // optional.
            if (event_name.equals(TrackEventName.EVENTNAME_REGISTER) || event_name.equals(TrackEventName.EVENTNAME_LOGIN)) {
                // Required field; throws if missing
                jsonObject.getString("account_type");
                DCAccount.login(jsonObject.getString("id"));
                if (jsonObject.has("server_id")) {
                    DCAccount.setGameServer(jsonObject.getString("server_id"));
                }
                DCAccount.setAccountType(1);
            } else if (event_name.equals(TrackEventName.EVENTNAME_BUY)) {
                // "categary" is the key as spelled here. count and cost are read with getInt, so a
                // cost of 2.5 reaches the SDK as 2.
                DCItem.buy(jsonObject.getString("name"), jsonObject.getString("categary"), jsonObject.getInt("count"), jsonObject.getInt("cost"), jsonObject.getString("cost_type"), jsonObject.getString("env"));
            } else if (event_name.equals(TrackEventName.EVENTNAME_GET)) {
                DCItem.get(jsonObject.getString("name"), jsonObject.getString("categary"), jsonObject.getInt("count"), jsonObject.getString("reason"));
            } else if (event_name.equals(TrackEventName.EVENTNAME_CONSUME)) {
                DCItem.consume(jsonObject.getString("name"), jsonObject.getString("categary"), jsonObject.getInt("count"), jsonObject.getString("reason"));
            } else if (event_name.equals(TrackEventName.EVENTNAME_LEVELUP)) {
                DCAccount.setLevel(jsonObject.getInt("level"));
            } else if (event_name.equals(TrackEventName.EVENTNAME_LEVEL)) {
                // A step value matching none of the three constants records nothing.
                String step = jsonObject.getString("step");
                if (step.equals(TrackEventName.LEVELSTEP_BEGIN)) {
                    DCLevels.begin(jsonObject.getString("name"));
                } else if (step.equals(TrackEventName.LEVELSTEP_FAIL)) {
                    DCLevels.fail(jsonObject.getString("name"), jsonObject.getString("reason"));
                } else if (step.equals(TrackEventName.LEVELSTEP_COMPLETE)) {
                    DCLevels.complete(jsonObject.getString("name"));
                }
            } else if (event_name.equals(TrackEventName.EVENTNAME_PURCHASE)) {
                String tracking_currency;
                double tracking_price;
                // If "tracking_currency" is present, "tracking_price" must be present too.
                // Otherwise both values come from "currency" and "price".
                if (jsonObject.has("tracking_currency")) {
                    tracking_currency = jsonObject.getString("tracking_currency");
                    tracking_price = jsonObject.getDouble("tracking_price");
                } else {
                    tracking_currency = jsonObject.getString("currency");
                    tracking_price = jsonObject.getDouble("price");
                }
                DCVirtualCurrency.paymentSuccess(jsonObject.getString("order_id"),
                        jsonObject.getString("recharge_id"), tracking_price, tracking_currency, jsonObject.getString("source"));

            } else if (event_name.equals(TrackEventName.EVENTNAME_CUSTOME)) {
                String name = jsonObject.getString("name");
                // dataMap takes every top-level key, "name" included. getString turns numbers into
                // text, so {"name":"x","n":3} becomes {name=x, n=3}.
                JSONObject json = new JSONObject(event_data);
                HashMap<String, String> dataMap = new HashMap<>();
                Iterator<String> keysItr = json.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = json.getString(key);
                    dataMap.put(key, value);
                }
                DCEvent.onEvent(name, dataMap);
            }
        } catch (JSONException e) {
            // The caller is not told. SDK calls already made for this event before the failing
            // read stay recorded.
            e.printStackTrace();
        }

    }

}
