// Stand-in for SmartRefreshLayout 1.x: a FrameLayout around one content view; pulling the content down
// (while nothing under the finger can scroll up) by 60dp and releasing calls the refresh listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean refreshing, pulling;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as the pull gesture does. */
    public void autoRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        View content = getChildAt(0);
        float pull = Math.max(0, (e.getY() - downY) / 2);
        int action = e.getActionMasked();
        if (content != null) content.setTranslationY(pulling && action == MotionEvent.ACTION_MOVE ? pull : 0);
        if (action == MotionEvent.ACTION_UP && pulling && pull > 60 * getResources().getDisplayMetrics().density) autoRefresh();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) pulling = false;
        return true;
    }

    private boolean track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling && !refreshing && getChildCount() > 0) {
            pulling = e.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && !canScrollUp(getChildAt(0), e.getX() - getChildAt(0).getLeft(), e.getY() - getChildAt(0).getTop());
        }
        return pulling;
    }

    /** Whether v, or a view under (x, y) inside it, is scrolled away from its top. */
    private static boolean canScrollUp(View v, float x, float y) {
        if (v.canScrollVertically(-1)) return true;
        if (!(v instanceof ViewGroup)) return false;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c.getVisibility() != VISIBLE) continue;
            if (c.getTop() < 0) return true; // e.g. a collapsed AppBarLayout
            float cx = x + g.getScrollX() - c.getLeft(), cy = y + g.getScrollY() - c.getTop();
            if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight() && canScrollUp(c, cx, cy)) return true;
        }
        return false;
    }
}
