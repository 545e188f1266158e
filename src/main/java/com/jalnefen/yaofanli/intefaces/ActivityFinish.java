/*
 * Event whose finish flag, when true, makes each registered BaseActivity close.
 */
package com.jalnefen.yaofanli.intefaces;

/**
 * 关闭页面（如退出登录后）
 */
public class ActivityFinish {
    public boolean finish;

    public ActivityFinish(boolean finish) {
        this.finish = finish;
    }
}
