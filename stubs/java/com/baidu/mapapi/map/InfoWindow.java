// Stand-in for the Baidu map SDK's InfoWindow: a view shown at a map point, yOffset pixels down.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    /** Stand-in accessor for tests: the view this window shows. */
    public View getView() {
        return view;
    }
}
