/*
 * Pairs an error code with a Chinese description picked by the code. These objects are returned
 * from prepare and placed under "error" in result maps sent to the silent-check listener. The
 * message argument matters only for WRONG_ARGS, where it is appended to the missing-parameter
 * text.
 */
package com.elvetia.silent;

import java.util.Locale;

/**
 * 错误码类型
 */
public final class FOSSilentError {
    /**
     * These numbers are what callers receive from getErrorCode. Any code not listed in describe
     * gets the unknown-error text.
     */
    public static final int BUSY = 1009;
    public static final int CANCELED = 1010;
    public static final int UNKNOWN = 1001;
    public static final int WRONG_ARGS = 1002;
    public static final int NOT_PREPARED = 1102;
    public static final int SDK_CHECK_FAIL = 1014;

    public static final int DET_FAILED = 1015; //检测失败
    public static final int TIMEOUT = 1016; //检测超时
    public static final int FAILED_NO_VALID_DATA = 1017; //长时间未检测到有效数据


    private int errorCode;
    private String errorDescription;

    public FOSSilentError(int errorCode) {
        this.errorCode = errorCode;
        this.errorDescription = this.describe(errorCode, "");
    }

    public FOSSilentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.errorDescription = this.describe(errorCode, message);
    }

    /**
     * Only WRONG_ARGS uses the message, e.g. WRONG_ARGS with "context" gives "参数缺失:context", and a
     * null message gives "参数缺失:null". For SDK_CHECK_FAIL, the engine message passed in by
     * checkEngineInit is dropped from the description.
     */
    private String describe(int errorCode, String message) {
        String descriptor;
        switch (errorCode) {
            case CANCELED:
                descriptor = "已取消.";
                break;
            case TIMEOUT:
                descriptor = "检测超时.";
                break;
            case BUSY:
                descriptor = "引擎忙.";
                break;
            case WRONG_ARGS:
                descriptor = "参数缺失:" + message;
                break;
            case NOT_PREPARED:
                descriptor = "未准备好，需要先调用相应的prepare方法.";
                break;
            case SDK_CHECK_FAIL:
                descriptor = "SDK校验失败";
                break;
            case DET_FAILED:
                descriptor = "检测失败";
                break;
            case FAILED_NO_VALID_DATA:
                descriptor = "长时间未检测到有效数据";
                break;
            // This covers UNKNOWN and any other integer not listed above.
            case UNKNOWN:
            default:
                descriptor = "未知错误.";
                break;
        }

        return descriptor;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    @Override
    public String toString() {
        // Formats as description followed by the code, e.g. "检测失败(1015)" for DET_FAILED.
        return String.format(Locale.getDefault(), "%s(%d)", this.errorDescription, this.errorCode);
    }
}
