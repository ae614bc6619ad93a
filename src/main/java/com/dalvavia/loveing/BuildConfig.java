package com.dalvavia.loveing;

/**
 * 自动生成的变量
 */

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.dalvavia.loveing";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Vivo";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    public static final boolean isDebug = DEBUG;
    // 网络请求 baseUrl; the system properties loveing.baseUrl and loveing.uploadUrl point them at this machine
    public static final String baseUrl = System.getProperty("loveing.baseUrl", "http://www.app-server.example:8090/");
    public static final String uploadUrl = System.getProperty("loveing.uploadUrl", "http://www.app-server.example:8090/");

}
