/*
 * Shows arbitrary objects one per row as String.valueOf text, so each row reads whatever the
 * element's toString returns, such as the record line built by OrderSearchRespond.ListBean. The
 * list is held by reference: the owner changes it in place and then notifies the adapter. Clicks
 * pass the element and its position to the AdapterListener.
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

import java.util.List;

/**
 * 一行一条记录
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Shared with the owner; BalanceFragment refills this same instance and calls
     * notifyDataSetChanged.
     */
    private List<Object> mList;
    private AdapterListener mListener;

    public OrderListAdapter(Context context, List<Object> list, AdapterListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_row, parent, false)) {
        };
    }

    /**
     * String.valueOf turns a null element into the text "null" instead of throwing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(String.valueOf(mList.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setItemClickListener(mList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
