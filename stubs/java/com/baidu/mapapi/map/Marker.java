// Stand-in for the Baidu map SDK's Marker: keeps the options' values from when it was added.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    final boolean draggable;
    final MarkerOptions.MarkerAnimateType animateType;
    private Bundle extraInfo;

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        zIndex = o.zIndex;
        draggable = o.draggable;
        animateType = o.animateType;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Moves this marker to the end of its map's overlays, above the others. */
    public void setToTop() {
        if (map != null && map.overlays.remove(this)) map.overlays.add(this);
    }
}
