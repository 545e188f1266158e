/*
 * A ViewPager that shows caller-supplied views as pages, inset 48dp on each side with padding
 * clipping off so neighbouring pages show at the edges, and scales each page by its distance from
 * the centre. setViewList wraps the list in a PagerAdapter that adds and removes those same view
 * objects. Page selections are forwarded to an OnPageSelectListener.
 */
package com.jalnefen.yaofanli.zp.galleryVpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊式的ViewPager：两边露出缩小的相邻页
 */
public class CoverFlowViewPager extends ViewPager {
    private List<View> mViews = new ArrayList<>();
    private OnPageSelectListener mListener;

    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (48 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setClipToPadding(false);
        // Keeps two pages on each side attached, so the side previews are already laid out.
        setOffscreenPageLimit(2);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Subtracting paddingLeft divided by page width shifts the position reference to
                // the padded page's resting place: with 96 px padding and a 480 px page, 0.2 is
                // subtracted, so a page at position 0.2 gets offset 0.
                float offset = Math.abs(position - getPaddingLeft() / (float) Math.max(1, page.getWidth()));
                // Scale falls linearly with a floor of 0.85: offset 0.5 gives 0.925, offset 1
                // gives 0.85 and offset 2 is clamped to 0.85.
                float scale = Math.max(0.85f, 1 - 0.15f * offset);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) mListener.select(position);
            }
        });
    }

    /**
     * A new adapter is created on every call, replacing the previous one.
     */
    public void setViewList(List<View> views) {
        mViews = views;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view is added directly, so it must not already have another parent, and the
                // view itself is the key isViewFromObject matches.
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        mListener = listener;
    }
}
