/*
 * Runs the e-bike app the way the portal opens it. enter() first resets owner u1's default vehicle
 * and sets a GPS fix and geocoder places. It then sends the web-service Login with the portal's
 * user id and phone, and stores the returned id and token in prefs. Only after that does it build
 * MainActivity with the returned vehicle id. Every test that calls enter later calls leave(),
 * which ends the controller kept in opened, and a test that switches the default vehicle puts it
 * back by hand.
 */
package torlaza.lulong.messenger.power.ebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torlaza.lulong.messenger.power.ebike.OwnerTest.row;
import static torlaza.lulong.messenger.power.ebike.StaffTest.app;
import static torlaza.lulong.messenger.power.ebike.StaffTest.click;
import static torlaza.lulong.messenger.power.ebike.StaffTest.dialogWith;
import static torlaza.lulong.messenger.power.ebike.StaffTest.follow;
import static torlaza.lulong.messenger.power.ebike.StaffTest.layOut;
import static torlaza.lulong.messenger.power.ebike.StaffTest.root;
import static torlaza.lulong.messenger.power.ebike.StaffTest.start;
import static torlaza.lulong.messenger.power.ebike.StaffTest.text;
import static torlaza.lulong.messenger.power.ebike.StaffTest.toast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import lulong.stub.StubServer;

import torlaza.lulong.messenger.power.App;
import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.MainActivity;
import torlaza.lulong.messenger.power.electromobile.activity.about.AboutActivity;
import torlaza.lulong.messenger.power.electromobile.activity.assurance.AssuranceActivity;
import torlaza.lulong.messenger.power.electromobile.activity.data.DataActivity;
import torlaza.lulong.messenger.power.electromobile.activity.defaultvehicle.DefaultVehicleManagerActivity;
import torlaza.lulong.messenger.power.electromobile.activity.equipment.EquipmentActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepUserInfo;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepVehicleInfo;
import torlaza.lulong.messenger.power.electromobile.activity.filing.ShowFilingUserActivity;
import torlaza.lulong.messenger.power.electromobile.activity.loss.ReportTheLossActivity;
import torlaza.lulong.messenger.power.electromobile.activity.message.MessageActivity;
import torlaza.lulong.messenger.power.electromobile.activity.my.MyVechicleActivity;
import torlaza.lulong.messenger.power.electromobile.activity.outlets.OutletsActivity;
import torlaza.lulong.messenger.power.electromobile.activity.record.AlarmRecordActivity;
import torlaza.lulong.messenger.power.electromobile.activity.setting.SettingActivity;
import torlaza.lulong.messenger.power.electromobile.activity.track.TrackActivity;
import torlaza.lulong.messenger.power.electromobile.activity.user.UserInfoActivity;
import torlaza.lulong.messenger.power.electromobile.activity.webview.HelpReadmeActivity;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;
import torlaza.lulong.messenger.power.electromobile.fragment.home.HomeFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.news.NewsFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.personal.PersonalFragment;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.electromobile.net.ServiceStore;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/**
 * The e-bike app as the portal's 电动车 tab opens it: Login through the web service with the
 * portal user's id and phone, prefs e-userID and userToken, MainActivity with the vehicle id.
 */
@RunWith(RobolectricTestRunner.class)
public class EbikeAppTest extends AppTest {

    /**
     * Holds the controller of the MainActivity last built by enter(); leave() uses it, so enter
     * must come first, and a second enter replaces it.
     */
    private ActivityController<MainActivity> opened;

    /**
     * Reads the store straight from the field of the NetWorkForWebService singleton.
     */
    static ServiceStore store() {
        return NetWorkForWebService.getInstance().mServiceStore;
    }

