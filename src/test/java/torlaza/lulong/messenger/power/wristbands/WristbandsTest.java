/*
 * Drives the wristband screens under Robolectric against the stub server. The home tests log in
 * through the wristband network client and open WristbandsHomeActivity with the login's data as
 * its "data" extra. They then read the map overlays, info window, toasts and views. The @Before
 * step grants location permission, sets a last-known GPS fix and registers a place and address for
 * that point, so the home screen's location and address lookups have answers. The track, health
 * and my-wristbands tests build their activities directly, with no login.
 */
package torlaza.lulong.messenger.power.wristbands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.util.DateUtil;
import torlaza.lulong.messenger.power.wristbands.adapter.MyWristbandsAdapter;
import torlaza.lulong.messenger.power.wristbands.bean.WLogin;
import torlaza.lulong.messenger.power.wristbands.fragment.sport.SportFragment;
import torlaza.lulong.messenger.power.wristbands.healthy.HealthyActivity;
import torlaza.lulong.messenger.power.wristbands.home.HomeDialog;
import torlaza.lulong.messenger.power.wristbands.home.WristbandsHomeActivity;
import torlaza.lulong.messenger.power.wristbands.mine.WMineActivity;
import torlaza.lulong.messenger.power.wristbands.my.MyWristbandsActivity;
import torlaza.lulong.messenger.power.wristbands.net.NetWorkForWristbands;
import torlaza.lulong.messenger.power.wristbands.track.WTrackActivity;
import torlaza.lulong.messenger.power.wristbands.view.CircleProgress;

