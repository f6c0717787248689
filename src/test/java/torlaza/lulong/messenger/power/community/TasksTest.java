/*
 * Checks TaskActivity for user 1 against the server's tasks: two open tasks load first, selecting
 * tab 1 replaces them with the one done task, and a row click opens TaskDetailActivity, whose
 * WebView page is searched. The second test runs CommunityTest's tab helper with the task screen's
 * ids and request name.
 */
package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.task.TaskActivity;
import torlaza.lulong.messenger.power.mvp.task.TaskDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class TasksTest extends CommunityTest {

    @Test
    public void listsMyOpenAndDoneTasks() throws Exception {
        login("1");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_mission_recyclerview);
        // The count and the first title are awaited together, so the next assert reads rows from a
        // finished load.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && "张贴防诈骗海报".equals(text(list, 0, R.id.mission_title)));
        assertEquals("走访辖区独居老人", text(list, 1, R.id.mission_title));
        assertEquals("发布时间：2024-08-05 08:00", text(list, 1, R.id.mission_time));

        TabLayout tabs = activity.findViewById(R.id.my_mission_tablayout);
        assertEquals("已完成", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "排查车棚电线隐患".equals(text(list, 0, R.id.mission_title)));

        row(list, 0).itemView.performClick();
        TaskDetailActivity detail = next(activity, TaskDetailActivity.class);
        assertTrue(page(detail.findViewById(R.id.task_detail_webview)).contains("排查小区车棚私拉电线充电"));
    }

    @Test
    public void aListThatArrivesAfterItsTabWasLeftIsDropped() throws Exception {
        login("1");
        RecyclerView list = secondTabWhileTheFirstIsAnswered(TaskActivity.class, R.id.my_mission_recyclerview, R.id.my_mission_tablayout, "GetMyMissionList");
        // The done tab's task heading the list shows that the first tab's late answer did not
        // replace it.
        assertEquals("排查车棚电线隐患", text(list, 0, R.id.mission_title));
    }
}
