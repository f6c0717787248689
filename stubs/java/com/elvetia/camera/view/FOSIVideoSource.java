// Stand-in for the face SDK's video source (a camera, a device): what a frame collector reads
// frames from.
package com.elvetia.camera.view;

public interface FOSIVideoSource {
    void start();

    void stop();

    /** The current frame as an encoded picture, or null when the source shows nothing. */
    byte[] readFrame();
}
