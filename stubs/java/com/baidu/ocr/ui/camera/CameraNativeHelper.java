// Stand-in for the Baidu OCR camera's native quality-check helper: the stand-in camera loads no
// native code, so there is nothing to release.
package com.baidu.ocr.ui.camera;

public class CameraNativeHelper {
    public static void release() {
    }
}
