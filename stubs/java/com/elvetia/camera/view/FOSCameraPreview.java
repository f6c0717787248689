// Stand-in for the face SDK's camera preview (a device): there is no camera here. Its frames are
// the picture file it is given (setPictureFile); before start(), after stop() or without a
// readable picture there is no frame. showFaceObjects only keeps the flag.
package com.elvetia.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FOSCameraPreview extends View implements FOSIVideoSource {

    private volatile String pictureFile;
    private volatile boolean started;
    private boolean faceObjects;

    public FOSCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the camera sees: a picture file (JPEG or PNG), or null for nothing. */
    public void setPictureFile(String path) {
        pictureFile = path;
    }

    public void showFaceObjects(boolean show) {
        faceObjects = show;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public byte[] readFrame() {
        String path = pictureFile;
        if (!started || path == null) {
            return null;
        }
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
