/*
 * Drives DetailActivity against the stub server from article to comment list. It takes the first
 * feed row through the app's own news API and opens the article with the extras the feed passes.
 * It checks the loaded page, submits a comment and opens the comment list to see that comment
 * appear. Each step that depends on the network polls the main looper before asserting.
 */
package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.News;
import torlaza.lulong.messenger.power.mvp.detail.CommonListActivity;
import torlaza.lulong.messenger.power.mvp.detail.DetailActivity;
import torlaza.lulong.messenger.power.net.NetWork;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends CommunityTest {

    @Test
    public void commentsOnAnArticleAndListsTheComments() throws Exception {
        login("1");
        // a 推荐 row, with the extras its feed gives
        News.DataBean.DataListBean news = NetWork.getNewsListApi().newsListApi("token-1", "1", "1", "10").blockingFirst().getData().getDataList().get(0);
        Intent intent = new Intent().putExtra("url", news.getH5Url()).putExtra("ID", news.getID()).putExtra("type", 0);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The web view's last URL is fetched over HTTP, and the page must carry the article title
        // inside an h3.
        assertTrue(page(activity.findViewById(R.id.detail_webview)).contains("<h3>" + news.getTitle() + "</h3>"));

        EditText input = activity.findViewById(R.id.detail_content_et);
        // A submit with an empty input is refused with a toast.
        activity.findViewById(R.id.detail_submit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        input.setText("巡查辛苦了");
        activity.findViewById(R.id.detail_submit).performClick();
        // The success dialog appears only after the server answers, so the test polls until the
        // latest dialog's title reads 评论添加成功.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "评论添加成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals(news.getID(), last("SubmitComment").get("MainID"));
        // The request's MainID is the article ID passed in, and its Type is 0, as the type extra
        // passed in is.
        assertEquals("0", last("SubmitComment").get("Type"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog with its positive button clears the input.
        assertEquals("", input.getText().toString());

        activity.findViewById(R.id.detail_view).performClick();
        CommonListActivity list = next(activity, CommonListActivity.class);
        RecyclerView comments = list.findViewById(R.id.comment_recyclerview);
        // Waits until the top row has view type 0, so the assertions read a comment row rather
        // than the list's empty view.
        waitUntil(() -> comments.getAdapter().getItemCount() > 0 && row(comments, 0).getItemViewType() == 0);
        assertEquals("巡查辛苦了", text(comments, 0, R.id.comment_item_title));
        // The comment is credited to 张伟, the author shown for the logged-in user 1.
        assertEquals("张伟", text(comments, 0, R.id.comment_item_author));
    }
}
