package com.tornerel.tax.api;

public class TorneRelAdError {
    public static final int CODE_PARSE_ERROR = 1001;

    public final int code;
    public final String message;

    public TorneRelAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static TorneRelAdError parseError(String message) {
        return new TorneRelAdError(CODE_PARSE_ERROR, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TorneRelAdError{code=" + code + ", message='" + message + "'}";
    }
}
