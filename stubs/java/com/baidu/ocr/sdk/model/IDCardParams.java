// Stand-in for the Baidu OCR SDK's IDCardParams: the picture and side to recognise.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    File imageFile;
    String idCardSide;
    boolean detectDirection;
    int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    /** "front" or "back". */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
