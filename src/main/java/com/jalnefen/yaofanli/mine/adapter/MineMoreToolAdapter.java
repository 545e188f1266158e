/*
 * Flattens a list of tool groups into one row list for a RecyclerView: each group adds its title
 * String and then its ListBean tools. The row kind is decided at bind time with instanceof, not
 * with view types. All rows share one inflated layout. Tool rows use normal weight and pass clicks
 * to the AdapterListener, while title rows are bold and take no clicks. setData rebuilds the row
 * list and redraws everything.
 */
package com.jalnefen.yaofanli.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.intefaces.AdapterListener;
import com.jalnefen.yaofanli.mine.networks.respond.MineMoreToolRespond;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具分组：每组一行组名，下面是组内的工具
 */
public class MineMoreToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Mixed list of String group titles and ListBean tools, each title placed before its own
     * tools; two groups of 2 and 3 tools give 7 rows.
     */
    private List<Object> mRows = new ArrayList<>();
    private AdapterListener mListener;

    public MineMoreToolAdapter(Context context, List<MineMoreToolRespond> list, AdapterListener listener) {
        mContext = context;
        mListener = listener;
        setData(list);
    }

    /**
     * Clearing first makes repeated calls replace the rows rather than append to them; a null
     * list, or a group whose tool list is null, throws here.
     */
    public void setData(List<MineMoreToolRespond> list) {
        mRows.clear();
        for (MineMoreToolRespond group : list) {
            mRows.add(group.getTitle());
            mRows.addAll(group.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Object row = mRows.get(position);
        TextView title = (TextView) holder.itemView.findViewById(R.id.item_title);
        // Both branches set the typeface and the click listener because a recycled view may last
        // have shown the other row kind.
        if (row instanceof MineMoreToolRespond.ListBean) {
            title.setText(((MineMoreToolRespond.ListBean) row).getTitle());
            title.setTypeface(Typeface.DEFAULT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.setItemClickListener(row, position);
                }
            });
        } else {
            title.setText((String) row);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            // Removes a listener left behind when this recycled view last showed a tool row.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
