package com.drarotec.sdk_oversea.api;

public class AegisResult {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AegisResult{code=" + code + ", message='" + message + "'}";
    }

    public static class Builder {
        public final AegisResult result = new AegisResult();

        public Builder setCode(int code) {
            result.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            result.message = message;
            return this;
        }

        public AegisResult build() {
            return result;
        }
    }
}
