// Stand-in for the Baidu map SDK's CoordinateConverter: converts to Baidu's BD09 coordinates with
// the public formulas, GPS (WGS84) through GCJ02 (no shift outside China), COMMON (GCJ02) directly.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the library, which scrolls its choices on wheel views and also builds two- and
 * three-level pickers, this shows one level as a platform single-choice ListView, and a chosen row
 * reaches the listener only through returnData.
 */
public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private static final double A = 6378245.0, EE = 0.00669342162296594323;
    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng p) {
        coord = p;
        return this;
    }

    public LatLng convert() {
        if (coord == null) return null;
        double lat = coord.latitude, lng = coord.longitude;
        if (from == CoordType.GPS && lng > 72.004 && lng < 137.8347 && lat > 0.8293 && lat < 55.8271) {
            double rad = Math.toRadians(lat), m = 1 - EE * Math.sin(rad) * Math.sin(rad), sm = Math.sqrt(m);
            double dLat = shift(lng - 105, lat - 35, 0), dLng = shift(lng - 105, lat - 35, 1);
            lat += dLat * 180 / ((A * (1 - EE)) / (m * sm) * Math.PI);
            lng += dLng * 180 / (A / sm * Math.cos(rad) * Math.PI);
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /** The GCJ02 offset polynomial: latitude part for k 0, longitude part for k 1. */
    private static double shift(double x, double y, int k) {
        double pi = Math.PI;
        double r = (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3;
        if (k == 0) {
            return r - 100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                    + (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3
                    + (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        }
        return r + 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3
                + (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
    }
}
