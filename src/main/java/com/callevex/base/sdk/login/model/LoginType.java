/*
 * Lists the supported login providers; getAll builds a new array on each call.
 */
package com.callevex.base.sdk.login.model;

public enum LoginType {

    Google,
    Facebook;

    public static LoginType[] getAll() {
        return new LoginType[]{Google, Facebook};
    }

}
