// Stand-in for the face SDK's camera preview (a device): there is no camera here, so it shows
// nothing; start() and showFaceObjects only keep their state.
package com.elvetia.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FOSCameraPreview extends View implements FOSIVideoSource {

    private boolean started;
    private boolean faceObjects;

    public FOSCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFaceObjects(boolean show) {
        faceObjects = show;
    }

    @Override
    public void start() {
        started = true;
    }
}
