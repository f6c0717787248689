// Stand-in for the face SDK's frame collector (the liveness engine's worker). Its engine never
// runs here (see DefaultSilentEngine), so no frame is ever collected: starting reports ready,
// finishing ends with no valid data and cancelling with CANCELED; either way it then releases
// and stops, in the order the checker expects.
package com.elvetia.silent.collector;

import com.elvetia.camera.view.FOSIVideoSource;
import com.elvetia.silent.FOSSilentError;
import com.elvetia.silent.engine.Image;
import com.elvetia.silent.engine.SilentEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FaceCollector {

    private boolean ended;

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

    public void startWorking2() {
        prepare();
    }

    public void finishWorking2() {
        end(FOSSilentError.FAILED_NO_VALID_DATA);
    }

    public void cancel2() {
        end(FOSSilentError.CANCELED);
    }

    private synchronized void end(int error) {
        if (ended) {
            return;
        }
        ended = true;
        Map<String, Object> outcome = new HashMap<>();
        outcome.put("error", new FOSSilentError(error));
        onResult(outcome);
        release();
        onStopped();
    }
}
