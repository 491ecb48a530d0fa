package com.app.meta.sdk.core.meta.webservice.response;

/**
 * A response that carries no data.
 */
public class NoDataResponse extends Response<Object> {

    public static NoDataResponse NULL() {
        return new NoDataResponse();
    }
}