    /**
     * Pairs alternating keys and values: params("VehicleId", "701", "UserId", "u1") gives two
     * entries. An odd argument count fails with ArrayIndexOutOfBoundsException on the last key,
     * and a repeated key keeps its later value.
     */
    static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /** The portal's Login call for its signed-in user (prefs userID, user). */
    static ElectroLogin portalLogin(String userId, String phone) {
        PrefsUtils.saveCfg(app(), "userID", userId);
        PrefsUtils.saveCfg(app(), "user", phone);
        // The request is built from the prefs just written rather than from the arguments, so it
        // carries what the portal reads back. The session argument is left empty here, while
        // firstVehicleDefault passes an owner session.
        Map<String, String> map = params("UserId", PrefsUtils.getCfg(app(), "userID", ""), "Phone", PrefsUtils.getCfg(app(), "user", ""));
        // blockingFirst waits on the test thread and rethrows a failed call.
        return store().homeLogin("Login", Node.getRequestParams("Login", map, "")).blockingFirst();
    }

    /** Portal user 1 (phone 13800000001, e-bike owner u1, default vehicle 701) in Lulong enters the e-bike app. */
    private MainActivity enter(String userId, String phone) {
        // Server and device state are prepared before MainActivity is built, so the screen finds
        // vehicle 701 as default and a Lulong fix.
        firstVehicleDefault();
        OwnerTest.inLulong();
        // These two places replace the ones inLulong just set, with the same coordinates and
        // lines, but now with province, city and district filled in.
        Address road = Places.place(39.8915, 118.8745, "永平大街", "卢龙县永平大街");
        Address hall = Places.place(39.8950, 118.8800, "卢龙县政府", "卢龙县民生路1号");
        for (Address a : new Address[]{road, hall}) {
            a.setAdminArea("河北省");
            a.setLocality("秦皇岛市");
            a.setSubLocality("卢龙县");
        }
        Places.set(road, hall);
        ElectroLogin login = portalLogin(userId, phone);
        // The test stops here on any code other than 0, before prefs are written from the answer.
        assertEquals(0, login.getCode());
        PrefsUtils.saveCfg(app(), "e-userID", login.getData().getUserId());
        PrefsUtils.saveCfg(app(), "userToken", login.getToken());
        opened = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("vehicleID", login.getData().getVehicleId())).setup();
        // Laying out the root gives the MapView a width and height, which centre and tap need for
        // their screen-to-map projections.
        layOut(root(opened.get()));
        return opened.get();
    }

    /** Owner u1's default vehicle is 701 again (other tests switch it). */
    static void firstVehicleDefault() {
        // The session follows the "owner-session-" + user pattern that OwnerTest.loggedIn stores.
        store().setDefaultVehicle("SetDefaultVehicle", Node.getRequestParams("SetDefaultVehicle",
                params("VehicleId", "701", "UserId", "u1"), "owner-session-u1")).blockingFirst();
    }

    /** Leaves the app (its fragments stop hearing of default-vehicle changes). */
    private void leave() {
        // Drives the activity through pause, stop and destroy in that order; if enter has not run,
        // opened is null and this throws NullPointerException.
        opened.pause().stop().destroy();
    }

    static LatLng bd09(double lat, double lng) {
        // Converts a GPS coordinate with the map SDK's converter, so expected positions written as
        // GPS values can be compared with what the map reports.
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
    }

    static MapView map(Activity main) {
        return main.findViewById(R.id.home_mapview);
    }

    static Marker vehicle(MapView map) throws Exception {
        // Waits until exactly one overlay is on the map and returns it cast to Marker; any other
        // overlay type fails with ClassCastException.
        waitUntil(() -> map.getMap().getOverlays().size() == 1);
        return (Marker) map.getMap().getOverlays().get(0);
    }

    static LatLng centre(MapView view) {
        // Gives the map position under the view's middle pixel; a view not laid out has width and
        // height 0, so this would read the top-left corner.
        return view.getMap().getProjection().fromScreenLocation(new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    /** A finger tap on the map at the point. */
    static void tap(MapView view, LatLng p) {
        // Two projected screen points, (0,0) and (100,100), give a linear scale from degrees to
        // pixels for an unrotated map.
        LatLng a = view.getMap().getProjection().fromScreenLocation(new Point(0, 0));
        LatLng b = view.getMap().getProjection().fromScreenLocation(new Point(100, 100));
        // For example, if a.longitude is 118.80 and b.longitude is 118.81, a point at 118.805 gets
        // x = 0.005 / 0.01 * 100 = 50. Latitude falls as y grows, so for y both differences are
        // negative and the result is positive.
        float x = (float) ((p.longitude - a.longitude) / (b.longitude - a.longitude) * 100);
        float y = (float) ((p.latitude - a.latitude) / (b.latitude - a.latitude) * 100);
        // A down and an up at the same spot 50 ms apart make a tap, not a drag or a long press.
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void near(LatLng expected, LatLng actual) {
        // A tolerance of 1e-5 degrees, about a metre, absorbs rounding in the conversions and
        // projections.
        assertEquals(expected.latitude, actual.latitude, 1e-5);
        assertEquals(expected.longitude, actual.longitude, 1e-5);
    }

    static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Fragments are found by a tag equal to their class name; a fragment not added under that
        // tag gives null, and getView then throws NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    // ---- jobs ----

    @Test
    public void enterAndTheMapHome() throws Exception {
        MainActivity main = enter("1", "13800000001");
        assertEquals("u1", PrefsUtils.getCfg(app(), "e-userID", ""));
        assertEquals("701", main.getIntent().getStringExtra("vehicleID"));
        MapView map = map(main);
        View home = tab(main, HomeFragment.class);
        assertTrue(home.isShown());

        // The vehicle at its latest server position; its plate and address in the marker's window.
        Marker marker = vehicle(map);
        near(bd09(39.9024, 118.8829), marker.getPosition());
        // The tap is repeated inside the wait because the info window and its address may only
        // appear after a later round; the expected line is the one enter gave the hall place.
        waitUntil(() -> {
            tap(map, marker.getPosition());
            return map.getMap().getInfoWindow() != null
                    && text(map.getMap().getInfoWindow().getView(), R.id.dialog_home_electromobile_location).equals("卢龙县民生路1号");
        });
        assertEquals("车牌号:LL3101", text(map.getMap().getInfoWindow().getView(), R.id.dialog_home_electromobile_num));
        // A tap well south-west of the vehicle must close the info window.
        tap(map, bd09(39.80, 118.70));
        assertNull(map.getMap().getInfoWindow());

        // The weather of the district; the bar slides tomorrow in and out.
        waitUntil(() -> text(home, R.id.home_weather_detail).equals("26℃  晴  明天 24℃  多云  "));
        assertEquals(R.drawable.qing, shadowOf(((ImageView) home.findViewById(R.id.home_weather_pic)).getDrawable()).getCreatedFromResId());
        View bar = home.findViewById(R.id.weather_linearlayout);
        click(home, R.id.weather_linearlayout);
        // Idling the main looper for 1100 ms lets the slide finish before translationX is read; a
        // negative value means the bar moved left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(bar.getTranslationX() < 0);
        click(home, R.id.weather_linearlayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, bar.getTranslationX(), 0);

        // Relocate: the map back on the own position (read before the fix it asks for comes back
        // and spans the map over both); the push id went to the server.
        home.findViewById(R.id.home_relocation).performClick();
        // Relocation centres the map on the inLulong fix, converted the same way as the marker
        // positions.
        near(bd09(39.8915, 118.8745), centre(map));
        String pushId = null;
        // Of all requests the stub server saw, the last one carrying RegistrationId sets pushId;
        // if there is none, pushId stays null and the asserts fail.
        for (StubServer.Request r : server.requests) if (r.params.containsKey("RegistrationId")) pushId = r.get("RegistrationId");
        assertEquals(App.getRegisterJiguangId(), pushId);
        assertFalse(pushId.isEmpty());

        // The toolbar's back arrow leaves the e-bike app.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, and the navigation arrow is one of
        // them.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(main.isFinishing());
        leave();
    }

    @Test
    public void alarmSettingAndTheMenu() throws Exception {
        MainActivity main = enter("1", "13800000001");
        View home = tab(main, HomeFragment.class);
        click(home, R.id.home_msg);
        // getNextStartedActivity also removes the intent it returns, so each later check sees only
        // newer starts.
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.home_alarm_setting);
        assertEquals("701", follow(main, SettingActivity.class).getIntent().getStringExtra("VehicleId"));
        // opens and items pair up by index, and the menu is opened again for each item. The third
        // pair, alarm record, must carry no VehicleId, while the others carry 701.
        Class<?>[] opens = {DefaultVehicleManagerActivity.class, DataActivity.class, FilingStepVehicleInfo.class, TrackActivity.class};
        int[] items = {R.id.menu_bind, R.id.menu_statistics, R.id.menu_alarm_record, R.id.menu_vehicle_track};
        for (int i = 0; i < items.length; i++) {
            click(home, R.id.home_menu);
            click(dialogWith(items[i]).getWindow().getDecorView(), items[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            assertEquals(i == 2 ? null : "701", next.getStringExtra("VehicleId"));
        }
        leave();

        // Owner u4 has no vehicle: nothing on the map, and the vehicle's screens are refused.
        ShadowToast.reset();
        MainActivity none = enter("4", "13800000004");
        toast("尚未绑定车辆");
        click(tab(none, HomeFragment.class), R.id.home_alarm_setting);
        toast("请创建车辆并安装定位设备");
        click(tab(none, HomeFragment.class), R.id.home_menu);
        click(dialogWith(R.id.menu_alarm_record).getWindow().getDecorView(), R.id.menu_alarm_record);
        // For an owner without a vehicle, the alarm-record menu entry starts its screen with
        // setVehicle set to true.
        assertTrue(shadowOf(none).getNextStartedActivity().getBooleanExtra("setVehicle", false));
        assertTrue(map(none).getMap().getOverlays().isEmpty());
        leave();
    }

    @Test
    public void switchingTheDefaultVehicleMovesTheMarker() throws Exception {
        MainActivity main = enter("1", "13800000001");
        // Waiting for the first marker here means the later wait sees a moved marker, not the
        // first load.
        vehicle(map(main));
        click(tab(main, HomeFragment.class), R.id.home_menu);
        click(dialogWith(R.id.menu_bind).getWindow().getDecorView(), R.id.menu_bind);
        DefaultVehicleManagerActivity manager = follow(main, DefaultVehicleManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.manager_recycclerview);
        // At least two rows are needed, since u1 owns 701 and 707.
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        row(list, R.id.manager_item_num, "车牌号 LL3107").performClick();
        toast("默认车辆设置成功");
        // The size check runs first, so the cast only runs when there is a single overlay. The
        // latitude is compared with 707's converted position at 1e-6, stricter than near.
        waitUntil(() -> map(main).getMap().getOverlays().size() == 1
                && Math.abs(((Marker) map(main).getMap().getOverlays().get(0)).getPosition().latitude - bd09(39.9102, 118.8605).latitude) < 1e-6);

        // The personal tab's rows follow the new default vehicle too.
        click(root(main), R.id.main_tab_personal);
        click(tab(main, PersonalFragment.class), R.id.personal_alarm_record);
        assertEquals("707", shadowOf(main).getNextStartedActivity().getStringExtra("VehicleId"));
        leave();
        // Makes 701 u1's default again, so tests after this one start from it.
        firstVehicleDefault();
    }

    @Test
    public void newsTabShowsTheServersNewsAndOpensAnArticle() throws Exception {
        MainActivity main = enter("1", "13800000001");
        click(root(main), R.id.main_tab_news);
        assertTrue(tab(main, NewsFragment.class).isShown());
        assertFalse(tab(main, HomeFragment.class).isShown());
        assertTrue(main.findViewById(R.id.main_tab_news).isSelected());
        WebView web = main.findViewById(R.id.news_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The news tab loads its page from the stub server's address.
        assertEquals(server.address() + "/H5News/Index/Index", page);
        String html = get(page);
        assertTrue(html.contains("电动车防盗定位设备免费安装"));
        // Extracts the first href in the page. (?s) lets .*? cross line breaks, the lazy match
        // stops at the first href, and the greedy tail swallows the rest, so the whole page is
        // replaced by the link. A page without href comes back unchanged. Resolving against the
        // page URL makes a relative link absolute.
        String link = new URL(new URL(page), html.replaceAll("(?s).*?href=\"([^\"]*)\".*", "$1")).toString();

        // Returning true means the WebView client handles the link itself, here by starting
        // HelpReadmeActivity, instead of loading it in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        HelpReadmeActivity article = follow(main, HelpReadmeActivity.class);
        assertEquals("活动资讯", ((Toolbar) article.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(link, shadowOf((WebView) article.findViewById(R.id.help_readme_webview)).getLastLoadedUrl());
        assertTrue(get(link).contains("即日起到各备案网点登记的电动车可免费安装防盗定位设备"));
        leave();
    }

    @Test
    public void personalTabOpensEachRowsScreen() throws Exception {
        MainActivity main = enter("1", "13800000001");
        // u1 has owner info, and the identity row's target depends on it, as the u4 part shows.
        waitUntil(() -> PrefsUtils.getCfg(app(), "haveOwnerInfo", false));
        click(root(main), R.id.main_tab_personal);
        View mine = tab(main, PersonalFragment.class);
        assertTrue(mine.isShown());
        assertEquals("13800000001", text(mine, R.id.personal_user));
        Object[][] rows = {{R.id.personal_user_info, ShowFilingUserActivity.class}, {R.id.net_address_query_info, OutletsActivity.class},
                {R.id.personal_my_vehicle, MyVechicleActivity.class}, {R.id.personal_report_the_loss_fl, ReportTheLossActivity.class},
                {R.id.personal_assruance_fl, AssuranceActivity.class}, {R.id.personal_equipment_pay_fl, EquipmentActivity.class},
                {R.id.personal_alarm_record, AlarmRecordActivity.class}, {R.id.personal_avator, UserInfoActivity.class},
                {R.id.personal_about_fl, AboutActivity.class}, {R.id.id_question_help_layout, HelpReadmeActivity.class}};
        // next keeps the last started intent, which after the loop belongs to the help row, the
        // last pair in rows.
        Intent next = null;
        for (Object[] row : rows) {
            click(mine, (Integer) row[0]);
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        assertEquals("问题帮助", next.getStringExtra("title"));
        // Only the prefix is fixed; the value of the time query after it varies.
        assertTrue(next.getStringExtra("url").startsWith(server.address() + "/file/elecmotor/elec_motor.html?time="));
        assertTrue(get(next.getStringExtra("url")).contains("车辆丢失怎么办？"));
        leave();

        // Then owner u4 on the same phone, without owner info nor vehicle: the identity row starts the
        // filing; no policy or alarm records.
        MainActivity none = enter("4", "13800000004");
        // The wait uses true as the default and ends only on a stored false, so a missing pref
        // does not pass for u4's answer.
        waitUntil(() -> !PrefsUtils.getCfg(app(), "haveOwnerInfo", true));
        click(root(none), R.id.main_tab_personal);
        View blank = tab(none, PersonalFragment.class);
        click(blank, R.id.personal_user_info);
        assertEquals(FilingStepUserInfo.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        click(blank, R.id.personal_assruance_fl);
        toast("未绑定定位设备，无法查看保单");
        click(blank, R.id.personal_alarm_record);
        toast("未绑定定位设备，暂无报警记录！");
        leave();
    }

    @Test
    public void pushNotificationOpensTheAlarmRecordsOfItsVehicle() throws Exception {
        OwnerTest.loggedIn("u1");
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"VehicleId\":701}").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // the started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(AlarmRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("notification"));
        AlarmRecordActivity records = start(AlarmRecordActivity.class, opened);
        // The screen opened from the notification shows vehicle 701's 12 alarms.
        waitUntil(() -> text(root(records), R.id.alrm_record_data_num).equals("12条"));

        // a notification that carries no extra opens the screen too
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 8));
        // A notification without the EXTRA payload must still start the records screen, and that
        // screen must stay open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start(AlarmRecordActivity.class, shadowOf(app()).getNextStartedActivity()).isFinishing());
    }
}
