package org.maifagame.game;

/**
 * Replies handed back to the Lua scripts; the json_ ones are JSON text with a "result" key.
 */
public class ApiResult {
    /**
     * The bare value sits under "result" inside larger replies, as in the UC login reply.
     */
    public static final String successed = "success";
    public static final String json_successed = "{\"result\":\"success\"}";
    public static final String json_failure = "{\"result\":\"failure\"}";
    public static final String json_cancel = "{\"result\":\"cancel\"}";
}
