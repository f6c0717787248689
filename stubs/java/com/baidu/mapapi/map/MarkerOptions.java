// Stand-in for the Baidu map SDK's MarkerOptions: collects a marker's values.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    /**
     * Fewer animation types than the SDK, which also offers grow.
     */
    public enum MarkerAnimateType { drop, jump }

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    boolean draggable;
    MarkerAnimateType animateType;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        animateType = type;
        return this;
    }

    @Override
    Overlay create() {
        return new Marker(this);
    }
}
