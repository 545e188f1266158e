/*
 * A ScrollView with no added behaviour, only the constructor used when inflating from layout XML.
 */
package com.jalnefen.yaofanli.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
