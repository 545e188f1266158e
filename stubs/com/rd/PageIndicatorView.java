package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PageIndicatorView (not served by Maven Central): a row of dots, the selected one
 * dark.
 */
public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    public void setSelection(int selection) {
        mSelection = selection;
        invalidate();
    }

    public int getSelection() {
        return mSelection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots use fixed greys and have no animation, unlike the library, where colours and
        // animation type are set through attributes.
        float radius = getHeight() / 4f;
        float start = (getWidth() - (mCount * 4 - 2) * radius) / 2 + radius;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * 4 * radius, getHeight() / 2f, radius, mPaint);
        }
    }
}
