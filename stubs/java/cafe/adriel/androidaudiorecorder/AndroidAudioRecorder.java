// Stand-in for android-audio-recorder's AndroidAudioRecorder (cafe.adriel.androidaudiorecorder):
// collects the recording options and starts AudioRecorderActivity for a result.
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.content.Intent;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

/**
 * Builds the AudioRecorderActivity intent as each setter is called, putting only the options that
 * were set as extras, and record() starts it for a result with the stored request code, 0 if never
 * set.
 */
public class AndroidAudioRecorder {

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private AndroidAudioRecorder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, AudioRecorderActivity.class);
    }

    public static AndroidAudioRecorder with(Activity activity) {
        return new AndroidAudioRecorder(activity);
    }

    public AndroidAudioRecorder setFilePath(String filePath) {
        intent.putExtra(AudioRecorderActivity.EXTRA_FILE_PATH, filePath);
        return this;
    }

    public AndroidAudioRecorder setColor(int color) {
        intent.putExtra(AudioRecorderActivity.EXTRA_COLOR, color);
        return this;
    }

    public AndroidAudioRecorder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndroidAudioRecorder setSource(AudioSource source) {
        intent.putExtra(AudioRecorderActivity.EXTRA_SOURCE, source.getSource());
        return this;
    }

    public AndroidAudioRecorder setChannel(AudioChannel channel) {
        intent.putExtra(AudioRecorderActivity.EXTRA_CHANNELS, channel.getChannels());
        return this;
    }

    public AndroidAudioRecorder setSampleRate(AudioSampleRate sampleRate) {
        intent.putExtra(AudioRecorderActivity.EXTRA_SAMPLE_RATE, sampleRate.getSampleRate());
        return this;
    }

    public AndroidAudioRecorder setAutoStart(boolean autoStart) {
        intent.putExtra(AudioRecorderActivity.EXTRA_AUTO_START, autoStart);
        return this;
    }

    public AndroidAudioRecorder setKeepDisplayOn(boolean keepDisplayOn) {
        intent.putExtra(AudioRecorderActivity.EXTRA_KEEP_DISPLAY_ON, keepDisplayOn);
        return this;
    }

    public void record() {
        activity.startActivityForResult(intent, requestCode);
    }
}
