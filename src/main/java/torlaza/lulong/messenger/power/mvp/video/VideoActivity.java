/*
 * Records camera video with microphone sound into a fixed file while previewing on a SurfaceView,
 * then returns the file's path to the caller. A single text view toggles between starting and
 * stopping, and whether mRecorder is null serves as the recording state. If a stop yields no
 * footage, the file is deleted and the user can try again. onDestroy releases a recorder that is
 * still running.
 */
package torlaza.lulong.messenger.power.mvp.video;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.util.LatLngUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录制视频：用 MediaRecorder 把摄像头和麦克风录到 LatLngUtil.getDefaultStoragePath()/videopowner.mp4，
 * 停止后把这个文件的绝对路径作为 "video" 交回调用者。调用者先申请好相机和录音权限。
 */
public class VideoActivity extends AppCompatActivity {

    /**
     * Non-null only between a successful start and the next stop or destroy.
     */
    private MediaRecorder mRecorder;
    private SurfaceView preview;
    private TextView tvRecord;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        preview = findViewById(R.id.video_preview);
        tvRecord = findViewById(R.id.video_record);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    private void startRecord() {
        // Every attempt uses the same file name, so a new recording replaces the last one.
        videoPath = new File(LatLngUtil.getDefaultStoragePath(), "videopowner.mp4").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs its calls in this order: sources, then output format, then
            // encoders and output file, then prepare and start. Out of order they throw
            // IllegalStateException, which is caught below.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setOutputFile(videoPath);
            mRecorder.setPreviewDisplay(preview.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            tvRecord.setText("停止");
        } catch (IOException | RuntimeException e) {
            // Releasing and clearing the recorder lets the next tap start over from scratch.
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(this, "无法录制视频", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecord() {
        boolean recorded = true;
        try {
            // stop throws a RuntimeException when no valid audio or video was captured, for
            // example after a very short recording.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有可保存的画面
            recorded = false;
        }
        mRecorder.release();
        mRecorder = null;
        if (recorded) {
            setResult(RESULT_OK, new Intent().putExtra("video", videoPath));
            finish();
        } else {
            // The incomplete file is removed so it is never handed back.
            new File(videoPath).delete();
            tvRecord.setText("录制");
            Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        super.onDestroy();
    }
}
