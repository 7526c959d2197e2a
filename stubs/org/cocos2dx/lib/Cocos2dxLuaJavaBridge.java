// Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua VM here, so each call is logged
// with the Lua function handle and the value Lua would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionId + " <- " + value);
        return 0;
    }
}
