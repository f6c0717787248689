// Stand-in for android-audio-recorder's AudioSampleRate (cafe.adriel.androidaudiorecorder.model):
// the sampling rate to record at.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate {
    HZ_48000(48000);

    private final int sampleRate;

    AudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
