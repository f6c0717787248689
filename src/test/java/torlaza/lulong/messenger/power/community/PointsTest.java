/*
 * Checks PointsActivity's summary figures, its two list tabs, and the shop and detail pages. The
 * test first submits an idea through ReportsTest's helper. It then fetches the points summary
 * directly, so the expected totals come from the same server state the screen reads. The tab lists
 * live in PointsSingleFragment instances that are told apart by their type argument and found
 * through the fragment manager.
 */
package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.Points;
import torlaza.lulong.messenger.power.mvp.points.PointsActivity;
import torlaza.lulong.messenger.power.mvp.points.PointsSingleFragment;
import torlaza.lulong.messenger.power.mvp.webview.PointsDetailActivity;
import torlaza.lulong.messenger.power.mvp.webview.ShopActivity;
import torlaza.lulong.messenger.power.net.NetWork;

@RunWith(RobolectricTestRunner.class)
public class PointsTest extends CommunityTest {

    /**
     * Returns the list of the fragment whose type argument matches, or null while no such fragment
     * is attached, which the caller waits out.
     */
    private static RecyclerView tab(PointsActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PointsSingleFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.home_article_recyclerview);
            }
        }
        return null;
    }

    private static String shown(PointsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPointsRewardsShopAndDetail() throws Exception {
        login("1");
        ReportsTest.idea("token-1", "增设路灯");
        Points.DataBean summary = NetWork.getPointsApi().pointsApi("token-1").blockingFirst().getData();
        PointsActivity activity = Robolectric.buildActivity(PointsActivity.class, new Intent()).setup().get();
        // The sum text stays empty until the summary answer is shown.
        waitUntil(() -> !shown(activity, R.id.points_sum_num).isEmpty());
        assertEquals(summary.getTotalCount() + "", shown(activity, R.id.points_sum_num));
        // Available is the total less 30, the figure the reward field shows; a total of 100, for
        // example, would show 70.
        assertEquals(summary.getTotalCount() - 30 + "", shown(activity, R.id.points_available_num));
        assertEquals("30", shown(activity, R.id.points_reward_num));

        // 积分: the idea just submitted earned points; 奖励金: the rewards
        waitUntil(() -> tab(activity, 0) != null && tab(activity, 1) != null);
        RecyclerView points = tab(activity, 0), rewards = tab(activity, 1);
        // The two lists load separately, so the wait covers both: the newest points row is 提交点子
        // and the newest reward row is 信息/举报被采纳.
        waitUntil(() -> "提交点子".equals(text(points, 0, R.id.points_item_title)) && "信息/举报被采纳".equals(text(rewards, 0, R.id.points_item_title)));
        assertEquals("+5", text(points, 0, R.id.points_item_score));
        // The date starts with today's date in yyyy-MM-dd form, because the idea was submitted
        // during this test.
        assertTrue(text(points, 0, R.id.points_item_date).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(2, rewards.getAdapter().getItemCount());
        assertEquals("+20", text(rewards, 0, R.id.points_item_score));

        activity.findViewById(R.id.point_shop_iv).performClick();
        String shop = page(next(activity, ShopActivity.class).findViewById(R.id.help_readme_webview));
        // The shop page states the same available figure that the screen computed.
        assertTrue(shop.contains("可用积分：" + (summary.getTotalCount() - 30)) && shop.contains("保温杯　50 积分"));
        activity.findViewById(R.id.point_detail_iv).performClick();
        String detail = page(next(activity, PointsDetailActivity.class).findViewById(R.id.help_readme_webview));
        assertTrue(detail.contains("提交点子　+5") && detail.contains("兑换洗衣液　-30"));
    }
}
