/*
 * Exercises MessageActivity's unread and read tabs against the stub's messages for user 1. The
 * first test walks one path through shared server state. It marks message 303 read with a long
 * press, then marks 304 read by opening its page, and then finds both in the read tab. The order
 * matters because each step changes what the later lists hold. The second test checks that a late
 * answer for a tab already left does not replace the rows shown.
 */
package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.message.MessageActivity;
import torlaza.lulong.messenger.power.mvp.message.MessageDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends CommunityTest {

    /**
     * Reads a row's title after laying the list out at that position.
     */
    private static String title(RecyclerView list, int position) {
        return text(list, position, R.id.message_item_title);
    }

    @Test
    public void readsUnreadMessagesAndMarksThemRead() throws Exception {
        login("1");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_recyclerview);
        // User 1 starts with three unread messages.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("防汛通知", title(list, 0));
        assertEquals("近日有强降雨，请注意出行安全", text(list, 0, R.id.msg_item_detail));

        // a long press marks one read; the unread list reloads without it
        assertEquals("新任务", title(list, 2));
        // A long press on 新任务 opens a confirm dialog, and its positive button sends
        // SetMessageHaveReadByID.
        row(list, 2).itemView.performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否设置为已读?", ((TextView) ask.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The unread list reloads to two rows, and the request carried 303, the ID behind 新任务.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("303", last("SetMessageHaveReadByID").get("ID"));

        // a linked row opens its page, which marks it read once it has loaded
        assertEquals("寻人启事", title(list, 1));
        row(list, 1).itemView.performClick();
        MessageDetailActivity detail = next(activity, MessageDetailActivity.class);
        WebView web = detail.findViewById(R.id.message_detail_webview);
        assertTrue(page(web).contains("请协助寻找走失老人"));
        // The request count is noted before onPageFinished is called by hand, because
        // Robolectric's web view does not call its client itself. The wait ends once a new request
        // arrives.
        int from = server.requests.size();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitUntil(() -> server.requests.size() > from);
        assertEquals("304", last("SetMessageHaveReadByID").get("ID"));

        // the read tab lists both; a row without a link opens nothing, a long press asks nothing
        TabLayout tabs = activity.findViewById(R.id.message_tablayout);
        tabs.getTabAt(1).select();
        // The read tab shows four rows: the two just marked plus two that were read already.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("寻人启事", title(list, 0));
        assertEquals("新任务", title(list, 1));
        // 新任务 has no link, so a tap starts nothing, and a long press on a read row opens no
        // dialog, checked by the latest dialog staying the same instance.
        row(list, 1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, 1).itemView.performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aListThatArrivesAfterItsTabWasLeftIsDropped() throws Exception {
        login("1");
        // The two tabs load through GetMessageListByStatus with Status 0 and 1, the values the
        // shared helper holds back and releases.
        secondTabWhileTheFirstIsAnswered(MessageActivity.class, R.id.message_recyclerview, R.id.message_tablayout, "GetMessageListByStatus");
    }
}
