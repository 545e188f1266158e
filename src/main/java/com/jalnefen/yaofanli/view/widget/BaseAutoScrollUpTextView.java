/*
 * Keeps a list of items and shows one item's text at a time, stepping to the next after a fixed
 * delay and wrapping at the end. setData shows the first item, start schedules a self-reposting
 * runnable and stop removes it; clicks report the index currently shown. Subclasses supply only
 * the text for each item.
 */
package com.jalnefen.yaofanli.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时向上轮换显示一组文字，点击时回调当前的位置
 */
public abstract class BaseAutoScrollUpTextView<T> extends TextView {
    private List<T> mData = new ArrayList<>();
    private int mPosition;
    /**
     * Delay in milliseconds, read each time the runnable reposts itself, so a setTimer call
     * applies from the next step.
     */
    private long mTimer = 3000;
    private OnItemClickListener mListener;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps back to zero: with 3 items positions go 0, 1, 2, 0, and reposting
            // keeps the loop running until stop removes it.
            show((mPosition + 1) % mData.size());
            postDelayed(this, mTimer);
        }
    };

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mData.isEmpty()) mListener.onItemClick(mPosition);
            }
        });
    }

    /**
     * 一项要显示的文字
     */
    protected abstract String getTextOf(T item);

    public void setData(List<T> data) {
        mData = data;
        // An empty list leaves the previous text on screen.
        if (!data.isEmpty()) show(0);
    }

    public void setTimer(long timer) {
        mTimer = timer;
    }

    public void start() {
        // Removing first prevents two loops from running at once when start is called twice.
        stop();
        // A single item has nothing to rotate to, so no loop is scheduled.
        if (mData.size() > 1) postDelayed(mNext, mTimer);
    }

    public void stop() {
        removeCallbacks(mNext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private void show(int position) {
        mPosition = position;
        setText(getTextOf(mData.get(position)));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
