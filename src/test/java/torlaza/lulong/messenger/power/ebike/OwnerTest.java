/*
 * Exercises the owner's e-bike screens one at a time. loggedIn writes the prefs the portal would
 * leave, screen builds the VehicleId intent, and StaffTest's start, click, toast and follow
 * helpers drive each screen against the stub server. Pickers are worked through wheels and
 * pickYear, which search the newest AlertDialog for NumberPickers, and inLulong supplies the GPS
 * fix and geocoder places the map screens use. Several tests rely on the server's seeded owners:
 * u1 with two equipped vehicles, u2 with five, u3 with reportable ones and u4 with none.
 */
package torlaza.lulong.messenger.power.ebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torlaza.lulong.messenger.power.ebike.StaffTest.app;
import static torlaza.lulong.messenger.power.ebike.StaffTest.click;
import static torlaza.lulong.messenger.power.ebike.StaffTest.confirmNewAlert;
import static torlaza.lulong.messenger.power.ebike.StaffTest.dialogWith;
import static torlaza.lulong.messenger.power.ebike.StaffTest.follow;
import static torlaza.lulong.messenger.power.ebike.StaffTest.layOut;
import static torlaza.lulong.messenger.power.ebike.StaffTest.picture;
import static torlaza.lulong.messenger.power.ebike.StaffTest.root;
import static torlaza.lulong.messenger.power.ebike.StaffTest.start;
import static torlaza.lulong.messenger.power.ebike.StaffTest.text;
import static torlaza.lulong.messenger.power.ebike.StaffTest.toast;
import static torlaza.lulong.messenger.power.ebike.StaffTest.type;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lulong.stub.StubServer;

