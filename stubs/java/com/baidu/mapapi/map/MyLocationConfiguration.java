// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the own-location layer shows;
// FOLLOWING keeps the map centred on it.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /**
     * Only two modes here; the SDK's LocationMode also has COMPASS, which this stub cannot be
     * given.
     */
    public enum LocationMode { NORMAL, FOLLOWING }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;
    final int accuracyCircleFillColor, accuracyCircleStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this(mode, enableDirection, customMarker, 0, 0);
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
        this.accuracyCircleFillColor = accuracyCircleFillColor;
        this.accuracyCircleStrokeColor = accuracyCircleStrokeColor;
    }
}
