package torlaza.lulong.messenger.power.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import torlaza.lulong.messenger.power.bean.Upload;
import torlaza.lulong.messenger.power.electromobile.net.ApiException;
import torlaza.lulong.messenger.power.net.NetWork;

/** The server rules the reporting jobs rest on, through the app's own API classes. */
@RunWith(RobolectricTestRunner.class)
public class PoliceRulesTest extends ReportingTest {

    private static void refused(String errmsg, Observable<?> call) {
        try {
            call.blockingFirst();
            fail("accepted");
        } catch (ApiException e) {
            assertEquals(errmsg, e.getErrmsg());
        }
    }

    private static Observable<Upload> image(String token, String content) {
        return NetWork.getUploadImageApi().uploadImageApi(token, "jpg", MultipartBody.Part.createFormData("image", "p.jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"), content)));
    }

    @Test
    public void uploadsAndReportsBelongToTheTokensUser() throws Exception {
        Upload upload = image("token-3", "jpeg bytes").blockingFirst();
        String served = new OkHttpClient().newCall(new Request.Builder().url(upload.getData().getPath()).build()).execute().body().string();
        assertEquals("jpeg bytes", served);
        refused("登录已失效，请重新登录", image("token-x", "jpeg bytes"));
        refused("没有收到文件", image("token-3", ""));

        String id = upload.getData().getAnnexID();
        refused("附件不存在", NetWork.getUploadIllegalApi().uploadIllegalApi("0", "标题", "内容", "118.87,39.89", "卢龙", "2024-08-15 09:00", id, "", "token-2"));
        id = image("token-2", "jpeg bytes").blockingFirst().getData().getAnnexID();
        refused("类型错误", NetWork.getUploadIllegalApi().uploadIllegalApi("2", "标题", "内容", "118.87,39.89", "卢龙", "2024-08-15 09:00", id, "", "token-2"));
        refused("类型错误", NetWork.getUploadIdeaApi().uploadIdeaApi("0", "标题", "内容", id, "", "token-2"));
        refused("标题和内容不能为空", NetWork.getUploadIdeaApi().uploadIdeaApi("2", " ", "内容", id, "", "token-2"));
        assertEquals("0", NetWork.getUploadIdeaApi().uploadIdeaApi("2", "标题", "内容", id, "", "token-2").blockingFirst().getCode());
    }

    @Test
    public void checkPointsArePagedPerUserAndNeedAPlace() {
        assertEquals(1, NetWork.getPatrolHistoryApi().patrolHistoryApi("token-2", "2", "1").blockingFirst().getData().getDataList().size());
        int mine = NetWork.getPatrolHistoryApi().patrolHistoryApi("token-3", "1", "100").blockingFirst().getData().getDataList().size();
        int others = NetWork.getPatrolHistoryApi().patrolHistoryApi("token-2", "1", "100").blockingFirst().getData().getDataList().size();
        refused("分页参数错误", NetWork.getPatrolHistoryApi().patrolHistoryApi("token-3", "0", "100"));
        refused("位置错误", NetWork.getSubmitCheckPointApi().checkPointApi("token-3", "卢龙", "卢龙县", "无"));
        refused("地址不能为空", NetWork.getSubmitCheckPointApi().checkPointApi("token-3", "118.87,39.89", "", "无"));
        NetWork.getSubmitCheckPointApi().checkPointApi("token-3", "118.87,39.89", "卢龙县", "无").blockingFirst();
        assertEquals(mine + 1, NetWork.getPatrolHistoryApi().patrolHistoryApi("token-3", "1", "100").blockingFirst().getData().getDataList().size());
        assertEquals(others, NetWork.getPatrolHistoryApi().patrolHistoryApi("token-2", "1", "100").blockingFirst().getData().getDataList().size());
    }
}
