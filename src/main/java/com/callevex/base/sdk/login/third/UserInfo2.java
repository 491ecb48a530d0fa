/*
 * Plain holder for a logged-in user's id and token; toString prints both fields.
 */
package com.callevex.base.sdk.login.third;

public class UserInfo2 {
    public String userId;
    public String token;

    @Override
    public String toString() {
        return "UserInfo{" +
                "mUserId='" + userId + '\'' +
                ", mToken='" + token + '\'' +
                '}';
    }
}
