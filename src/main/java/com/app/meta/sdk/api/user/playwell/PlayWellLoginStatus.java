/*
 * Holds integer login status codes, numbered 1 to 4, plus one shared instance.
 */
package com.app.meta.sdk.api.user.playwell;

/**
 * The status of play well login status
 */
public final class PlayWellLoginStatus {

    /**
     * Codes start at 1, so 0 matches none of these constants.
     */
    public static final int DEFAULT = 1;

    public static final int PASS = 2;

    public static final int REVIEWING = 3;

    public static final int REVIEW_FAIL = 4;

    public static final PlayWellLoginStatus INSTANCE = new PlayWellLoginStatus();

}
