// Stand-in for the Baidu map SDK's GeoCoder: reverse geocodes with Android's Geocoder (context from
// SDKInitializer) on a background thread and reports on the main thread to the listener set then.
// Points are BD09; they are turned back to WGS84 for the lookup, and the places' points to BD09.
// Once destroyed it starts no lookup and reports none.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed) return false;
        final LatLng point = option.location;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = lookUp(point);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onGetReverseGeoCodeResult(result);
                    }
                });
            }
        }).start();
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        List<PoiInfo> pois = new ArrayList<>();
        String address = null;
        Context context = SDKInitializer.getContext();
        if (point != null && context != null) {
            LatLng wgs = toWgs84(point);
            try {
                List<Address> found = new Geocoder(context).getFromLocation(wgs.latitude, wgs.longitude, 10);
                for (Address a : found == null ? new ArrayList<Address>() : found) {
                    PoiInfo poi = new PoiInfo();
                    poi.address = lines(a);
                    poi.name = a.getFeatureName() != null ? a.getFeatureName() : poi.address;
                    poi.location = a.hasLatitude() && a.hasLongitude() ? toBd09(new LatLng(a.getLatitude(), a.getLongitude())) : point;
                    if (address == null) address = poi.address;
                    pois.add(poi);
                }
            } catch (IOException | IllegalArgumentException e) {
                // no geocoder service or no answer: reported as not found
            }
        }
        return new ReverseGeoCodeResult(point, address, pois);
    }

    private static String lines(Address a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) b.append(a.getAddressLine(i));
        return b.toString();
    }

    private static LatLng toBd09(LatLng wgs) {
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs).convert();
    }

    /** Inverts toBd09 by fixed-point iteration (the offset changes slowly, so a few steps suffice). */
    private static LatLng toWgs84(LatLng bd) {
        LatLng w = bd;
        for (int i = 0; i < 5; i++) {
            LatLng f = toBd09(w);
            w = new LatLng(w.latitude + bd.latitude - f.latitude, w.longitude + bd.longitude - f.longitude);
        }
        return w;
    }
}
