/*
 * Binds a list of goods to cards inflated from a layout the caller chooses; each card shows the
 * title, the price after a yuan sign and an image loaded by ImageLoader. addData appends a page to
 * the same list and refreshes everything. The list is held by reference, so the caller's list and
 * the adapter's are the same object.
 */
package com.jalnefen.yaofanli.zp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.utils.ImageLoader;
import com.jalnefen.yaofanli.zp.model.GoodList;

import java.util.List;

/**
 * 商品卡片：图片、标题和价格
 */
public class GoodRcAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int mLayoutId;
    private List<GoodList.GoodListBean> mList;

    /**
     * The layout must contain views with ids good_title, good_price and good_img, since binding
     * looks them up by those ids.
     */
    public GoodRcAdpter(int layoutId, List<GoodList.GoodListBean> list) {
        mLayoutId = layoutId;
        mList = list;
    }

    /**
     * 追加一页商品
     */
    public void addData(List<GoodList.GoodListBean> list) {
        // Appends into the list passed at construction, so that list must accept additions.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodList.GoodListBean item = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.good_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.good_price)).setText("¥" + item.getPrice());
        ImageLoader.loadImage(item.getImg(), (ImageView) holder.itemView.findViewById(R.id.good_img));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
