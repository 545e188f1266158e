package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (share service, not rebuilt): a share platform by name.
 */
public class Platform {
    private final String mName;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
