/*
 * Menu grid adapter for tool entries from the mama model; all behaviour comes from
 * MenuListAdapter, and this class only fixes the item type of the list passed in.
 */
package com.jalnefen.yaofanli.zp.adapter;

import android.content.Context;

import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.mine.adapter.MenuListAdapter;
import com.jalnefen.yaofanli.zp.model.MamaModel;

import java.util.List;

/**
 * 妈妈VIP页面的工具宫格
 */
public class MyMenuListAdapter extends MenuListAdapter {
    public MyMenuListAdapter(Context context, List<MamaModel.BibeiGongjuBean.ListBeanXX> list, AdapterListener listener) {
        super(context, list, listener);
    }
}
