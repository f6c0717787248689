// Stand-in for android-audio-recorder's AudioSource (cafe.adriel.androidaudiorecorder.model):
// the MediaRecorder audio source to record from.
package cafe.adriel.androidaudiorecorder.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC);

    private final int source;

    AudioSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
