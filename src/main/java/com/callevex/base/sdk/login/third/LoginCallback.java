/*
 * Receives a login outcome: the user info on success, or a message on failure.
 */
package com.callevex.base.sdk.login.third;

public interface LoginCallback {
    void onSuccess(UserInfo2 userInfo);
    void onFailure(String errorMsg);
}
