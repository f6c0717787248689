// Stand-in for the face SDK's frame collector (the liveness engine's worker): a thread reads a
// frame from the video source about ten times a second, runs the engine on it and reports the
// status; the last frames the engine passed are kept. finishWorking2 hands them on (an error when
// none passed), cancel2 ends with CANCELED; either way it then releases and stops.
package com.elvetia.silent.collector;

import com.elvetia.camera.view.FOSIVideoSource;
import com.elvetia.silent.FOSSilentError;
import com.elvetia.silent.engine.Image;
import com.elvetia.silent.engine.SilentEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FaceCollector {

    private static final long FRAME_MS = 100;
    private static final int KEEP = 3;
    private static final int RUNNING = 0, FINISH = 1, CANCEL = 2;

    private final List<Image> passed = new ArrayList<>();
    private Thread thread;
    private volatile int ending = RUNNING;

    /** The config is the checker's; the engine reads it. */
    protected FaceCollector(Map<String, Object> config) {
    }

    protected abstract SilentEngine createProcessor();

    protected abstract void prepare();

    protected abstract void onImagesCollected(List<Image> images);

    protected abstract void onFrameDetected(Map<String, Object> status);

    protected abstract void onResult(Map<String, Object> outcome);

    protected abstract FOSIVideoSource createVideoSource();

    protected abstract void release();

    protected abstract void onStopped();

    public synchronized void startWorking2() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                collect();
            }
        });
        thread.start();
    }

    public void finishWorking2() {
        stopWith(FINISH);
    }

    public void cancel2() {
        stopWith(CANCEL);
    }

    private synchronized void stopWith(int how) {
        if (ending != RUNNING) {
            return;
        }
        ending = how;
        if (thread == null) {
            end(createVideoSource());
        }
    }

    private void collect() {
        SilentEngine processor = createProcessor();
        FOSIVideoSource source = createVideoSource();
        prepare();
        while (ending == RUNNING) {
            byte[] frame = source.readFrame();
            Map<String, Object> status = processor.detect(frame);
            if (Boolean.TRUE.equals(status.get("det_result"))) {
                synchronized (passed) {
                    if (passed.size() == KEEP) {
                        passed.remove(0);
                    }
                    passed.add(new Image(frame));
                }
            }
            onFrameDetected(status);
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        end(source);
    }

    private void end(FOSIVideoSource source) {
        Map<String, Object> outcome = new HashMap<>();
        List<Image> images;
        synchronized (passed) {
            images = new ArrayList<>(passed);
        }
        if (ending == CANCEL) {
            outcome.put("error", new FOSSilentError(FOSSilentError.CANCELED));
        } else if (images.isEmpty()) {
            outcome.put("error", new FOSSilentError(FOSSilentError.FAILED_NO_VALID_DATA));
        } else {
            onImagesCollected(images);
        }
        onResult(outcome);
        release();
        source.stop();
        onStopped();
    }
}
