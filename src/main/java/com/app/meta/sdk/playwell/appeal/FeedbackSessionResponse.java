/*
 * Typed server response carrying a FeedbackSession; NULL() returns a new empty instance on every
 * call.
 */
package com.app.meta.sdk.playwell.appeal;

import com.app.meta.sdk.core.meta.webservice.response.Response;

public class FeedbackSessionResponse extends Response<FeedbackSession> {
    public static FeedbackSessionResponse NULL() {
        return new FeedbackSessionResponse();
    }
}
