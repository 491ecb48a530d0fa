package com.app.meta.sdk.core.meta.webservice.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Base of every web service response: code, messages and data, or the exception of a failed call.
 */
public class Response<T> {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;

    @SerializedName("code")
    private int code = CODE_FAIL;
    @SerializedName("sub_code")
    private int subCode;
    @SerializedName("message")
    private String message;
    @SerializedName("sub_message")
    private String subMessage;
    @SerializedName("desc")
    private String desc;
    @SerializedName("data")
    private T data;

    private transient Throwable exception;

    public boolean isSuccess() {
        return exception == null && code == CODE_SUCCESS;
    }

    public Response<T> setFail() {
        code = CODE_FAIL;
        return this;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
        if (exception != null && message == null) {
            message = exception.toString();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", subCode=" + subCode
                + ", message='" + message + "', subMessage='" + subMessage + "', desc='" + desc
                + "', data=" + data + ", exception=" + exception + "}";
    }
}
