package com.liaoinstan.springview.container;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for SpringView's AliHeader (library not served by Maven Central): the picture shown
 * above the content while a refresh runs.
 */
public class AliHeader extends ImageView {
    public AliHeader(Context context, int drawableRes, boolean showText) {
        super(context);
        setImageResource(drawableRes);
    }
}
