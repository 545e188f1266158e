/*
 * Adds only the layout constructor, giving PullRecyclerView's behaviour under this name for use in
 * layouts.
 */
package com.jalnefen.yaofanli.view.widget.pullview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中使用的下拉列表
 */
public class PullRecyclerView_ extends PullRecyclerView {
    public PullRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
