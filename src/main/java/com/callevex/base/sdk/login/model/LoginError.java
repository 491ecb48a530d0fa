/*
 * Carries a failed login's numeric code, message and duration; each setter returns the same
 * object, so all three fields can be filled in one chained expression.
 */
package com.callevex.base.sdk.login.model;

public class LoginError {
    public int mCode;
    public String mMessage;
    public long mDuration;

    public LoginError setCode(int code) {
        mCode = code;
        return this;
    }

    public LoginError setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public LoginError setMessage(String message) {
        mMessage = message;
        return this;
    }

    @Override
    public String toString() {
        return "LoginError{" +
                "mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                ", mDuration=" + mDuration +
                '}';
    }
}
