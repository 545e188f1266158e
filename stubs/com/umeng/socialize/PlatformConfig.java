package com.umeng.socialize;

/**
 * Stand-in for Umeng's PlatformConfig (share and sign-in service, not rebuilt): keeps the WeChat
 * keys.
 */
public class PlatformConfig {
    private static String sWeixinId;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
    }
}
