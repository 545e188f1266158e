/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and adds an optional header view and load-more
 * detection. The inner RecyclerView always uses HeaderAdapter, which shifts the caller's adapter
 * down by one row when a header is set and forwards view types, holders and binding. Pulling down
 * calls onRefresh; scrolling until the list cannot move further down calls onLoadMore, and
 * finishLoad must follow either one to stop the spinner, clear the loading flag and say whether
 * more pages exist.
 */
package com.jalnefen.yaofanli.view.widget.pullview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带头部的列表：下拉刷新，滑到底部时加载更多
 */
public class PullRecyclerView extends SwipeRefreshLayout {
    /**
     * View type reserved for the header, so the wrapped adapter must not use Integer.MIN_VALUE for
     * its own types.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private final RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private View mHeaderView;
    private OnPullListener mListener;
    /**
     * mLoadMore is the caller's switch, mHasMore comes from the last finishLoad, and mLoading
     * blocks repeated triggers until finishLoad runs.
     */
    private boolean mLoadMore = true;
    private boolean mHasMore = true;
    private boolean mLoading = false;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.setAdapter(new HeaderAdapter());
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) mListener.onRefresh(mRecyclerView);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires many times per gesture, so setting mLoading before the callback
                // limits it to one load until finishLoad. canScrollVertically(1) being false means
                // the bottom is reached, and a wrapped adapter with no items never triggers load
                // more, even with a header shown.
                if (mLoadMore && mHasMore && !mLoading && mListener != null && mAdapter != null
                        && mAdapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1)) {
                    mLoading = true;
                    mListener.onLoadMore(recyclerView);
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Any change in the caller's adapter becomes a full refresh of the wrapper, because every
        // wrapped position is shifted by the header offset.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        // Refreshes the wrapper so it picks up the new adapter's item count.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Adding or removing the header shifts every row, so all rows are rebound.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void enableLoadMore(boolean enable) {
        mLoadMore = enable;
    }

    /**
     * 结束刷新或加载，hasMore 为false时不再加载更多
     */
    public void finishLoad(boolean hasMore) {
        // Must be called after each onRefresh or onLoadMore, or mLoading stays true and load more
        // never fires again; passing false stops load more until a later finishLoad(true).
        setRefreshing(false);
        mLoading = false;
        mHasMore = hasMore;
    }

    public interface OnPullListener {
        void onRefresh(RecyclerView recyclerView);

        void onLoadMore(RecyclerView recyclerView);
    }

    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int offset() {
            // The header occupies position 0 when present: with a header and 10 items the count is
            // 11 and position 3 maps to wrapped item 2.
            return mHeaderView == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? TYPE_HEADER : mAdapter.getItemViewType(position - offset());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The header gets full width and wraps its own height.
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(mHeaderView) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header rows have nothing to bind; other rows are bound with the offset removed.
            if (position >= offset()) mAdapter.onBindViewHolder(holder, position - offset());
        }

        @Override
        public int getItemCount() {
            // Without a wrapped adapter only the header row, if any, is shown.
            return offset() + (mAdapter == null ? 0 : mAdapter.getItemCount());
        }
    }
}
