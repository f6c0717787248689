// Stand-in for the Baidu map SDK's Polyline: keeps the options' values from when it was added.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    final List<LatLng> points;
    final int width, color;
    final boolean dottedLine;
    final List<BitmapDescriptor> textures;
    final List<Integer> textureIndex;

    Polyline(PolylineOptions o) {
        points = o.points;
        width = o.width;
        color = o.color;
        dottedLine = o.dottedLine;
        textures = o.textures;
        textureIndex = o.textureIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
