// Stand-in for the Baidu map SDK's Projection: a linear projection around the map centre, with
// 256-pixel tiles at the zoom (360 / (256 * 2^zoom) degrees of longitude per pixel).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final LatLng centre;
    private final double degPerPx, cos, cx, cy;

    Projection(MapStatus status, int width, int height) {
        centre = status.target;
        degPerPx = 360 / (256 * Math.pow(2, status.zoom));
        cos = Math.cos(Math.toRadians(centre.latitude));
        cx = width / 2.0;
        cy = height / 2.0;
    }

    public LatLng fromScreenLocation(Point p) {
        return at(p.x, p.y);
    }

    LatLng at(double x, double y) {
        return new LatLng(centre.latitude - (y - cy) * degPerPx * cos, centre.longitude + (x - cx) * degPerPx);
    }

    PointF toScreen(LatLng p) {
        return new PointF((float) (cx + (p.longitude - centre.longitude) / degPerPx),
                (float) (cy - (p.latitude - centre.latitude) / (degPerPx * cos)));
    }
}
