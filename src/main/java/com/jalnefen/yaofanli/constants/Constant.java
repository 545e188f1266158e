/*
 * Holds one mutable static flag, shared across the process and false until set.
 */
package com.jalnefen.yaofanli.constants;

public class Constant {
    /**
     * 分类页发起了扫码，扫码结果用来搜索商品
     */
    public static boolean SCREENTYPE = false;
}
