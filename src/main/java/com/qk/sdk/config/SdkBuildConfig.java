package com.qk.sdk.config;

public final class SdkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sdk.test";
    public static final String BUILD_TYPE = "release";
}
