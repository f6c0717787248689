// Stand-in for android-audio-recorder's recorder screen (cafe.adriel.androidaudiorecorder):
// records the microphone with MediaRecorder to the given path; 完成 returns RESULT_OK once a
// recording was made, backing out returns RESULT_CANCELED.
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class AudioRecorderActivity extends Activity {

    static final String EXTRA_FILE_PATH = "filePath";
    static final String EXTRA_COLOR = "color";
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_CHANNELS = "channels";
    static final String EXTRA_SAMPLE_RATE = "sampleRate";
    static final String EXTRA_AUTO_START = "autoStart";
    static final String EXTRA_KEEP_DISPLAY_ON = "keepDisplayOn";

    private MediaRecorder recorder;
    private boolean recorded;
    private TextView status;
    private Button toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(getIntent().getIntExtra(EXTRA_COLOR, Color.DKGRAY));
        status = new TextView(this);
        status.setTextColor(Color.WHITE);
        status.setText("准备录音");
        toggle = new Button(this);
        toggle.setText("开始录音");
        toggle.setOnClickListener(v -> {
            if (recorder == null) {
                start();
            } else {
                stop();
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            stop();
            setResult(recorded ? RESULT_OK : RESULT_CANCELED);
            finish();
        });
        root.addView(status);
        root.addView(toggle);
        root.addView(done);
        setContentView(root);
        if (getIntent().getBooleanExtra(EXTRA_AUTO_START, false)) {
            start();
        }
    }

    private void start() {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(getIntent().getIntExtra(EXTRA_SOURCE, MediaRecorder.AudioSource.MIC));
            // This stub writes AAC in an MPEG-4 container, while the library records WAV. A path
            // ending in .wav therefore still receives MPEG-4 data here.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(getIntent().getIntExtra(EXTRA_CHANNELS, 1));
            recorder.setAudioSamplingRate(getIntent().getIntExtra(EXTRA_SAMPLE_RATE, 44100));
            recorder.setOutputFile(getIntent().getStringExtra(EXTRA_FILE_PATH));
            recorder.prepare();
            recorder.start();
            status.setText("录音中…");
            toggle.setText("停止录音");
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            status.setText("无法录音：" + e.getMessage());
        }
    }

    private void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            recorded = true;
            status.setText("录音完成");
        } catch (RuntimeException e) {
            // stop() right after start() has no audio to keep.
            status.setText("录音太短");
        }
        recorder.release();
        recorder = null;
        toggle.setText("开始录音");
    }

    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }
}
