/*
 * Holds the user info from a successful login together with its duration; both setters return
 * this, so a caller can build the result in one chain.
 */
package com.callevex.base.sdk.login.model;

import com.callevex.base.sdk.login.third.UserInfo2;

public class LoginSuccess {
    public UserInfo2 mUserInfo;
    public long mDuration;

    public LoginSuccess setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public LoginSuccess setUserInfo(UserInfo2 userInfo) {
        mUserInfo = userInfo;
        return this;
    }

    @Override
    public String toString() {
        return "LoginSuccess{" +
                "mUserInfo=" + mUserInfo +
                ", mDuration=" + mDuration +
                '}';
    }
}
