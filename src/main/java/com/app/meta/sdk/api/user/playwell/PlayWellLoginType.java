/*
 * Lists the string values that name each PlayWell login method: account, w2a, Facebook, phone,
 * Gmail and guest.
 */
package com.app.meta.sdk.api.user.playwell;

/**
 * the login type of play well account
 */
public final class PlayWellLoginType {
    public static final String ACCOUNT = "account";
    public static final String WEB2APP = "w2a";

    public static final String FACEBOOK = "facebook";
    public static final String PHONE = "phone";
    public static final String GMAIL = "gmail";

    public static final String GUEST = "guest";

    public static final PlayWellLoginType INSTANCE = new PlayWellLoginType();
}
