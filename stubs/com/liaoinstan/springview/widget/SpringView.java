package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for liaoinstan's SpringView (not served by Maven Central): a pull-to-refresh container.
 * Dragging down further than the threshold while enabled shows the header and calls onRefresh;
 * onFinishFreshAndLoad hides the header again.
 */
public class SpringView extends LinearLayout {
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener mListener;
    private View mHeader;
    private boolean mEnable = true;
    private float mDownY;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Empty in this stub, so the type is ignored. In SpringView the type chooses whether the
     * header overlaps the content or follows it.
     */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isRefreshing() {
        return mHeader != null && mHeader.getVisibility() == VISIBLE;
    }

    public void onFinishFreshAndLoad() {
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mEnable && !isRefreshing()
                && ev.getY() - mDownY > getResources().getDisplayMetrics().density * 80) {
            if (mHeader != null) {
                mHeader.setVisibility(VISIBLE);
            }
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
