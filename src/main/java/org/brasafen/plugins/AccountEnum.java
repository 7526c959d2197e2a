package org.brasafen.plugins;

/**
 * The account types reported to the Lua scripts at login.
 */
public enum AccountEnum {
    /**
     * The login reply's account_type is "uc", spelled the same as this constant.
     */
    uc
}
