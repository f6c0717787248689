// Stand-in for the face SDK's video source (a camera, a device).
package com.elvetia.camera.view;

public interface FOSIVideoSource {
    void start();
}
