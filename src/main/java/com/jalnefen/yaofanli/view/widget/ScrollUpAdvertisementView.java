/*
 * Rotating text view over article entries from the mine page response; each entry shows its title,
 * and a click reports that entry's index in the list.
 */
package com.jalnefen.yaofanli.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnefen.yaofanli.mine.networks.respond.MineRespond;

/**
 * 我的页面轮换显示的文章标题
 */
public class ScrollUpAdvertisementView extends BaseAutoScrollUpTextView<MineRespond.ArticleListBean> {
    public ScrollUpAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTextOf(MineRespond.ArticleListBean item) {
        return item.getTitle();
    }
}
