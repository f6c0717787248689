// Stand-in for the Baidu map SDK's PolylineOptions: collects a line's values; a line needs two
// points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int width, color;
    boolean dottedLine;
    List<BitmapDescriptor> textures;
    List<Integer> textureIndex;

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) throw new IllegalArgumentException("points count can not less than 2");
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        this.textures = new ArrayList<>(textures);
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        this.textureIndex = new ArrayList<>(textureIndex);
        return this;
    }

    @Override
    Overlay create() {
        return new Polyline(this);
    }
}
