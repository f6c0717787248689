/*
 * Robolectric tests for two helper screens used in reporting: the QR scanner opened from the bind
 * screen, and the audio recorder. The scan test first feeds a file that isn't an image and checks
 * that the scanner stays open. It then draws a real QR code into a PNG with ZXing and follows the
 * decoded text through the scanner's result into the bind screen's equipment field. The record
 * test starts recording, advances the main looper's clock past the limit, and checks that the
 * recorder stops at sixty seconds and returns the audio path.
 */
package torlaza.lulong.messenger.power.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.activity.bind.BindNewOneActivity;
import torlaza.lulong.messenger.power.mvp.audio.RecordActivity;
import torlaza.lulong.messenger.power.scan.ScanActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanAndRecordTest extends ReportingTest {

    @Test
    public void scanDecodesAQrPictureForTheBindScreen() throws Exception {
        // Logs in as user 2, with every permission from ReportingTest granted.
        login("2");
        BindNewOneActivity bind = Robolectric.buildActivity(BindNewOneActivity.class, new Intent()).setup().get();
        bind.findViewById(R.id.bind_scan).performClick();
        // The scan button must start ScanActivity; the same intent is used both to build the
        // scanner and to route its result back.
        Intent started = shadowOf(bind).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, started).setup().get();
        ZXingView camera = activity.findViewById(R.id.zxingview);
        // Text bytes saved as a .png can't be decoded, so the scanner must not finish.
        camera.decodeQRCode(file("blank.png", "no picture").getAbsolutePath());
        assertFalse(activity.isFinishing());

        File code = new File(app().getCacheDir(), "code.png");
        // Encodes the text as a 200x200 matrix; each set bit becomes a black pixel and each clear
        // bit white, giving a PNG the scanner can decode.
        BitMatrix qr = new QRCodeWriter().encode("LL-2024-0815", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(picture, "png", code);
        camera.decodeQRCode(code.getAbsolutePath());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("LL-2024-0815", shadowOf(activity).getResultIntent().getStringExtra("scan_data"));
        // The scanner's result is handed to the bind screen by hand, matched by the intent that
        // started the scanner.
        shadowOf(bind).receiveResult(started, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("LL-2024-0815", ((TextView) bind.findViewById(R.id.bind_equipment_num)).getText().toString());
    }

    @Test
    public void recordsAtMostSixtySecondsAndReturnsTheAudio() {
        login("2");
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, new Intent()).setup().get();
        TextView tag = activity.findViewById(R.id.tv_record_tag);
        assertEquals("语音回答，最多录制60秒，点击开始", tag.getText().toString());
        // Submit stays disabled until something has been recorded.
        assertFalse(activity.findViewById(R.id.iv_submit).isEnabled());
        activity.findViewById(R.id.iv_control).performClick();
        assertEquals("录音中...点击录音停止", tag.getText().toString());
        // Advancing the main looper by 70 seconds runs every timer due in that span, so the
        // recorder passes its limit and stops itself; the counter shows 60, not 70.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("播放试听", tag.getText().toString());
        assertEquals("60", ((TextView) activity.findViewById(R.id.tv_record_time)).getText().toString());
        assertTrue(activity.findViewById(R.id.iv_submit).isEnabled());
        activity.findViewById(R.id.iv_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the end of the returned path is compared, not its directory.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("audio").endsWith("audio.mp3"));
    }
}
