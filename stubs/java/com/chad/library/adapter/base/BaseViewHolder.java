// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder: view lookup and setters by id, and
// registration of child views whose clicks go to the adapter's item-child click listener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This holds only a few of the library's helpers; setters such as setVisible and setImageResource
 * are absent.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Set<Integer> childClickIds = new LinkedHashSet<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView v = getView(viewId);
        v.setText(value);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        childClickIds.add(viewId);
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = getAdapterPosition() - adapter.getHeaderLayoutCount();
                if (adapter.childClickListener != null && p >= 0) adapter.childClickListener.onItemChildClick(adapter, v, p);
            }
        });
        return this;
    }

    public Set<Integer> getChildClickViewIds() {
        return childClickIds;
    }
}