/** The wristband app, entered as the portal's 手环 tab enters it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class WristbandsTest extends AppTest {

    /**
     * The user id whose login the tests expect to carry a bound device: they assert its marker at
     * 39.897236, 118.893214, wristband number 860101 and battery 80.
     */
    private static final String WITH_DEVICE = "3f2a9c1e-5b7d-4e21-9a0c-1d2e3f4a5b6c";
    /**
     * The user id whose login the tests expect to have no device: its DeviceLat_BD is asserted to
     * be the empty string.
     */
    private static final String NO_DEVICE = "c5e07a93-2d18-4b6f-8e4a-93b1f0d6a7e5";
    private static final String ADDRESS = "河北省秦皇岛市卢龙县永平大街";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceHasAFixAndAPlace() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fix(39.8915, 118.8745);
        Places.set(Places.place(39.8915, 118.8745, "永平大街", ADDRESS));
    }

    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The portal's 手环 tab: {"UserId": prefs userID} posted through the wristband client. */
    private static WLogin login(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        return NetWorkForWristbands.getLoginApi().loginApi(body).blockingFirst();
    }

    /**
     * Fails fast unless the login code is 0. setup() then runs the activity through create, start
     * and resume with the login data as the "data" extra.
     */
    private WristbandsHomeActivity openHome(String userId) {
        WLogin wLogin = login(userId);
        assertEquals(0, wLogin.getCode());
        Intent intent = new Intent(app, WristbandsHomeActivity.class).putExtra("data", wLogin.getData());
        return Robolectric.buildActivity(WristbandsHomeActivity.class, intent).setup().get();
    }

    /**
     * Converts the MapView's middle pixel back to a map coordinate, which is how the tests read
     * where the map is centred.
     */
    private static LatLng centre(MapView view) {
        return view.getMap().getProjection().fromScreenLocation(new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    /** A finger tap on the map at the point. */
    private static void tap(MapView view, LatLng p) {
        LatLng a = view.getMap().getProjection().fromScreenLocation(new Point(0, 0));
        LatLng b = view.getMap().getProjection().fromScreenLocation(new Point(100, 100));
        float x = (float) ((p.longitude - a.longitude) / (b.longitude - a.longitude) * 100);
        float y = (float) ((p.latitude - a.latitude) / (b.latitude - a.latitude) * 100);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void homeShowsTheDeviceItsAddressAndBattery() throws Exception {
        WristbandsHomeActivity home = openHome(WITH_DEVICE);
        final MapView mapView = home.findViewById(R.id.w_home_mapview);
        final BaiduMap map = mapView.getMap();
        // The device marker is the only overlay the home map is expected to hold.
        waitUntil(() -> map.getOverlays().size() == 1);
        final Marker marker = (Marker) map.getOverlays().get(0);
        // Positions are compared to 1e-9 degrees, so the marker must sit at exactly the
        // coordinates the login returned.
        assertEquals(39.897236, marker.getPosition().latitude, 1e-9);
        assertEquals(118.893214, marker.getPosition().longitude, 1e-9);
        // The tap is repeated on every poll until the info window shows ADDRESS. A tap that comes
        // before the marker's address has arrived is therefore simply retried.
        waitUntil(() -> {
            tap(mapView, marker.getPosition());
            TextView address = map.getInfoWindow().getView().findViewById(R.id.dialog_home_electromobile_location);
            return ADDRESS.equals(address.getText().toString());
        });
        TextView num = map.getInfoWindow().getView().findViewById(R.id.dialog_home_electromobile_num);
        assertEquals("手环号:860101", num.getText().toString());
        // A tap 0.01 degrees north of the marker lands on bare map and must close the info window.
        tap(mapView, new LatLng(marker.getPosition().latitude + 0.01, marker.getPosition().longitude));
        assertEquals(null, map.getInfoWindow());
        // Advances the main looper by four seconds so that work posted for up to that long has run
        // before the battery bar is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(80, ((ProgressBar) home.findViewById(R.id.battery_bar)).getProgress());
    }

    @Test
    public void homeOfAUserWithNoDeviceSaysSo() throws Exception {
        WristbandsHomeActivity home = openHome(NO_DEVICE);
        // The login data arrives as a Serializable extra, so the test reads back exactly what
        // openHome passed.
        WLogin.DataBean data = (WLogin.DataBean) home.getIntent().getSerializableExtra("data");
        assertEquals(NO_DEVICE, data.getUserId());
        assertEquals("", data.getDeviceLat_BD());
        // With no device, the home screen is expected to toast this message and add no marker.
        waitUntil(() -> "尚未绑定手环".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((MapView) home.findViewById(R.id.w_home_mapview)).getMap().getOverlays().isEmpty());
    }

    @Test
    public void relocateRecentresAndTakesAFreshFix() throws Exception {
        WristbandsHomeActivity home = openHome(WITH_DEVICE);
        final MapView mapView = home.findViewById(R.id.w_home_mapview);
        waitUntil(() -> mapView.getMap().getOverlays().size() == 1);
        // The first fix converted from GPS to the map's BD coordinates; this is where the map
        // should still be centred right after the relocate click.
        LatLng first = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(39.8915, 118.8745)).convert();
        // The new fix is set before the click so that the fresh location request triggered by the
        // click finds it as the newest last-known fix.
        fix(39.9012, 118.8803);
        final LatLng moved = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(39.9012, 118.8803)).convert();
        home.findViewById(R.id.w_home_relocation).performClick();
        // 1e-4 degrees is about ten metres, so the map must not have moved yet when the click
        // returns.
        assertEquals(first.latitude, centre(mapView).latitude, 1e-4);
        assertEquals(first.longitude, centre(mapView).longitude, 1e-4);
        // the fresh fix fits the user's new place and the device on the map
        waitUntil(() -> Math.abs(centre(mapView).latitude - (moved.latitude + 39.897236) / 2) < 1e-4
                && Math.abs(centre(mapView).longitude - (moved.longitude + 118.893214) / 2) < 1e-4);
        // Relocating must not add a second marker for the device.
        assertEquals(1, mapView.getMap().getOverlays().size());
    }

    @Test
    public void menuOpensTrackHealthWristbandsAndMine() throws Exception {
        WristbandsHomeActivity home = openHome(WITH_DEVICE);
        home.findViewById(R.id.w_home_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof HomeDialog && menu.isShowing());
        // The four arrays line up by index: menu entry id, its label and the activity it must
        // start.
        int[] entries = {R.id.w_menu_histroy, R.id.w_menu_health, R.id.w_menu_wrist, R.id.w_menu_personal};
        String[] labels = {"历史轨迹", "健康", "我的手环", "我的"};
        Class<?>[] screens = {WTrackActivity.class, HealthyActivity.class, MyWristbandsActivity.class, WMineActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TextView entry = menu.findViewById(entries[i]);
            assertEquals(labels[i], entry.getText().toString());
            entry.performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // intent its own click produced.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Robolectric records started activities without creating them, so WMineActivity is built
        // here to show that it can be set up and displayed.
        WMineActivity mine = Robolectric.buildActivity(WMineActivity.class, new Intent(home, WMineActivity.class)).setup().get();
        assertTrue(mine.getWindow().getDecorView().isShown());
        menu.findViewById(R.id.dialog_dismiss_iv).performClick();
        // Two seconds of main-looper time lets the dismissal finish before the menu's showing
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(menu.isShowing());
    }

    @Test
    public void trackStartsTodayAndPicksAStartDate() {
        WTrackActivity track = Robolectric.buildActivity(WTrackActivity.class).setup().get();
        TextView start = track.findViewById(R.id.track_date_start);
        // The expected date is the first ten characters of the app's own formatting of the current
        // time, so the check follows the format DateUtil uses.
        String today = DateUtil.stampToDateTimeENMinute(String.valueOf(new Date().getTime())).substring(0, 10);
        assertEquals(today + " 00:00", start.getText().toString());
        start.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Confirming the picker without changing it is expected to toast "start".
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("start", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthHasSportAndHeartRateTabs() {
        HealthyActivity health = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        TabLayout tabs = health.findViewById(R.id.health_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("运动", tabs.getTabAt(0).getText().toString());
        assertEquals("心率", tabs.getTabAt(1).getText().toString());
        // The first fragment held by the manager is expected to be the sport tab, whose circular
        // progress starts at 70.
        SportFragment sport = (SportFragment) health.getSupportFragmentManager().getFragments().get(0);
        assertEquals(70f, ((CircleProgress) sport.getView().findViewById(R.id.progress)).getProgress(), 0);
        tabs.getTabAt(1).select();
        // Selecting the second tab must move the ViewPager to page 1.
        assertEquals(1, ((ViewPager) health.findViewById(R.id.health_viewpager)).getCurrentItem());
    }

    @Test
    public void myWristbandsShowsItsEmptyList() {
        MyWristbandsActivity my = Robolectric.buildActivity(MyWristbandsActivity.class).setup().get();
        RecyclerView list = my.findViewById(R.id.my_wristbands_recycclerview);
        assertTrue(list.getAdapter() instanceof MyWristbandsAdapter);
        // An empty list still reports one item: the row that shows the empty-data title.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView empty = list.getChildAt(0).findViewById(R.id.empty_title_tv);
        assertEquals("暂无数据", empty.getText().toString());
    }
}
