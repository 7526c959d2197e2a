/*
 * Holds the strings that Lua and the Java helpers share: event names, level steps, bonus types and
 * UC role-data ids.
 */
package org.maifagame.game;

/**
 * Names the Lua scripts pass to the analytics helpers and to UCHelper.submitePlayerData.
 */
public class TrackEventName {
    public static final String EVENTNAME_REGISTER = "register";
    public static final String EVENTNAME_LOGIN = "login";
    public static final String EVENTNAME_BUY = "buy";
    public static final String EVENTNAME_USE = "use";
    public static final String EVENTNAME_GET = "get";
    public static final String EVENTNAME_CONSUME = "consume";
    public static final String EVENTNAME_LEVELUP = "levelup";
    public static final String EVENTNAME_LEVEL = "level";
    public static final String EVENTNAME_PURCHASE = "purchase";
    public static final String EVENTNAME_BONUS = "bonus";
    public static final String EVENTNAME_CUSTOME = "custom";

    /**
     * Umeng reads start, fail and finish under the level event's type key. DataEye reads begin,
     * fail and complete under step, so start and begin are not interchangeable, and an unknown
     * value such as restart is dropped.
     */
    public static final String LEVELSTEP_START = "start";
    public static final String LEVELSTEP_BEGIN = "begin";
    public static final String LEVELSTEP_FAIL = "fail";
    public static final String LEVELSTEP_FINISH = "finish";
    public static final String LEVELSTEP_COMPLETE = "complete";

    /**
     * Umeng's bonus event chooses between coin and item by its type key; any other type logs
     * nothing.
     */
    public static final String BONUS_COIN = "coin";
    public static final String BONUS_ITEM = "item";

    /**
     * Only these three ids reach UC's submitRoleData; UCHelperTest shows login is not forwarded.
     */
    public static final String SUBMITEID_CREATEROLE = "create_role";
    public static final String SUBMITEID_LEVELUP = "level_up";
    public static final String SUBMITEID_ENTERSERVER = "enter_server";
}
