/*
 * Feeds BalanceBean items to the base auto-scrolling text view, showing each by its title;
 * getTextOf reads it without a null check, so the list must hold no null items.
 */
package com.jalnefen.yaofanli.zp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnefen.yaofanli.view.widget.BaseAutoScrollUpTextView;
import com.jalnefen.yaofanli.zp.model.MamaModel;

/**
 * 妈妈VIP页面轮换显示的收益动态
 */
public class ScrollUpAdvertisementView extends BaseAutoScrollUpTextView<MamaModel.BalanceBean> {
    public ScrollUpAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTextOf(MamaModel.BalanceBean item) {
        return item.getTitle();
    }
}
