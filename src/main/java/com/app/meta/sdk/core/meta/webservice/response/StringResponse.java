package com.app.meta.sdk.core.meta.webservice.response;

/**
 * A response whose data is a string.
 */
public class StringResponse extends Response<String> {
}
