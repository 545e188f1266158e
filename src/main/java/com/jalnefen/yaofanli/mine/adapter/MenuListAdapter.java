/*
 * Binds a list of HrefBean items into cells that show each item's title and icon. A tapped cell
 * reports its item and position to the AdapterListener. setData swaps in a new list and redraws
 * everything.
 */
package com.jalnefen.yaofanli.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.utils.ImageLoader;
import com.jalnefen.yaofanli.zp.model.HrefBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具宫格：图标和名称
 */
public class MenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<? extends HrefBean> mList;
    private AdapterListener mListener;

    public MenuListAdapter(Context context, List<? extends HrefBean> list, AdapterListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    public void setData(List<? extends HrefBean> list) {
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
        mList = list == null ? new ArrayList<HrefBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // cell.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // item and position are final so the click listener below can capture this bind's values.
        final HrefBean item = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getTitle());
        ImageLoader.loadImage(item.getIcon(), (ImageView) holder.itemView.findViewById(R.id.item_icon));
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
