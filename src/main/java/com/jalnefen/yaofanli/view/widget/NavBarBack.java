/*
 * Title bar built by inflating a layout into this FrameLayout and looking up its left, title and
 * right text views. Taps on the left and right views are forwarded to one optional listener; the
 * title and right text are set directly.
 */
package com.jalnefen.yaofanli.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnefen.yaofanli.R;

/**
 * 标题栏：左边返回，中间标题，右边文字
 */
public class NavBarBack extends FrameLayout {
    private TextView mLeft;
    private TextView mTitle;
    private TextView mRight;
    private OnMenuClickListener mListener;

    public NavBarBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the findViewById calls, since the child views only exist once
        // the layout is attached to this container.
        inflate(context, R.layout.nav_bar_back, this);
        mLeft = (TextView) findViewById(R.id.nav_left);
        mTitle = (TextView) findViewById(R.id.nav_title);
        mRight = (TextView) findViewById(R.id.nav_right);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on either side do nothing.
                if (mListener != null) mListener.onLeftMenuClick(v);
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onRightMenuClick(v);
            }
        });
    }

    public void setMiddleTitle(String title) {
        mTitle.setText(title);
    }

    public void setRightTxt(String text) {
        mRight.setText(text);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    /**
     * A class with empty methods rather than an interface, so a caller can override just the side
     * it needs.
     */
    public static class OnMenuClickListener {
        public void onLeftMenuClick(View view) {
        }

        public void onRightMenuClick(View view) {
        }
    }
}
