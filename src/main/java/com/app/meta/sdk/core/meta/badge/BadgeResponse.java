/*
 * Response carrying a Badge. empty() returns a blank instance for BadgeManager's error replies.
 */
package com.app.meta.sdk.core.meta.badge;

import com.app.meta.sdk.api.badge.Badge;
import com.app.meta.sdk.core.meta.webservice.response.Response;

public class BadgeResponse extends Response<Badge> {

    public static BadgeResponse empty() {
        return new BadgeResponse();
    }
}
