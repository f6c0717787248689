/*
 * Exercises the passing-information form: a title and content, a type chosen from a dialog, a
 * place picked on the map screen, photos, a recorded video and a sound recording, then a submit.
 * Child screens such as the place picker and the camera are built from the intent the form
 * started, and their result intent is fed back through answer. Uploads run as a chain: one image
 * upload per photo, then the video, ending in the report. The last test shows that a refused
 * upload stops the chain before the report is sent.
 */
package torlaza.lulong.messenger.power.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import lulong.stub.StubServer;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.address.AddressActivity;
import torlaza.lulong.messenger.power.mvp.info.PassingInfoActivity;
import torlaza.lulong.messenger.power.mvp.video.VideoActivity;

@RunWith(RobolectricTestRunner.class)
public class PassingInfoTest extends ReportingTest {

    private PassingInfoActivity open() {
        return Robolectric.buildActivity(PassingInfoActivity.class, new Intent()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The name is appended to each file's contents, so every photo is a distinct file.
     */
    private static Intent photos(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(file(name, "picture " + name).getAbsolutePath());
        }
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    @Test
    public void passesOnInformationWithPlacePhotosVideoAndRecording() throws Exception {
        login("2");
        locate(39.8910, 118.8740, 0);
        PassingInfoActivity activity = open();
        TextView address = activity.findViewById(R.id.passing_info_address);
        // The first address comes from the located position; picking a place below replaces it.
        waitUntil(() -> address.getText().toString().equals("卢龙县永平大街"));
        type(activity, R.id.passing_info_title_et, "路口积水");
        type(activity, R.id.passing_info_content_et, "永平大街路口积水严重");
        activity.findViewById(R.id.passing_info_type_fl).performClick();
        // Item 1 of the type dialog reads 其它类别.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("其它类别", ((TextView) activity.findViewById(R.id.passing_info_type)).getText().toString());

        // the place, picked on the map
        activity.findViewById(R.id.passing_info_location_fl).performClick();
        // peek leaves the started intent in place, unlike started in PortalTest, and the picker
        // screen is built straight from it.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView places = picker.findViewById(R.id.address_picker_list);
        // The picker lists two places. Row 1's result holds both an address and a location, and
        // that location is compared with the report's Point below.
        waitUntil(() -> places.getAdapter().getItemCount() == 2);
        clickRow(places, 1);
        assertEquals("文化广场", shadowOf(picker).getResultIntent().getStringExtra("address"));
        // answer hands the picker's result back to the form as if the picker had returned.
        answer(activity, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("文化广场", address.getText().toString());

        activity.findViewById(R.id.passing_info_pic).performClick();
        answer(activity, Activity.RESULT_OK, photos("a.jpg", "b.png"));

        activity.findViewById(R.id.passing_info_video).performClick();
        VideoActivity camera = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
        // Two taps on the record button start and then stop a recording. After that the camera
        // screen's result holds the video path.
        camera.findViewById(R.id.video_record).performClick();
        camera.findViewById(R.id.video_record).performClick();
        String video = shadowOf(camera).getResultIntent().getStringExtra("video");
        assertTrue(video.endsWith("/videopowner.mp4"));
        // A file is written at the returned path so the video upload has content; the last test
        // shows that an empty file is refused.
        file(video, "frames");
        answer(activity, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passing_info_video_fl).getVisibility());

        activity.findViewById(R.id.passing_info_audio).performClick();
        Intent recorder = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // The recorder is started with the path it should write to, so the test writes the voice
        // file there and answers with an empty intent.
        file(recorder.getStringExtra("filePath"), "voice");
        answer(activity, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passing_info_audio_fl).getVisibility());

        int from = server.requests.size();
        activity.findViewById(R.id.passing_info_submit).performClick();
        waitUntil(() -> "上传成功,是否关闭此页面".equals(alertTitle()));
        // Two photos give two image uploads, then the video, then the report; the recording is not
        // among the calls.
        assertEquals(Arrays.asList("UploadImg", "UploadImg", "UploadVideo", "SubmitUploadReportIllegally"), calls(from));
        StubServer.Request report = last("SubmitUploadReportIllegally");
        assertEquals("1", report.get("Type"));
        assertEquals("路口积水", report.get("Title"));
        assertEquals("文化广场", report.get("PointName"));
        assertEquals(shadowOf(picker).getResultIntent().getStringExtra("location"), report.get("Point"));
        // ImgIDs joins the two image ids with a comma.
        assertEquals(2, report.get("ImgIDs").split(",").length);
        assertFalse(report.get("VideoID").isEmpty());
        assertEquals("token-2", report.get("Token"));
        // Confirming the success alert closes the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
    }
    @Test
    public void refusesAnIncompleteFormAndNoticesACancelledRecording() throws Exception {
        login("2");
        PassingInfoActivity activity = open();
        int from = server.requests.size();
        View submit = activity.findViewById(R.id.passing_info_submit);
        // Each check is asserted without waiting, so all three run synchronously on submit: title,
        // then content, then type. Each has its own toast, and the request count below proves none
        // reached the server.
        submit.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.passing_info_title_et, "标题");
        submit.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.passing_info_content_et, "内容");
        submit.performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        assertEquals(from, server.requests.size());

        activity.findViewById(R.id.passing_info_audio).performClick();
        // A cancelled recorder result with no intent shows a toast and keeps the recording row
        // hidden.
        answer(activity, Activity.RESULT_CANCELED, null);
        assertEquals("取消了录制", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.passing_info_audio_fl).getVisibility());
    }

    @Test
    public void stopsTheChainWhenAnUploadIsRefused() throws Exception {
        login("2");
        PassingInfoActivity activity = open();
        type(activity, R.id.passing_info_title_et, "标题");
        type(activity, R.id.passing_info_content_et, "内容");
        activity.findViewById(R.id.passing_info_type_fl).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        activity.findViewById(R.id.passing_info_pic).performClick();
        answer(activity, Activity.RESULT_OK, photos("c.jpg"));
        activity.findViewById(R.id.passing_info_video).performClick();
        // The video file is empty, which the server refuses.
        answer(activity, Activity.RESULT_OK, new Intent().putExtra("video", file("empty.mp4", "").getAbsolutePath()));

        int from = server.requests.size();
        activity.findViewById(R.id.passing_info_submit).performClick();
        // The image upload passes, the video upload is refused with 没有收到文件 and no report follows;
        // afterwards the latest dialog is no longer showing.
        waitUntil(() -> "没有收到文件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("UploadImg", "UploadVideo"), calls(from));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
