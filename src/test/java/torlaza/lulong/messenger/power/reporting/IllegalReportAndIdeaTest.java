/*
 * Exercises the offence report and idea screens against the stub server after logging in as user
 * 2. photo wraps one temporary picture in the result a picture picker returns. Each test fills a
 * form, submits it and waits for the success alert. It then checks, in order, the calls made since
 * the submit and the fields of the final request.
 */
package torlaza.lulong.messenger.power.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import lulong.stub.StubServer;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.idea.IdeaActivity;
import torlaza.lulong.messenger.power.mvp.illegal.IllegalReportActivity;

@RunWith(RobolectricTestRunner.class)
public class IllegalReportAndIdeaTest extends ReportingTest {

    /**
     * Builds the picker result shape these screens read: a string list extra named select_result
     * holding file paths.
     */
    private static Intent photo(String name) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file(name, "picture").getAbsolutePath());
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    @Test
    public void reportsAnOffenceAsTypeZero() throws Exception {
        login("2");
        // The position is set before the screen is built, so its address lookup shows the square
        // the next line waits for.
        locate(39.8878, 118.8800, 0);
        IllegalReportActivity activity = Robolectric.buildActivity(IllegalReportActivity.class, new Intent()).setup().get();
        waitUntil(() -> ((TextView) activity.findViewById(R.id.illegal_report_address)).getText().toString().equals("卢龙县文化广场"));
        ((EditText) activity.findViewById(R.id.illegal_report_title_et)).setText("占道经营");
        ((EditText) activity.findViewById(R.id.illegal_report_content_et)).setText("文化广场门口占道经营");
        activity.findViewById(R.id.illegal_report_pic).performClick();
        answer(activity, Activity.RESULT_OK, photo("d.jpg"));

        // a video deleted before submitting is gone from the device and from the report
        File first = file("first.mp4", "frames");
        // The first video is attached the same way as the second, so deleting it exercises the
        // delete button on a real attached file.
        activity.findViewById(R.id.illegal_report_video).performClick();
        answer(activity, Activity.RESULT_OK, new Intent().putExtra("video", first.getAbsolutePath()));
        activity.findViewById(R.id.illegal_report_video_del).performClick();
        assertFalse(first.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.illegal_report_video_fl).getVisibility());
        activity.findViewById(R.id.illegal_report_video).performClick();
        answer(activity, Activity.RESULT_OK, new Intent().putExtra("video", file("second.mp4", "frames").getAbsolutePath()));

        // Requests are counted before the submit, so calls(from) lists only the ones the submit
        // made.
        int from = server.requests.size();
        activity.findViewById(R.id.illegal_report_submit).performClick();
        waitUntil(() -> "上传成功,是否关闭此页面".equals(alertTitle()));
        // One photo upload and one video upload come before the report, which then carries their
        // ids.
        assertEquals(Arrays.asList("UploadImg", "UploadVideo", "SubmitUploadReportIllegally"), calls(from));
        StubServer.Request report = last("SubmitUploadReportIllegally");
        // Type 0 marks an offence; the passing-info report is sent as 1 and the idea as 2.
        assertEquals("0", report.get("Type"));
        assertEquals("卢龙县文化广场", report.get("PointName"));
        assertEquals(1, report.get("ImgIDs").split(",").length);
        assertFalse(report.get("VideoID").isEmpty());
    }

    @Test
    public void submitsAGoldenIdeaWithItsPhotos() throws Exception {
        login("2");
        IdeaActivity activity = Robolectric.buildActivity(IdeaActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.idea_title_et)).setText(" ");
        ((EditText) activity.findViewById(R.id.idea_content_et)).setText("建议在文化广场增设路灯");
        activity.findViewById(R.id.idea_image).performClick();
        answer(activity, Activity.RESULT_OK, photo("e.jpg"));
        // a blank title is refused by the server; the corrected idea goes through with its one photo
        activity.findViewById(R.id.idea_submit).performClick();
        waitUntil(() -> "标题和内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.idea_title_et)).setText("增设路灯");

        int from = server.requests.size();
        activity.findViewById(R.id.idea_submit).performClick();
        waitUntil(() -> "上传成功,是否关闭此页面".equals(alertTitle()));
        // No video was attached, so only the photo upload comes before the idea.
        assertEquals(Arrays.asList("UploadImg", "SubmitUpload_Idea"), calls(from));
        StubServer.Request idea = last("SubmitUpload_Idea");
        assertEquals("2", idea.get("Type"));
        assertEquals("增设路灯", idea.get("Title"));
        assertEquals(1, idea.get("ImgIDs").split(",").length);
    }
}
