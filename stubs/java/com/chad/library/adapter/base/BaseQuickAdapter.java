// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter over a list
// with one row layout, an optional header and empty view, item/child click listeners and load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER = 0x10000111, EMPTY = 0x10000555;

    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }

    public interface OnItemLongClickListener { boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position); }

    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }

    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private View header, empty;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreView;
    private boolean loading, loadEnded, onlyWhenFull;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = loadEnded = false;
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        empty = view;
        notifyDataSetChanged();
    }

    /**
     * Only one header is kept here; the library keeps a header layout that addHeaderView can fill
     * with several.
     */
    public void setHeaderView(View view) {
        header = view;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return header == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener l) { clickListener = l; }

    public void setOnItemLongClickListener(OnItemLongClickListener l) { longClickListener = l; }

    public void setOnItemChildClickListener(OnItemChildClickListener l) { childClickListener = l; }

    /** The listener is asked for more when the last row is bound, until loadMoreEnd(). */
    public void setOnLoadMoreListener(RequestLoadMoreListener l, RecyclerView recyclerView) {
        loadMoreListener = l;
        loadMoreView = recyclerView;
    }

    public void loadMoreComplete() { loading = false; }

    public void loadMoreEnd() { loading = false; loadEnded = true; }

    /** A failed load: more is asked for again when the last row is bound next. */
    public void loadMoreFail() { loading = false; }

    /** From now on more is asked for only when the rows overflow the list. */
    public void disableLoadMoreIfNotFullPage() { onlyWhenFull = true; }

    int getDefItemViewType(T item) { return 0; }

    int getLayoutId(int viewType) { return layoutResId; }

    @Override
    public int getItemCount() {
        // The library resets paging only in setNewData; here it also resets whenever the count is
        // read for an empty list.
        if (data.isEmpty()) {
            loading = loadEnded = false; // a cleared list starts paging again
            if (empty != null) return 1;
        }
        return getHeaderLayoutCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty() && empty != null) return EMPTY;
        if (position < getHeaderLayoutCount()) return HEADER;
        return getDefItemViewType(data.get(position - getHeaderLayoutCount()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER || viewType == EMPTY) {
            View v = viewType == HEADER ? header : empty;
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(v);
            return (K) new BaseViewHolder(box);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (clickListener != null && p >= 0) clickListener.onItemClick(BaseQuickAdapter.this, v, p);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int p = holder.getAdapterPosition() - getHeaderLayoutCount();
                return longClickListener != null && p >= 0 && longClickListener.onItemLongClick(BaseQuickAdapter.this, v, p);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER || type == EMPTY) return;
        convert(holder, data.get(position - getHeaderLayoutCount()));
        // Unlike the library, there is no load-more footer row: more is asked for when the last
        // data row is bound, and a failed load shows no tap-to-retry view.
        if (loadMoreListener != null && position == getItemCount() - 1 && !loading && !loadEnded) {
            loading = true;
            loadMoreView.post(new Runnable() {
                @Override
                public void run() {
                    // The library checks for a full page once, when disableLoadMoreIfNotFullPage
                    // is called; here the flag stays set and is tested at every request.
                    if (onlyWhenFull && !loadMoreView.canScrollVertically(-1) && !loadMoreView.canScrollVertically(1)) {
                        loading = false;
                    } else {
                        loadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }
}
