// Stand-in for android-audio-recorder's AudioChannel (cafe.adriel.androidaudiorecorder.model):
// the number of channels to record.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioChannel {
    STEREO(2);

    private final int channels;

    AudioChannel(int channels) {
        this.channels = channels;
    }

    public int getChannels() {
        return channels;
    }
}
