package com.bririlin.warship;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.txjh.aoyou.aligames";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "game";
    public static final int VERSION_CODE = 142;
    public static final String VERSION_NAME = "1.4.2";
}
