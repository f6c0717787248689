// Stand-in for the Baidu location SDK's BDLocation: one Android fix in the option's coordinates,
// with the address parts from Android's Geocoder when the option asks for them (else null).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.util.List;

public class BDLocation {
    private final double latitude, longitude;
    private final float radius;
    private String addrStr, province, city, district;

    /** Runs the Geocoder when asked, so it is built off the main thread. */
    BDLocation(Location fix, LocationClientOption option, Context context) {
        LatLng p = new LatLng(fix.getLatitude(), fix.getLongitude());
        if ("bd09ll".equals(option.coorType)) p = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(p).convert();
        latitude = p.latitude;
        longitude = p.longitude;
        radius = fix.getAccuracy();
        if (!option.isNeedAddress) return;
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) return;
            Address a = found.get(0);
            StringBuilder b = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) b.append(a.getAddressLine(i));
            addrStr = b.toString();
            province = a.getAdminArea();
            city = a.getLocality();
            district = a.getSubLocality();
        } catch (IOException | IllegalArgumentException e) {
            // no geocoder answer: the address parts stay null
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
