// Stand-in for the Baidu OCR SDK's OCRError: a failed recognition, with its reason as the message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** Stand-in plumbing: made by the OCR stand-in. */
    public OCRError(String message) {
        super(message);
    }
}
