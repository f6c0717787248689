/*
 * Uploads ideas through the idea API under a token, then builds ReportActivity and watches its
 * RecyclerView until the server's pages are bound. The first test runs paging, pull-to-refresh,
 * the status tabs and the detail page in one sequence, so each step relies on the server state the
 * earlier steps left. The second test seeds one idea and passes the report screen's ids and
 * request name to secondTabWhileTheFirstIsAnswered.
 */
package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.report.ReportActivity;
import torlaza.lulong.messenger.power.mvp.report.ReportDetailActivity;
import torlaza.lulong.messenger.power.net.NetWork;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends CommunityTest {

    /**
     * Blocks on the first emission, so the upload has finished before the caller builds a screen,
     * and a failed upload is rethrown here.
     */
    static void idea(String token, String title) {
        NetWork.getUploadIdeaApi().uploadIdeaApi("2", title, "建议内容", "", "", token).blockingFirst();
    }

    private static String title(RecyclerView list, int position) {
        return text(list, position, R.id.report_title);
    }

    @Test
    public void listsMyReportsByStatus() throws Exception {
        login("1");
        // Eleven ideas overflow a first page of ten, so a second page must be fetched; the newest,
        // 建议11, is listed first.
        for (int i = 1; i <= 11; i++) {
            idea("token-1", "建议" + i);
        }
        // The value read here is compared with the adapter's item count after the second page
        // loads, capped at two pages of ten: a read of 11 expects 11 rows, a read of 25 expects
        // 20.
        int pending = NetWork.getReportListApi().reportListApi("token-1", "1", "10", "0").blockingFirst().getData().getTotalPageCount();
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.report_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("建议11", title(list, 0));
        assertEquals("【金点子】", text(list, 0, R.id.report_type));

        // scrolled to the end, the next page follows
        row(list, 9);
        waitUntil(() -> list.getAdapter().getItemCount() == Math.min(pending, 20));
        assertEquals("2", last("GetMyReportList").get("Index"));

        // pulled down, the list starts again from the newest
        idea("token-1", "建议12");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.report_swip);
        // SwipeRefreshLayout keeps its refresh listener in a private field, so it is read by
        // reflection and onRefresh is called directly, standing in for a pull-down gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh starts again from the first page, so the count falls back to 10 and the
        // just-added 建议12 heads the list.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && "建议12".equals(title(list, 0)));

        // the five status tabs
        TabLayout tabs = activity.findViewById(R.id.report_tablayout);
        String[] seeded = {"夜间施工扰民", "增设减速带", "井盖松动", "可疑人员撬锁"};
        // Tabs are selected from 4 down to 1, so every selection changes the tab and the walk ends
        // on tab 1, which the asserts after the loop read.
        for (int tab = 4; tab >= 1; tab--) {
            tabs.getTabAt(tab).select();
            String expected = seeded[tab - 1];
            waitUntil(() -> expected.equals(title(list, 0)));
        }
        assertEquals("已退回", tabs.getTabAt(1).getText().toString());
        assertEquals("发现地点：卢龙县永平大街", text(list, 0, R.id.report_point));

        // a row opens its page
        row(list, 0).itemView.performClick();
        // The click on row 0 starts ReportDetailActivity, and its WebView page must carry both the
        // title and the status of tab 1.
        ReportDetailActivity detail = next(activity, ReportDetailActivity.class);
        String page = page(detail.findViewById(R.id.detail_webview));
        assertTrue(page.contains("夜间施工扰民") && page.contains("状态：已退回"));
    }

    @Test
    public void aListThatArrivesAfterItsTabWasLeftIsDropped() throws Exception {
        login("1");
        // One seeded idea gives the first tab a list whose late answer can be told apart.
        idea("token-1", "路口加装护栏");
        secondTabWhileTheFirstIsAnswered(ReportActivity.class, R.id.report_recyclerview, R.id.report_tablayout, "GetMyReportList");
    }
}
