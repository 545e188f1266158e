/*
 * Immutable event carrying a new title string for the order page, set in the constructor and read
 * through getTitle.
 */
package com.jalnefen.yaofanli.mine.model;

/**
 * 更新订单页标题
 */
public class RefreshTitleEven {
    private String title;

    public RefreshTitleEven(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
