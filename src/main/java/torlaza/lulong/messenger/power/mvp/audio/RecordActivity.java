/*
 * Records microphone audio to a file on external storage, lets the user play it back, and returns
 * the file path to the calling activity. One control button drives everything, and the two flags
 * isRecordOk and isRunning choose whether a tap starts recording, stops recording, starts playback
 * or stops playback. A single Handler runnable ticks once a second, counting voiceTime up while
 * recording and playTime down while playing. Record-again resets the flags so the next tap records
 * a new clip, and submit hands the path back as the "audio" extra with RESULT_OK.
 */
package torlaza.lulong.messenger.power.mvp.audio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import torlaza.lulong.messenger.power.R;

import java.io.IOException;

public class RecordActivity extends AppCompatActivity implements View.OnClickListener {

    private MediaRecorder mMediaRecorder = null;
    private MediaPlayer mPlayer = null;
    /**
     * Set afresh by each startRecord, cleared to null by record-again, and returned to the caller
     * on submit.
     */
    public String voicePath = "";
    private ImageView ivControl, ivRecordAgain, ivSubmit;
    private double voiceSize;
    private TextView tvRecordTime, tvRecordTag;
    /**
     * The timer stops recording once voiceTime reaches this value. It ticks once a second, so a
     * clip ends after about 60 seconds, as the tag text says.
     */
    private static final int MAX_TIME = 60;
    /**
     * Seconds counted while recording. Playback also uses it as the starting value of its
     * countdown.
     */
    private int voiceTime = 0;
    private int playTime = 0;
    /**
     * True only after MediaRecorder.start succeeds, and false again after stopRecord. stopRecord
     * uses it to decide whether there is a recorder to stop and release.
     */
    private boolean isRunning = false;
    /**
     * Once true, the control button plays the clip instead of recording. Only record-again sets it
     * back to false.
     */
    private boolean isRecordOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        initView();
    }

    private void initView() {

        tvRecordTime = findViewById(R.id.tv_record_time);
        tvRecordTag = findViewById(R.id.tv_record_tag);
        tvRecordTag.setText("语音回答，最多录制60秒，点击开始");
        ivRecordAgain = findViewById(R.id.iv_record_again);
        ivRecordAgain.setOnClickListener(this);
        // Record-again and submit stay disabled until a clip exists, so submit cannot return an
        // empty path.
        ivRecordAgain.setEnabled(false);
        ivSubmit = findViewById(R.id.iv_submit);
        ivSubmit.setOnClickListener(this);
        ivSubmit.setEnabled(false);
        ivControl = findViewById(R.id.iv_control);
        ivControl.setOnClickListener(this);
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        tvRecordTag.setText("录音中...点击录音停止");
        ivControl.setImageResource(R.drawable.icon_stop);
        // The timer is posted before prepare, which is why the failure branch below has to remove
        // it again.
        hanlder.postDelayed(runnable, 1000);
        mMediaRecorder = null;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The file name is built from the calling thread's CPU time in milliseconds. The
            // recorder writes AMR narrowband audio into the default container.
            voicePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SystemClock.currentThreadTimeMillis() + "audio.mp3";
            mMediaRecorder.setOutputFile(voicePath);
            try {
                // 准备好开始录音
                mMediaRecorder.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                // After a failed prepare the recorder is released and the screen goes back to
                // idle. isRunning stays false, so the next tap tries startRecord again.
                mMediaRecorder.release();
                mMediaRecorder = null;
                hanlder.removeCallbacks(runnable);
                ivControl.setImageResource(R.drawable.icon_start);
                tvRecordTag.setText("语音回答，最多录制60秒，点击开始");
                return;
            }
            mMediaRecorder.start();
            isRunning = true;
        }

    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        if (isRunning) {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded.
            // Catching it lets release still run.
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
        }
        ivRecordAgain.setEnabled(true);
        ivSubmit.setEnabled(true);
        tvRecordTag.setText("播放试听");
        hanlder.removeCallbacks(runnable);
        ivControl.setImageResource(R.drawable.icon_start);
        // From here on the control button works in playback mode, whether the user stopped the
        // clip or the timer reached MAX_TIME.
        isRecordOk = true;
        isRunning = false;

    }

    /**
     * 播放录音
     */
    private void starPlaying() {
        ivRecordAgain.setEnabled(false);
        ivSubmit.setEnabled(false);
        // The countdown starts from the recorded length. For example, a 12-second clip shows 12,
        // then 11, 10 and so on each second.
        playTime = voiceTime;
        tvRecordTime.setText(String.valueOf(playTime));
        tvRecordTag.setText("播放中...点击停止播放");
        ivControl.setImageResource(R.drawable.icon_stop);
        if (mPlayer != null) {
            // The old player is released, so each playback opens the file again from its start.
            mPlayer.release();
        }
        mPlayer = null;
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            try {
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When the clip finishes, the display is set to 0 and stopPlaying restores
                        // the buttons and the tag.
                        tvRecordTime.setText(String.valueOf(0));
                        stopPlaying();
                    }
                });
                mPlayer.setDataSource(voicePath);
                mPlayer.prepare();
                mPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                // The player is released and cleared, so stopPlaying will show its "nothing
                // played" toast instead of calling stop.
                mPlayer.release();
                mPlayer = null;
            }
            hanlder.postDelayed(runnable, 1000);
        }
    }

    /**
     * 停止播放
     */
    private void stopPlaying() {
        ivRecordAgain.setEnabled(true);
        ivSubmit.setEnabled(true);
        ivControl.setImageResource(R.drawable.icon_start);
        // The tick is cancelled first, so no countdown update runs after playback ends.
        hanlder.removeCallbacks(runnable);
        if (mPlayer == null) {//播放状态开关
            Toast.makeText(this, "您还没播放任何音频", Toast.LENGTH_SHORT).show();
        } else {
            tvRecordTag.setText("播放试听");
            mPlayer.stop();
            Toast.makeText(this, "已终止播放", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_control:
                if (!isRecordOk) {
                    if (!isRunning) {
                        //点击录音开始
                        startRecord();
                    } else {
                        //点击录音停止
                        stopRecord();
                    }
                } else {
                    // A tap while audio is playing stops it. Any other tap in playback mode starts
                    // the clip again from the beginning.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        //点击播放停止
                        stopPlaying();
                    } else {//播放

                        starPlaying();
                    }
                }
                break;
            case R.id.iv_submit:
                Intent intent = new Intent();
                intent.putExtra("audio", voicePath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_record_again:
                ivControl.setImageResource(R.drawable.icon_start);
                ivRecordAgain.setEnabled(false);
                ivSubmit.setEnabled(false);
                // The old recorder was already released in stopRecord, so only the path, the flags
                // and the counter need resetting here.
                voicePath = null;
                isRecordOk = false;
                voiceTime = 0;
                tvRecordTime.setText(String.valueOf(voiceTime));
                break;
            default:
                break;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before doing its work, so it keeps ticking every second
            // until removeCallbacks cancels it.
            hanlder.postDelayed(this, 1000);
            if (!isRecordOk) {
                voiceTime++;

                tvRecordTime.setText(String.valueOf(voiceTime));
                // On the 60th tick stopRecord runs. Its removeCallbacks cancels the tick that was
                // just reposted above.
                if (voiceTime >= MAX_TIME) {
                    stopRecord();//停止录音
                }
            } else {
                if (playTime < 0) {
                    // In playback mode isRunning is false, so stopRecord here only resets the
                    // buttons and the tag and cancels the timer.
                    stopRecord();
                }
                playTime--;
                tvRecordTime.setText(String.valueOf(playTime));
            }
        }
    };

    /**
     * The Handler is created while the activity is being constructed on the main thread, so the
     * runnable's UI updates run on that thread.
     */
    private Handler hanlder = new Handler();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so that no tick touches views or the player after they are
        // released.
        hanlder.removeCallbacks(runnable);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
