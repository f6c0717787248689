// Stand-in for the Baidu location SDK's LocationClient: reports fixes from Android's LocationManager
// (the newest last-known fix of any provider on start/request, then updates while started: GPS only
// when the option opens it), delivered on the main thread. Without location permission nothing is
// reported.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started, waiting;
    private final LocationListener updates = new LocationListener() {
        public void onLocationChanged(Location fix) {
            report(fix);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        request();
    }

    public void requestLocation() {
        if (started) request();
    }

    public void stop() {
        started = false;
        manager().removeUpdates(updates);
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** (Re)subscribes to the providers and reports the newest last-known fix, if any. */
    private void request() {
        LocationManager m = manager();
        Location best = null;
        waiting = true;
        try {
            m.removeUpdates(updates);
            for (String p : m.getProviders(true)) {
                Location fix = m.getLastKnownLocation(p);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
                if (!LocationManager.PASSIVE_PROVIDER.equals(p) && (option.openGps || !LocationManager.GPS_PROVIDER.equals(p))) {
                    m.requestLocationUpdates(p, Math.max(option.scanSpan, 1000), 0, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (best != null) report(best);
    }

    /** Builds the BDLocation off the main thread (the Geocoder may be slow) and hands it to the listeners. */
    private void report(final Location fix) {
        if (!started || (!waiting && option.scanSpan < 1000)) return;
        waiting = false;
        final LocationClientOption o = option;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = new BDLocation(fix, o, context);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) return;
                        for (BDLocationListener l : listeners) l.onReceiveLocation(location);
                    }
                });
            }
        }).start();
    }
}
