// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, info window, own-location layer,
// camera (MapStatus) and listeners it is given, and draws nothing. Every camera change is reported
// to the status listener at once (start, change, finish); MapView reports taps and drags.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12, 0);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.create();
        o.map = this;
        overlays.add(o);
        return o;
    }

    /** Stand-in accessor for tests: the overlays on the map, bottom first. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.place(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    /** Stand-in accessor for tests: the info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(next(update), true, true);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        move(next(update), true, true);
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** The status after an update: unset parts keep the current values; bounds are fitted into the given size. */
    private MapStatus next(MapStatusUpdate u) {
        if (u.bounds == null) {
            MapStatus s = u.status;
            return new MapStatus(s.target != null ? s.target : status.target, Float.isNaN(s.zoom) ? status.zoom : s.zoom,
                    Float.isNaN(s.overlook) ? status.overlook : s.overlook);
        }
        LatLngBounds b = u.bounds;
        LatLng c = new LatLng((b.northeast.latitude + b.southwest.latitude) / 2, (b.northeast.longitude + b.southwest.longitude) / 2);
        float zoom = status.zoom;
        if (u.width > 0 && u.height > 0) {
            double degPerPx = Math.max((b.northeast.longitude - b.southwest.longitude) / u.width,
                    (b.northeast.latitude - b.southwest.latitude) / (u.height * Math.cos(Math.toRadians(c.latitude))));
            zoom = (float) Math.max(3, Math.min(21, Math.log(360 / (256 * degPerPx)) / Math.log(2)));
        }
        return new MapStatus(c, zoom, status.overlook);
    }

    /** Sets the camera and tells the status listener; start and finish are left out in the middle of a drag. */
    void move(MapStatus s, boolean start, boolean finish) {
        status = s;
        view.place(infoWindow);
        if (statusListener == null) return;
        if (start) statusListener.onMapStatusChangeStart(status);
        statusListener.onMapStatusChange(status);
        if (finish) statusListener.onMapStatusChangeFinish(status);
    }

    MapStatus status() {
        return status;
    }

    void touched(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }

    /** A tap: the topmost marker within radius pixels gets it, otherwise the map point does. */
    void tap(float x, float y, float radius) {
        Projection p = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (!(o instanceof Marker) || ((Marker) o).position == null) continue;
            PointF q = p.toScreen(((Marker) o).position);
            if (Math.hypot(q.x - x, q.y - y) <= radius && markerClickListener != null
                    && markerClickListener.onMarkerClick((Marker) o)) return;
        }
        if (mapClickListener != null) mapClickListener.onMapClick(p.at(x, y));
    }
}
