// Stand-in for com.appnexus.opensdk.ResultCode of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk;

public final class ResultCode {
    public static final int SUCCESS = 0;
    public static final int INVALID_REQUEST = 1;
    public static final int UNABLE_TO_FILL = 2;
    public static final int MEDIATED_SDK_UNAVAILABLE = 3;
    public static final int NETWORK_ERROR = 4;
    public static final int INTERNAL_ERROR = 5;
    public static final int REQUEST_TOO_FREQUENT = 6;

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultCode getNewInstance(int code) {
        return new ResultCode(code, "");
    }

    public static ResultCode getNewInstance(int code, String message) {
        return new ResultCode(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResultCode{code=" + code + ", message=" + message + "}";
    }
}
