/*
 * Robolectric tests drive the community dashboard inside MainActivity against the stub server
 * inherited from PortalTest, whose recorded requests they read back through last. One test plants
 * a GPS fix, compares the dashboard figures with those fetched from the statistics API, signs in,
 * checks the sent position and opens each dashboard screen. Other tests page through the four feed
 * tabs, destroy the screen while a refresh is pending, and make a next-page request fail before it
 * is asked for again.
 */
package torlaza.lulong.messenger.power.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import lulong.stub.StubServer;
import torlaza.lulong.messenger.power.MainActivity;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.activity.HomeActivity;
import torlaza.lulong.messenger.power.bean.Statistics;
import torlaza.lulong.messenger.power.mvp.detail.DetailActivity;
import torlaza.lulong.messenger.power.mvp.idea.IdeaActivity;
import torlaza.lulong.messenger.power.mvp.info.PassingInfoActivity;
import torlaza.lulong.messenger.power.mvp.message.MessageActivity;
import torlaza.lulong.messenger.power.mvp.patroal.PatrolActivity;
import torlaza.lulong.messenger.power.net.NetWork;

/** 群防群治: the dashboard (HomeFragment) and its feeds, in MainActivity reached from the portal. */
@RunWith(RobolectricTestRunner.class)
public class CommunityShellTest extends PortalTest {

    /**
     * Walks the recorded requests from newest to oldest and returns the "Point" of the first one
     * whose "Method" matches, or null if none does; with two SignIn requests recorded, the later
     * one's point wins.
     */
    private static String last(String method) {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            StubServer.Request r = server.requests.get(i);
            if (method.equals(r.get("Method"))) {
                return r.get("Point");
            }
        }
        return null;
    }

    @Test
    public void theDashboardShowsThePointsAndMessagesSignsInAndOpensItsScreens() throws Exception {
        // The shadow LocationManager gets an enabled GPS provider and a current last-known fix
        // before the screen is created, so the sign-in has a position to send.
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8911);
        fix.setLongitude(118.8742);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainActivity main = community("13800000002");
        // The expected figures come from the statistics API itself, so the assertions follow
        // whatever the stub returns rather than fixed numbers.
        Statistics.DataBean stats = NetWork.getStatisticsApi().statisticsApi("0", "token-2", "0").blockingFirst().getData();
        // The figures arrive asynchronously, so the test waits on the total; once it holds, the
        // other three fields are checked at once.
        waitUntil(() -> text(main, R.id.home_integral_get_points).equals(stats.getTotalCount() + " 分"));
        assertEquals(stats.getCanUseCount() + " 分", text(main, R.id.home_integral_available_points));
        assertEquals(stats.getReportedCount() + " 条", text(main, R.id.home_integral_reported_data));
        assertEquals(stats.getReportedPassCount() + " 条", text(main, R.id.home_integral_passed_num));
        // The message button is checked through the drawable resource its background was created
        // from.
        waitUntil(() -> shadowOf(main.findViewById(R.id.home_message).getBackground()).getCreatedFromResId() == R.drawable.icon_message);

        // 签到 sends the device's position; the button then goes, and a refresh shows the points
        View signIn = main.findViewById(R.id.home_sign_in);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        // Two seconds of main-looper time pass before the tap, so delayed work queued at start-up
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(main, R.id.home_sign_in);
        toast("签到成功，积分+2");
        assertEquals(View.GONE, signIn.getVisibility());
        // The expected point is the same fix run through the map library's GPS converter, written
        // longitude first and then latitude, as in the request's "Point".
        LatLng at = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(39.8911, 118.8742)).convert();
        assertEquals(at.longitude + "," + at.latitude, last("SignIn"));
        ((SmartRefreshLayout) main.findViewById(R.id.home_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refreshed total must be the earlier total plus the 2 points the toast announced; an
        // integer total of 10 is expected to read "12 分".
        waitUntil(() -> text(main, R.id.home_integral_get_points).equals(stats.getTotalCount() + 2 + " 分"));

        // Each dashboard button must start its own screen, and the back icon finishes
        // MainActivity.
        click(main, R.id.home_message);
        started(main, MessageActivity.class);
        click(main, R.id.home_info);
        started(main, PassingInfoActivity.class);
        click(main, R.id.home_patrol);
        started(main, PatrolActivity.class);
        click(main, R.id.home_idea);
        started(main, IdeaActivity.class);
        click(main, R.id.home_back_iv);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFeedTabsPageThroughTheirRowsAndOpenTheDetail() throws Exception {
        MainActivity main = community("13800000001");
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        ViewPager pager = main.findViewById(R.id.home_vp);
        // These are the tab titles in order, with each tab's full row count: 11 for the first tab
        // and 3 for each of the others.
        String[] titles = {"防范宣传", "推荐", "看图抓小偷", "任务提示"};
        int[] rows = {11, 3, 3, 3};
        for (int tab = 0; tab < 4; tab++) {
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            // Asking the pager's adapter to instantiate the position returns that tab's fragment,
            // whose view holds the list.
            RecyclerView list = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, tab))
                    .getView().findViewById(R.id.home_article_recyclerview);
            // The loop index is copied because the lambdas below need an effectively final value.
            int tabNow = tab;
            // The first page holds at most 10 rows, so the first tab shows 10 of its 11 rows, and
            // the other tabs show all 3.
            waitUntil(() -> list.getAdapter().getItemCount() == Math.min(rows[tabNow], 10));
            // the last row asks for the next page
            waitUntil(() -> {
                // Binding the last row asks for the next page, and this repeats until the full
                // count is reached; the first tab goes from 10 to 11 rows.
                row(list, list.getAdapter().getItemCount() - 1);
                return list.getAdapter().getItemCount() == rows[tabNow];
            });
            row(list, 0).performClick();
            // The detail screen gets a "type" extra of 1 from the fourth tab and 0 from the first
            // three.
            assertEquals(tab == 3 ? 1 : 0, started(main, DetailActivity.class).getIntExtra("type", -1));
        }
    }

    @Test
    public void aRefreshStillPendingWhenTheScreenClosesDoesNothing() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = home("13800000001", "123456");
        click(home, R.id.home_tab_qunfangqunzhi_iv);
        // MainActivity is built from the intent the home tab started, so it is created the way a
        // tap would create it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, started(home, MainActivity.class)).setup();
        ((SmartRefreshLayout) screen.get().findViewById(R.id.home_refresh)).autoRefresh();
        // The screen is torn down while its refresh is pending, and three seconds of looper time
        // let the response arrive; the test passes as long as nothing throws.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgain() throws Exception {
        MainActivity main = community("13800000001");
        ViewPager pager = main.findViewById(R.id.home_vp);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0))
                .getView().findViewById(R.id.home_article_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The stub's news-list handler is swapped for one that throws, and the previous handler is
        // restored in finally so that later requests succeed.
        StubServer.Handler own = swapPolice("GetNewsListByType", r -> {
            throw new IllegalStateException("down");
        });
        try {
            // Binding row 9, the last of the first page, asks for page two, which fails with the
            // toast below.
            row(list, 9);
            toast("网络错误:500");
        } finally {
            swapPolice("GetNewsListByType", own);
        }
        // the last row is drawn again (the library's retry row): the same page is asked for
        list.getAdapter().notifyItemChanged(9);
        waitUntil(() -> {
            row(list, 9);
            return list.getAdapter().getItemCount() == 11;
        });
    }
}