import torlaza.lulong.messenger.power.AppTest;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.activity.assurance.AssuranceActivity;
import torlaza.lulong.messenger.power.electromobile.activity.clip.ClipActivity;
import torlaza.lulong.messenger.power.electromobile.activity.data.DataActivity;
import torlaza.lulong.messenger.power.electromobile.activity.defaultvehicle.DefaultVehicleManagerActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepVehicleInfo;
import torlaza.lulong.messenger.power.electromobile.activity.filing.IncompletedActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.ShowManagerFilingVehicleActivity;
import torlaza.lulong.messenger.power.electromobile.activity.loss.AddressActivity;
import torlaza.lulong.messenger.power.electromobile.activity.loss.LossDetailActivity;
import torlaza.lulong.messenger.power.electromobile.activity.loss.ReportLossListActivity;
import torlaza.lulong.messenger.power.electromobile.activity.loss.ReportTheLossActivity;
import torlaza.lulong.messenger.power.electromobile.activity.my.MyVechicleActivity;
import torlaza.lulong.messenger.power.electromobile.activity.outlets.OutletsActivity;
import torlaza.lulong.messenger.power.electromobile.activity.range.RangeSettingActivity;
import torlaza.lulong.messenger.power.electromobile.activity.record.AlarmRecordActivity;
import torlaza.lulong.messenger.power.electromobile.activity.setting.SettingActivity;
import torlaza.lulong.messenger.power.electromobile.activity.track.TrackActivity;
import torlaza.lulong.messenger.power.electromobile.message.ObserverListener;
import torlaza.lulong.messenger.power.electromobile.message.ObserverManager;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/**
 * E-bike owner jobs, each screen started as the map and personal tabs start it, with the owner
 * logged in as the portal leaves it (prefs e-userID and userToken), against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerTest extends AppTest {

    /** Owner u1 has vehicles 701 (LL3101) and 707 (LL3107) with locating devices; 701 has today's track and alarms. */
    static void loggedIn(String user) {
        // The token follows the "owner-session-" + user pattern; firstVehicleDefault sends one of
        // the same form, and the expired-session test overwrites it.
        PrefsUtils.saveCfg(app(), "e-userID", user);
        PrefsUtils.saveCfg(app(), "userToken", "owner-session-" + user);
    }

    static Intent screen(Class<?> type, String vehicleId) {
        return new Intent(app(), type).putExtra("VehicleId", vehicleId);
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // The list is laid out before it is returned, so its child views exist for row to search.
        layOut(list);
        return list;
    }

    /** The row of the list whose view id shows the text. */
    static View row(RecyclerView list, int id, String shown) {
        // Only laid-out children are searched, so a row outside the visible area is not found. The
        // first match wins, and rows without the id view are skipped rather than failing.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(id) != null && text(row, id).equals(shown)) return row;
        }
        throw new AssertionError("no row " + shown);
    }

    /** The wheels (year, month, ...) of the time picker just opened. */
    static List<NumberPicker> wheels() {
        List<NumberPicker> found = new ArrayList<>();
        // Wheels come in depth-first view order, which is why index 0 is read as the year and, in
        // the loss-time picker, index 3 as the hour.
        collect(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View v, List<NumberPicker> into) {
        // A NumberPicker's own children are not descended into, so its inner views add no entries.
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    /** Turns a wheel as a finger would (its listener hears of it), then confirms the picker. */
    public static void pickYear(int year) throws Exception {
        NumberPicker wheel = wheels().get(0);
        int old = wheel.getValue();
        // NumberPicker.setValue does not notify the change listener, so the private listener is
        // fetched by reflection and called with the old and new values, as a finger turn would; a
        // picker with no listener gives NullPointerException.
        wheel.setValue(year);
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, year);
        // The positive button confirms, and idling the main looper runs the work the confirmation
        // posts before the caller checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix in Lulong and the places the geocoder knows around it. */
    static void inLulong() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Places.set(Places.place(39.8915, 118.8745, "永平大街", "卢龙县永平大街"), Places.place(39.8950, 118.8800, "卢龙县政府", "卢龙县民生路1号"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8915);
        fix.setLongitude(118.8745);
        fix.setAccuracy(10);
        // The fix has the first place's coordinates, 39.8915, 118.8745, and the range screen later
        // shows that place's line as its centre address.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The list of vehicles reloads each time its window gets the focus back. */
    static void refocus(MyVechicleActivity mine) {
        // Calls the focus callback directly, then idles 150 ms so that work it posts to the main
        // looper within that time runs.
        mine.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    static List<Entry> chart(Fragment page) {
        // Reads the values of the first data set of the page's line chart; a chart without data
        // gives NullPointerException.
        return ((LineChart) page.getView().findViewById(R.id.linechart)).getData().getDataSetByIndex(0).getValues();
    }

    // ---- jobs ----

    @Test
    public void alarmAndDrivingStatisticsOfAPickedMonth() throws Exception {
        loggedIn("u1");
        DataActivity data = start(DataActivity.class, screen(DataActivity.class, "701"));
        View v = root(data);
        // Both counters must be filled, which shows that the alarm answer and the riding answer
        // have both been displayed.
        waitUntil(() -> text(v, R.id.vibrate_num_tv).length() > 0 && text(v, R.id.tv_days_num).length() > 0);
        // The tabs sit apart by the margins set through the tab strip.
        TabLayout tabs = data.findViewById(R.id.data_tablayout);
        // Child 0 of a TabLayout is its tab strip, and the strip's child 1, the second tab, must
        // have a positive left margin.
        assertTrue(((LinearLayout.LayoutParams) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).getLayoutParams()).leftMargin > 0);

        // This month: 5 shock, 3 speeding, 2 power-off and 2 fence alarms, all today; one day's ride.
        assertEquals("5条", text(v, R.id.vibrate_num_tv));
        assertEquals("3条", text(v, R.id.mobile_num_tv));
        assertEquals("2条", text(v, R.id.outage_num_tv));
        assertEquals("2条", text(v, R.id.cross_domain_num_tv));
        // The sum 5 + 3 + 2 + 2 = 12 is shown as 12.0.
        assertEquals("12.0", text(v, R.id.alarm_data_sum_tv));
        List<Fragment> pages = data.getSupportFragmentManager().getFragments();
        List<Entry> alarmsPerDay = chart(pages.get(0));
        // The chart has one entry per day of the month, for example 31 entries in a 31-day month.
        // Today's alarms sit at index day minus 1, so on the 15th, index 14 holds 12.
        assertEquals(YearMonth.now().lengthOfMonth(), alarmsPerDay.size());
        assertEquals(12f, alarmsPerDay.get(LocalDate.now().getDayOfMonth() - 1).getY(), 0);
        assertEquals("1天", text(v, R.id.tv_days_num));
        assertEquals("1.99km", text(v, R.id.tv_mileage_num));
        // The mileage chart on the second page uses the same day index, with a 0.001 tolerance for
        // the float.
        assertEquals(1.99f, chart(pages.get(1)).get(LocalDate.now().getDayOfMonth() - 1).getY(), 0.001);

        // A month of 2019 had no alarms.
        click(pages.get(0).getView(), R.id.alarm_data_date);
        // The date picker opens from the first page's date field, and only the year wheel is
        // turned.
        pickYear(2019);
        waitUntil(() -> text(v, R.id.vibrate_num_tv).equals("0条"));
        assertEquals("0.0", text(v, R.id.alarm_data_sum_tv));
        assertTrue(text(v, R.id.alarm_data_date).startsWith("2019年"));
    }

    @Test
    public void trackOfThePickedDay() throws Exception {
        loggedIn("u1");
        inLulong();
        TrackActivity track = start(TrackActivity.class, screen(TrackActivity.class, "701"));
        BaiduMap map = ((MapView) track.findViewById(R.id.bmapView)).getMap();
        // The latest dialog is remembered before the click, so the dialog confirmed afterwards is
        // the newly opened date picker.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(root(track), R.id.track_date_fl);
        confirmNewAlert(before);
        // Three overlays are expected, in the order the casts read them: start marker, end marker,
        // then the route polyline.
        waitUntil(() -> map.getOverlays().size() == 3);
        Marker start = (Marker) map.getOverlays().get(0), end = (Marker) map.getOverlays().get(1);
        List<com.baidu.mapapi.model.LatLng> line = ((Polyline) map.getOverlays().get(2)).getPoints();
        // The route has 8 points, and the markers must sit on its first and last points within
        // 1e-9, so they are placed from the same coordinates.
        assertEquals(8, line.size());
        assertEquals(line.get(0).latitude, start.getPosition().latitude, 1e-9);
        assertEquals(line.get(7).longitude, end.getPosition().longitude, 1e-9);
        assertEquals(39.8895, line.get(0).latitude, 0.01);

        click(root(track), R.id.track_date_fl);
        pickYear(2019);
        toast("暂无数据");
        // A day with no track must leave the map empty, so the previous day's three overlays are
        // cleared.
        assertTrue(map.getOverlays().isEmpty());
        assertTrue(text(root(track), R.id.track_date).startsWith("2019年"));

        // a later fix keeps the picked day
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8916);
        fix.setLongitude(118.8746);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers a newer fix. After the wait the map must still be empty, so
        // the fix did not reload today's track over the picked day.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle(2000);
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void pickTheDefaultVehicle() throws Exception {
        loggedIn("u1");
        List<String> told = new ArrayList<>();
        // told::add is registered as the listener, so each id the app reports is collected as a
        // string.
        ObserverListener home = told::add;
        ObserverManager.getInstance().add(home);
        DefaultVehicleManagerActivity manager = start(DefaultVehicleManagerActivity.class, screen(DefaultVehicleManagerActivity.class, "701"));
        RecyclerView list = manager.findViewById(R.id.manager_recycclerview);
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        // The checkbox marks 701 as the default before the switch.
        assertTrue(((android.widget.CheckBox) row(list, R.id.manager_item_num, "车牌号 LL3101").findViewById(R.id.manager_item_checkbox)).isChecked());
        assertEquals("设备号 8600001006", text(row(list, R.id.manager_item_num, "车牌号 LL3107"), R.id.manager_item_equipment_num));
        row(list, R.id.manager_item_num, "车牌号 LL3107").performClick();
        toast("默认车辆设置成功");
        // The listener is removed before the asserts, so a failing assert does not leave it
        // registered in the ObserverManager singleton.
        ObserverManager.getInstance().remove(home);
        assertEquals("707", told.get(0));
        // Choosing a vehicle also closes the manager screen.
        assertTrue(manager.isFinishing());
    }

    @Test
    public void fenceSwitchAndRangeAreSavedAndReadBack() throws Exception {
        loggedIn("u1");
        SettingActivity setting = start(SettingActivity.class, screen(SettingActivity.class, "701"));
        // The first load is awaited through the centre text, which reads as having no centre while
        // no range is saved.
        waitUntil(() -> text(root(setting), R.id.alarm_range_center_tv).equals("区域中心位置：暂无区域中心位置"));
        click(root(setting), R.id.cross_domain_switch);
        toast("设置成功");
        // Resets the recorded toasts, so the later checks cannot match this one.
        ShadowToast.reset();

        // On the map: locate, then the centre and radius are handed back and saved at once.
        click(root(setting), R.id.alarm_setting_range_fl);
        // The range screen is started for a result, so its request intent is taken and
        // RangeSettingActivity is started by hand with it, after inLulong has set a fix.
        waitUntil(() -> shadowOf(setting).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
        inLulong();
        RangeSettingActivity range = start(RangeSettingActivity.class, request);
        // Confirmed before a radius is set, nothing is handed back.
        ShadowToast.reset();
        // Confirming before relocation only shows a toast and keeps the screen open, so no result
        // is handed back.
        click(root(range), R.id.range_ok);
        assertEquals("请重新设置区域半径", ShadowToast.getTextOfLatestToast());
        assertFalse(range.isFinishing());
        click(root(range), R.id.range_relocation);
        waitUntil(() -> text(root(range), R.id.range_setting_center_address_tv).equals("卢龙县永平大街"));
        // After relocation the centre is the fix's place, and the radius is 100 m without being
        // set by hand.
        assertEquals("范围:100米", text(root(range), R.id.range_setting_center_radius_tv));
        click(root(range), R.id.range_ok);
        // receiveResult hands the range screen's result code and intent to the setting screen, as
        // the system would when the range screen finishes; the setting screen then saves at once.
        shadowOf(setting).receiveResult(request, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        toast("设置成功");
        assertEquals("卢龙县永平大街   （区域半径:100米）", text(root(setting), R.id.alarm_range_center_tv));

        // A second setting screen for 701 must show the saved centre, in a different text form
        // than the one shown right after saving, and the fence switch on.
        SettingActivity again = start(SettingActivity.class, screen(SettingActivity.class, "701"));
        waitUntil(() -> text(root(again), R.id.alarm_range_center_tv).equals("区域中心位置:卢龙县永平大街"));
        assertTrue(((com.kyleduo.switchbutton.SwitchButton) again.findViewById(R.id.cross_domain_switch)).isChecked());
    }

    @Test
    public void alarmRecordsByMonthWithLoadMore() throws Exception {
        loggedIn("u1");
        inLulong();
        AlarmRecordActivity records = start(AlarmRecordActivity.class, screen(AlarmRecordActivity.class, "701"));
        RecyclerView list = records.findViewById(R.id.alarm_record_recycclerview);
        // The first page holds 10 of the month's 12 alarms.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("12条", text(root(records), R.id.alrm_record_data_num));
        layOut(list);
        assertEquals("震动报警", text(list.getChildAt(0), R.id.alarm_record_item_type));
        // The address is awaited on its own, since it may fill in after the row.
        waitUntil(() -> text(list.getChildAt(0), R.id.alarm_record_item_address).equals("卢龙县永平大街"));

        // Scrolling to position 9, the last loaded row, and idling 600 ms lets the next page load
        // and add the remaining 2 rows: 10 + 2 = 12.
        list.scrollToPosition(9);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        click(root(records), R.id.alarm_record_date_fl);
        pickYear(2019);
        waitUntil(() -> text(root(records), R.id.alrm_record_data_num).equals("0条"));
        click(root(records), R.id.alarm_setting);
        assertEquals("701", follow(records, SettingActivity.class).getIntent().getStringExtra("VehicleId"));
    }

    @Test
    public void myVehiclesAddOpenAndDelete() throws Exception {
        loggedIn("u2");
        MyVechicleActivity mine = start(MyVechicleActivity.class, new Intent(app(), MyVechicleActivity.class));
        RecyclerView list = mine.findViewById(R.id.my_recycclerview);
        // The list loads on focus, so refocus comes before the wait for u2's 5 vehicles.
        refocus(mine);
        int before = 5;
        waitUntil(() -> list.getAdapter().getItemCount() == before);

        // A new vehicle: type, then brand of that type, colour and purchase date; the server gives its random code.
        click(root(mine), R.id.my_vehicle_add_iv);
        FilingStepVehicleInfo add = follow(mine, FilingStepVehicleInfo.class);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Type comes before brand, since brand asks for a type first. Each click opens a new
        // picker, which is confirmed against the previous latest dialog; that picker then becomes
        // the reference for the next click.
        for (int id : new int[]{R.id.filing_vehicle_type, R.id.filing_vehicle_brand, R.id.filing_vehicle_color, R.id.filing_vehicle_purchasing_date}) {
            click(root(add), id);
            confirmNewAlert(picker);
            picker = ShadowAlertDialog.getLatestAlertDialog();
        }
        click(root(add), R.id.btn_filing_complete);
        String shown = text(dialogWith(R.id.bind_ok_tv).getWindow().getDecorView(), R.id.bind_vehicle_random_code_tv);
        // The random code must be exactly six digits, and the whole message is passed as the
        // failure text.
        assertTrue(shown, shown.matches("车辆添加成功，随机码：\\d{6}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_ok_tv).performClick();
        assertTrue(add.isFinishing());

        refocus(mine);
        waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
        View added = null;
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Filed vehicles show a plate in this field while the new one shows its id, so the row
            // starting with the id label is the added one. If several rows match, the last wins;
            // if none match, added stays null.
            if (text(list.getChildAt(i), R.id.my_item_vid).startsWith("车辆ID: ")) added = list.getChildAt(i);
        }
        String addedId = text(added, R.id.my_item_vid);
        added.performClick();
        IncompletedActivity incomplete = follow(mine, IncompletedActivity.class);
        waitUntil(() -> text(root(incomplete), R.id.part_filing_vehicle_random_code_tv).length() > 0);
        // The incomplete screen's random code must end the success message, which ties the opened
        // row to the vehicle just added.
        assertTrue(shown.endsWith(text(root(incomplete), R.id.part_filing_vehicle_random_code_tv)));
        // Type, brand and colour must be the values confirmed in the pickers above.
        assertEquals("两轮电动车", text(root(incomplete), R.id.part_filing_vehicle_type_tv));
        assertEquals("雅迪", text(root(incomplete), R.id.part_filing_vehicle_brand_tv));
        assertEquals("白色", text(root(incomplete), R.id.part_filing_vehicle_color_tv));

        row(list, R.id.my_item_vid, "车牌号: LL3102").performClick();
        ShowManagerFilingVehicleActivity filed = follow(mine, ShowManagerFilingVehicleActivity.class);
        waitUntil(() -> text(root(filed), R.id.completed_filing_vehicle_vehicle_code_tv).equals("LL3102"));
        assertEquals("卢龙城关电动车销售点", text(root(filed), R.id.completed_filing_outlets));
        assertEquals("暂无定位设备，请到附近备案网点进行安装", text(root(filed), R.id.completed_filing_chip_tv));

        // A vehicle with a locating device stays; the new one is deleted.
        row(list, R.id.my_item_vid, "车牌号: LL3105").performLongClick();
        assertEquals("该车辆已绑定定位设备，无法删除", ShadowToast.getTextOfLatestToast());
        // On the new vehicle the long press opens a support-library AlertDialog, not an
        // android.app one, hence the cast; its positive button deletes the vehicle.
        row(list, R.id.my_item_vid, addedId).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count returns to 5 at once, then again after a reload from the server.
        waitUntil(() -> list.getAdapter().getItemCount() == before);
        refocus(mine);
        waitUntil(() -> list.getAdapter().getItemCount() == before);
    }

    @Test
    public void reportALossThenListAndOpenIt() throws Exception {
        loggedIn("u3");
        ReportTheLossActivity form = start(ReportTheLossActivity.class, new Intent(app(), ReportTheLossActivity.class));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The vehicle, type and date pickers are confirmed in turn, each against the dialog that
        // was latest before its click.
        for (int id : new int[]{R.id.report_loss_vehicle_fl, R.id.report_loss_type_fl, R.id.report_loss_date_fl}) {
            click(root(form), id);
            confirmNewAlert(picker);
            picker = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals("LL3103", text(root(form), R.id.report_loss_vehicle_tv));
        assertEquals("整车挂失", text(root(form), R.id.report_loss_type_tv));

        // The place is picked on the map around the owner's position.
        inLulong();
        // inLulong runs before the address screen starts, so that screen can list places around
        // the fix.
        click(root(form), R.id.report_loss_address_fl);
        waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressActivity place = start(AddressActivity.class, request);
        RecyclerView places = place.findViewById(R.id.address_list);
        // The adapter is checked for null first, then must hold the two places inLulong set.
        waitUntil(() -> places.getAdapter() != null && places.getAdapter().getItemCount() == 2);
        row(list(place, R.id.address_list), R.id.poi_title, "永平大街").performClick();
        // The place screen's result is delivered to the form by hand, as it would be when that
        // screen finishes.
        shadowOf(form).receiveResult(request, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("永平大街", text(root(form), R.id.report_loss_address_tv));

        type(root(form), R.id.report_loss_name_et, "王强");
        type(root(form), R.id.report_loss_contact_et, "13800000003");
        click(root(form), R.id.report_loss_ok);
        toast("已提交挂失信息,请耐心等待处理结果");
        assertTrue(form.isFinishing());
        JsonObject sent = null;
        // The last request whose Data contains LossLatitude is parsed as the submitted report; if
        // none is found, sent stays null.
        for (StubServer.Request r : server.requests) if (r.params.containsKey("Data") && r.get("Data").contains("LossLatitude")) sent = new JsonParser().parse(r.get("Data")).getAsJsonObject();
        // The picked 永平大街 at 39.8915, 118.8745 lies within 0.01 of both expected values
        // (differences 0.0015 and 0.0055).
        assertEquals(39.89, sent.get("LossLatitude").getAsDouble(), 0.01);
        assertEquals(118.88, sent.get("LossLongitude").getAsDouble(), 0.01);

        // Listed newest first; the detail shows it waiting for review.
        ReportTheLossActivity again = start(ReportTheLossActivity.class, new Intent(app(), ReportTheLossActivity.class));
        click(root(again), R.id.report_all_tv);
        ReportLossListActivity losses = follow(again, ReportLossListActivity.class);
        RecyclerView rows = losses.findViewById(R.id.loss_record_recyclerview);
        // u3 has two reports: the new one first, and an older completed one second.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        assertEquals("【已完成】", text(rows.getChildAt(1), R.id.loss_type));
        // The first row, the new report, opens its detail.
        rows.getChildAt(0).performClick();
        LossDetailActivity detail = follow(losses, LossDetailActivity.class);
        assertEquals("车牌号:LL3103", text(root(detail), R.id.detail_vehicle_num_tv));
        assertEquals("丢失地点:永平大街", text(root(detail), R.id.detail_address_tv));
        assertEquals("【待审核】", text(root(detail), R.id.detail_state_tv));

        // A vehicle with a pending report cannot be reported again.
        click(root(again), R.id.report_loss_vehicle_fl);
        // The second form's vehicle picker must now yield LL3106, because LL3103 has a pending
        // report; it is confirmed against the last dialog of the first form.
        confirmNewAlert(picker);
        assertEquals("LL3106", text(root(again), R.id.report_loss_vehicle_tv));
    }

    @Test
    public void policyOrTheNoPolicyDialogOutletsAndAvatar() throws Exception {
        loggedIn("u1");
        AssuranceActivity policy = start(AssuranceActivity.class, screen(AssuranceActivity.class, "701"));
        waitUntil(() -> text(root(policy), R.id.assurance_company_tv).equals("中国人民财产保险卢龙支公司"));
        assertEquals("PDZA201913032400012", text(root(policy), R.id.assurance_code_tv));
        assertEquals("2020-02-29", text(root(policy), R.id.assurance_end_date_tv));
        // Vehicle 704 has no policy, so a dialog appears whose OK button closes the screen.
        AssuranceActivity none = start(AssuranceActivity.class, screen(AssuranceActivity.class, "704"));
        dialogWith(R.id.assurance_ok_tv).findViewById(R.id.assurance_ok_tv).performClick();
        assertTrue(none.isFinishing());

        OutletsActivity outlets = start(OutletsActivity.class, new Intent(app(), OutletsActivity.class));
        RecyclerView list = outlets.findViewById(R.id.outlets_list_recycclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, R.id.outlets_name, "卢龙城关电动车销售点");
        assertEquals("营业时间：08:00-18:00", text(first, R.id.outlets_time));
        assertEquals("地址：卢龙县永平大街21号", text(first, R.id.outlets_address));

        // The avatar picked in the personal tab is cropped to a square JPEG.
        ClipActivity clip = start(ClipActivity.class, new Intent(app(), ClipActivity.class).putExtra("path", picture("avatar.png", null)));
        layOut(root(clip));
        click(root(clip), R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The result intent's data URI points at the cropped file, which must not be empty.
        assertTrue(new File(shadowOf(clip).getResultIntent().getData().getPath()).length() > 0);
    }

    // ---- rules ----

    @Test
    public void brandNeedsATypeAndDatesStayInTheirRanges() throws Exception {
        loggedIn("u2");
        FilingStepVehicleInfo add = start(FilingStepVehicleInfo.class, new Intent(app(), FilingStepVehicleInfo.class));
        click(root(add), R.id.filing_vehicle_brand);
        assertEquals("请先选择车辆类型", ShadowToast.getTextOfLatestToast());
        click(root(add), R.id.btn_filing_complete);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());

        // Purchase date 2000-01-01 .. today; alarm month 2019-01 .. this month; loss time 2019-01-01 .. this hour.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        click(root(add), R.id.filing_vehicle_purchasing_date);
        // The purchase-date picker has three wheels, in view order year, month and day.
        assertEquals(3, wheels().size());
        assertEquals(2000, wheels().get(0).getMinValue());
        assertEquals(year, wheels().get(0).getMaxValue());
        assertEquals(LocalDate.now().getMonthValue(), wheels().get(1).getMaxValue());
        AlarmRecordActivity records = start(AlarmRecordActivity.class, screen(AlarmRecordActivity.class, "701"));
        click(root(records), R.id.alarm_record_date_fl);
        // The alarm month picker has two wheels, year and month.
        assertEquals(2, wheels().size());
        assertEquals(2019, wheels().get(0).getMinValue());
        ReportTheLossActivity loss = start(ReportTheLossActivity.class, new Intent(app(), ReportTheLossActivity.class));
        click(root(loss), R.id.report_loss_date_fl);
        // The loss-time picker has four wheels, and index 3, the hour, is capped at the current
        // hour.
        assertEquals(4, wheels().size());
        assertEquals(2019, wheels().get(0).getMinValue());
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), wheels().get(3).getMaxValue());
    }

    @Test
    public void noVehicleIsAMessageAndAnOldSessionIsRefused() throws Exception {
        loggedIn("u4");
        MyVechicleActivity mine = start(MyVechicleActivity.class, new Intent(app(), MyVechicleActivity.class));
        // u4 has no vehicles, so the reload on focus ends in a message.
        refocus(mine);
        toast("暂无车辆，请添加新车");
        // An unknown token makes the next reload be refused as an expired session.
        PrefsUtils.saveCfg(app(), "userToken", "expired");
        refocus(mine);
        toast("登录已失效，请重新登录");
        // Another owner's vehicle is not shown.
        loggedIn("u2");
        // u2 asking for vehicle 701, which belongs to u1, gets the answer that it does not exist.
        TrackActivity track = start(TrackActivity.class, screen(TrackActivity.class, "701"));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(root(track), R.id.track_date_fl);
        confirmNewAlert(before);
        toast("车辆不存在");
    }
}
