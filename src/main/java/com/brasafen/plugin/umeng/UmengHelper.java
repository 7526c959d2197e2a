/*
 * Forwards lifecycle and analytics events to the Umeng game agent. init stores the activity and
 * context in static fields and starts the agent, so it must run first: onResume and onPause use
 * the stored activity, and trackEvent uses the stored context. The two-argument trackEvent parses
 * a JSON payload and picks one agent call by matching the event name against TrackEventName
 * constants. Names that match none are ignored.
 */
package com.brasafen.plugin.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.maifagame.game.TrackEventName;

public class UmengHelper {

	public static Activity mActivity;
	public static Context mContext;
	/**
	 * Each call overwrites the stored activity and context, so the last caller's values serve
	 * every later call.
	 */
	public static void init(Activity _activity,Context _context)
	{
		mActivity = _activity;
		mContext = _context;
		UMGameAgent.init(_activity);
	}

	public static void onResume()
	{
		UMGameAgent.onResume(mActivity);
	}

	public static void onPause()
	{
		UMGameAgent.onPause(mActivity);
	}
	public static void trackEvent(String _event_name)
	{
		UMGameAgent.onEvent(mContext, _event_name);
	}
	
	/**
	 * A malformed payload or a missing key throws JSONException, which is printed, and the event
	 * is dropped. All arguments are read before each agent call, so nothing is half-sent.
	 */
	public static void trackEvent(String _event_name,String json_data)
	{
		try {
			JSONObject data = new JSONObject(json_data);
			// Register and login are reported identically, as a profile sign-in with the account
			// type and id.
			if (_event_name.equals(TrackEventName.EVENTNAME_REGISTER)) {

				String account_type = data.getString("account_type");
				UMGameAgent.onProfileSignIn(account_type, data.getString("id"));
				
			} else if(_event_name.equals(TrackEventName.EVENTNAME_LOGIN)) {

				String account_type = data.getString("account_type");
				UMGameAgent.onProfileSignIn(account_type, data.getString("id"));
				
			} else if(_event_name.equals(TrackEventName.EVENTNAME_BUY)) {
				
				UMGameAgent.buy(data.getString("name"), data.getInt("count"), data.getInt("price"));
				
			} else if(_event_name.equals(TrackEventName.EVENTNAME_USE)) {
				
				UMGameAgent.use(data.getString("name"), data.getInt("count"), data.getInt("price"));
				
			} else if(_event_name.equals(TrackEventName.EVENTNAME_LEVELUP)) {
				
				UMGameAgent.setPlayerLevel(data.getInt("level"));
				
			} else if(_event_name.equals(TrackEventName.EVENTNAME_LEVEL)) {
				
				// A type other than start, fail or finish sends nothing.
				String type = data.getString("type");
				
				if (type.equals(TrackEventName.LEVELSTEP_START)) {
					
					UMGameAgent.startLevel(data.getString("name"));
					
				} else if (type.equals(TrackEventName.LEVELSTEP_FAIL)) {
					
					UMGameAgent.failLevel(data.getString("name"));
					
				} else if (type.equals(TrackEventName.LEVELSTEP_FINISH)) {
					
					UMGameAgent.finishLevel(data.getString("name"));
					
				}
			} else if(_event_name.equals(TrackEventName.EVENTNAME_PURCHASE)) {

				UMGameAgent.pay(
						data.getDouble("price"),
						data.getInt("diamond"),1);

			} else if(_event_name.equals(TrackEventName.EVENTNAME_BONUS)) {

				String type = data.getString("type");

				if (type.equals(TrackEventName.BONUS_COIN)) {

					UMGameAgent.bonus(data.getDouble("count"), data.getInt("id"));

				} else if (type.equals(TrackEventName.BONUS_ITEM)) {

					UMGameAgent.bonus( data.getString("name"),
							data.getInt("count"),
							data.getInt("price"),
							data.getInt("id"));
				}
			} else if(_event_name.equals(TrackEventName.EVENTNAME_CUSTOME)) {
				String event_name = data.getString("name");
				// Every key, including "name", is copied into the map. For example,
				// {"name":"quest","step":"boss"} sends event "quest" with {name=quest, step=boss}.
				JSONObject object = new JSONObject(json_data);
				HashMap<String, String> map = new HashMap<String, String>();
				Iterator<String> keysItr = object.keys();
				while(keysItr.hasNext()) {
				    String key = keysItr.next();
				    String value = object.getString(key);
				    map.put(key, value);
				}
				UMGameAgent.onEvent(mContext, event_name, map);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

}
