/*
 * Shows pages of entries, each page being one inner list drawn as a vertical column of text lines
 * built in code. Each holder is a padded LinearLayout created once and refilled on every bind. A
 * tap on a line passes that entry and its page index to the AdapterListener.
 */
package com.jalnefen.yaofanli.zp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.zp.model.MamaModel;

import java.util.List;

/**
 * 横向滑动的交易动态，每页一列
 */
public class XiaoguoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<List<MamaModel.BusinessBean.ListBeanX>> mList;
    private AdapterListener mListener;

    public XiaoguoAdapter(Context context, List<List<MamaModel.BusinessBean.ListBeanX>> list, AdapterListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    /**
     * Replaces the whole outer list and rebinds every page.
     */
    public void setData(List<List<MamaModel.BusinessBean.ListBeanX>> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        // 8dp converted to pixels with the screen density, e.g. density 2.0 gives 16 px on each
        // side.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        // Holders are recycled between pages, so the old lines are removed before this page's
        // lines are added.
        page.removeAllViews();
        // One line per entry in the inner list; an empty inner list gives an empty padded page.
        for (final MamaModel.BusinessBean.ListBeanX item : mList.get(position)) {
            TextView line = new TextView(mContext);
            line.setText(item.getTitle());
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page index, not the line's index within the page, and the
                    // listener must not be null.
                    mListener.setItemClickListener(item, position);
                }
            });
            page.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
