/*
 * Response carrying BadgeInfo. empty() builds a blank instance that BadgeManager fills on error
 * paths.
 */
package com.app.meta.sdk.core.meta.badge;

import com.app.meta.sdk.api.badge.BadgeInfo;
import com.app.meta.sdk.core.meta.webservice.response.Response;

public class BadgeInfoResponse extends Response<BadgeInfo> {

    public static BadgeInfoResponse empty() {
        return new BadgeInfoResponse();
    }
}
