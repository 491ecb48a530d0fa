/*
 * Mutable holder for an outcome passed to the logger callbacks: a success flag, code, message,
 * sub-message, duration and two counts. Each setter returns this so calls can be chained. For
 * example, new Result().setSuccess(true).setCount(3) gives success true and count 3, while
 * allCount stays 0.
 */
package com.app.meta.sdk.api.logger;

public class Result {
    /**
     * The fields are public, so code can write them directly and skip the setters. Unset fields
     * keep the defaults false, 0 and null.
     */
    public boolean mSuccess;
    public int mCode;
    public String mMessage;
    public String mSubMessage;
    public long mDuration;
    public int mCount;
    public int mAllCount;

    public Result() {
    }

    public boolean isSuccess() {
        return this.mSuccess;
    }

    public int getCode() {
        return this.mCode;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public String getSubMessage() {
        return this.mSubMessage;
    }

    public long getDuration() {
        return this.mDuration;
    }

    public int getCount() {
        return this.mCount;
    }

    public int getAllCount() {
        return this.mAllCount;
    }

    public Result setSuccess(boolean success) {
        this.mSuccess = success;
        return this;
    }

    public Result setCode(int code) {
        this.mCode = code;
        return this;
    }

    public Result setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public Result setSubMessage(String subMessage) {
        this.mSubMessage = subMessage;
        return this;
    }

    public Result setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }

    public Result setCount(int count) {
        this.mCount = count;
        return this;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is required. Without it, the
     * assignment would only rewrite the parameter.
     */
    public Result setAllCount(int mAllCount) {
        this.mAllCount = mAllCount;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes. A null message prints as 'null' because
        // string concatenation turns null into that text.
        return "Result{" +
                "mSuccess=" + mSuccess +
                ", mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                ", mSubMessage='" + mSubMessage + '\'' +
                ", mDuration=" + mDuration +
                ", mCount=" + mCount +
                ", mAllCount=" + mAllCount +
                '}';
    }
}
