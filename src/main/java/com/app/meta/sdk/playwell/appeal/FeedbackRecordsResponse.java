/*
 * Typed server response whose payload is a FeedbackRecords; NULL() returns a new empty instance on
 * every call.
 */
package com.app.meta.sdk.playwell.appeal;

import com.app.meta.sdk.core.meta.webservice.response.Response;

public class FeedbackRecordsResponse extends Response<FeedbackRecords> {
    public static FeedbackRecordsResponse NULL() {
        return new FeedbackRecordsResponse();
    }
}
