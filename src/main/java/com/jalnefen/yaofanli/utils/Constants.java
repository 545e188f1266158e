package com.jalnefen.yaofanli.utils;

import android.os.Build;

public class Constants {
    /**
     * 服务端地址，网站首页和接口都在这里
     */
    public static final String BASE_URL = "http://127.0.0.1:8180";

    /**
     * 机器码
     */
    public static final String MACHINE_CODE = Build.FINGERPRINT;
}
