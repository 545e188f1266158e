package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform (share service, not rebuilt): its name.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
