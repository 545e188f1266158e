/*
 * Plain event that carries a refresh flag and a tag string naming where it came from.
 */
package com.jalnefen.yaofanli.intefaces;

/**
 * 刷新事件，tag 说明来源（如 "fromWx"）
 */
public class RefreshListener {
    public boolean refresh;
    public String tag;

    public RefreshListener(boolean refresh, String tag) {
        this.refresh = refresh;
        this.tag = tag;
    }
}
