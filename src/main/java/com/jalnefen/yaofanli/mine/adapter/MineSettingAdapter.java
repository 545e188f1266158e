/*
 * Shows setting rows from a list of SetListBean in one shared layout, each with a title and a
 * value column. The value column is filled only for the row whose key is "set_clear", where it
 * shows the cache size string given to the adapter. Every row click goes to the AdapterListener
 * with its item and position. setData swaps both the list and the cache size and redraws all rows.
 */
package com.jalnefen.yaofanli.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.mine.networks.respond.SettingRespond;

import java.util.List;

/**
 * 设置项，清除缓存一行显示缓存大小
 */
public class MineSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SettingRespond.SetListBean> mList;
    private AdapterListener mListener;
    /**
     * Text shown in the value column of the "set_clear" row; it changes only through the
     * constructor or setData.
     */
    private String mCacheSize;

    public MineSettingAdapter(Context context, List<SettingRespond.SetListBean> list, AdapterListener listener, String cacheSize) {
        mContext = context;
        mList = list;
        mListener = listener;
        mCacheSize = cacheSize;
    }

    /**
     * The list is kept by reference, so changes made to it later appear only after a notify call.
     */
    public void setData(List<SettingRespond.SetListBean> list, String cacheSize) {
        mList = list;
        mCacheSize = cacheSize;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every other row gets an empty value, so a recycled view does not keep the cache size
        // from the clear row.
        final SettingRespond.SetListBean item = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getSet_title());
        ((TextView) holder.itemView.findViewById(R.id.item_value)).setText("set_clear".equals(item.getSet_key()) ? mCacheSize : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setItemClickListener(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
