package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torlaza.lulong.messenger.power.bean.CommentList;
import torlaza.lulong.messenger.power.bean.HotLine;
import torlaza.lulong.messenger.power.bean.News;
import torlaza.lulong.messenger.power.bean.PointsAndRewoards;
import torlaza.lulong.messenger.power.bean.Statistics;
import torlaza.lulong.messenger.power.net.NetWork;

/** The server rules the community jobs rest on, through the app's own API classes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest extends CommunityTest {

    private static News.DataBean news(String index) {
        return NetWork.getNewsListApi().newsListApi("token-3", "0", index, "10").blockingFirst().getData();
    }

    private static Statistics.DataBean stats() {
        return NetWork.getStatisticsApi().statisticsApi("0", "token-3", "0").blockingFirst().getData();
    }

    @Test
    public void totalPageCountIsTheRowCountAndListsAreNeverNull() {
        // 11 防范宣传 articles: the app asks for page 2 while index <= 11 / 10, and no further
        assertEquals(11, news("1").getTotalPageCount());
        assertEquals(10, news("1").getDataList().size());
        assertEquals(1, news("2").getDataList().size());
        assertEquals(0, news("3").getDataList().size());
        CommentList.DataBean none = NetWork.getCommentListApi().commentListApi("token-3", "133", "1", "10").blockingFirst().getData();
        assertEquals(0, none.getTotalPageCount());
        assertEquals(0, none.getDataList().size());
        assertEquals(0, NetWork.getMessageListApi().messageListApi("token-3", "1", "10", "1").blockingFirst().getData().getDataList().size());
        refused("分页参数错误", NetWork.getNewsListApi().newsListApi("token-3", "0", "0", "10"));
        refused("类型错误", NetWork.getNewsListApi().newsListApi("token-3", "3", "1", "10"));
        refused("状态错误", NetWork.getMessageListApi().messageListApi("token-3", "1", "10", "2"));
        refused("状态错误", NetWork.getReportListApi().reportListApi("token-3", "1", "10", "5"));
        refused("登录已失效，请重新登录", NetWork.getMyMissionListApi().missionListApi("token-x", "1", "1", "10", "0"));
    }

    @Test
    public void signInOnceADayAndReportsEarnPointsCommentsAndMessagesBelongToTheirOwners() {
        Statistics.DataBean before = stats();
        assertEquals(0, before.getHasSignIn());
        refused("位置错误", NetWork.getSignInApi().signInApi("token-3", "卢龙"));
        assertEquals("签到成功，积分+2", NetWork.getSignInApi().signInApi("token-3", "118.87,39.89").blockingFirst().getErrmsg());
        refused("今天已经签到过了", NetWork.getSignInApi().signInApi("token-3", "118.87,39.89"));
        ReportsTest.idea("token-3", "增设垃圾桶");
        Statistics.DataBean after = stats();
        assertEquals(1, after.getHasSignIn());
        assertEquals(before.getTotalCount() + 7, after.getTotalCount());
        assertEquals(before.getReportedCount() + 1, after.getReportedCount());
        PointsAndRewoards.DataBean.DataListBean earned = NetWork.getPointsHistoryApi().pointsHistoryApi("token-3", "1", "10").blockingFirst().getData().getDataList().get(0);
        assertEquals("2", earned.getType());
        assertEquals(5, earned.getCount());

        refused("类型错误", NetWork.getCommentApi().commentApi("token-3", "201", "2", "好"));
        refused("内容不存在", NetWork.getCommentApi().commentApi("token-3", "201", "0", "好"));
        refused("评论内容不能为空", NetWork.getCommentApi().commentApi("token-3", "201", "1", " "));
        NetWork.getCommentApi().commentApi("token-3", "201", "1", "我也去找").blockingFirst();
        CommentList.DataBean.DataListBean latest = NetWork.getCommentListApi().commentListApi("token-3", "201", "1", "10").blockingFirst().getData().getDataList().get(0);
        assertEquals("我也去找", latest.getTextContent());
        assertEquals("王强", latest.getRealName());

        refused("消息不存在", NetWork.getChangeMessageStateApi().changeMessageStatusApi("token-3", "305"));
        HotLine retired = NetWork.getHotLineApi().hotlineApi("token-3", "1").blockingFirst();
        assertEquals(1, retired.getData().size());
        assertEquals("旧值班电话", retired.getData().get(0).getName());
    }
}
