/*
 * Adds only the attribute-set constructor, so the title bar can be named in layouts with
 * NavBarBack's behaviour unchanged.
 */
package com.jalnefen.yaofanli.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中使用的标题栏
 */
public class NavBarBack_ extends NavBarBack {
    public NavBarBack_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
