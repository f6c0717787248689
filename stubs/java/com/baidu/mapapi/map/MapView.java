// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout holding a BaiduMap. It draws no
// tiles; a tap goes to the marker under it or to the map, a drag pans the map, and the info window's
// view is placed over its map point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControls = true;
    private float lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        map.touched(e);
        float dx = e.getX() - lastX, dy = e.getY() - lastY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return true;
                MapStatus s = map.status();
                map.move(new MapStatus(map.getProjection().at(getWidth() / 2.0 - dx, getHeight() / 2.0 - dy), s.zoom, s.overlook), !dragging, false);
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.move(map.status(), false, true);
                else if (e.getActionMasked() == MotionEvent.ACTION_UP) map.tap(e.getX(), e.getY(), 24 * getResources().getDisplayMetrics().density);
                dragging = false;
                return true;
            default:
                return true;
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }

    /** Puts the window's view into this layout, centred above its point (the point plus yOffset). */
    void place(InfoWindow w) {
        if (w == null) return;
        View v = w.view;
        if (v.getParent() != this) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        PointF p = map.getProjection().toScreen(w.position);
        v.setTranslationX(p.x - v.getWidth() / 2f);
        v.setTranslationY(p.y + w.yOffset - v.getHeight());
    }
}
