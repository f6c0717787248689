// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener: a RecyclerView
// touch listener that reports taps on child views registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    tap(e.getX(), e.getY());
                    return false;
                }
            });
        }
        recyclerView = rv;
        detector.onTouchEvent(e);
        return false;
    }

    private void tap(float x, float y) {
        View row = recyclerView.findChildViewUnder(x, y);
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(row);
        for (int id : holder.getChildClickViewIds()) {
            View v = row.findViewById(id);
            if (v == null || !v.isShown()) continue;
            Rect r = new Rect();
            v.getDrawingRect(r);
            if (v != row) ((ViewGroup) row).offsetDescendantRectToMyCoords(v, r);
            r.offset(row.getLeft(), row.getTop());
            int p = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
            if (r.contains((int) x, (int) y) && p >= 0) {
                onSimpleItemChildClick(adapter, v, p);
                return;
            }
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
