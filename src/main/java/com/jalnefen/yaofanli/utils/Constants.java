/*
 * Holds app-wide constants: the server base address, read from a JVM system property with a
 * built-in default, and a machine code taken from the build fingerprint.
 */
package com.jalnefen.yaofanli.utils;

import android.os.Build;

public class Constants {
    /**
     * 服务端地址的设置项：网站首页和接口都在这里。默认是本机，在JVM上可用同名的系统属性改成本机的其它端口
     */
    public static final String SERVER_SETTING = "yaofanli.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8180";
    /**
     * Read once when the class loads; setting the property later has no effect.
     */
    public static final String BASE_URL = System.getProperty(SERVER_SETTING, DEFAULT_SERVER);

    /**
     * 机器码
     */
    public static final String MACHINE_CODE = Build.FINGERPRINT;
}
