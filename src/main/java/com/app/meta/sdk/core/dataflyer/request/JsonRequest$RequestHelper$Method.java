/*
 * Lists the two HTTP methods, GET and POST, that a request helper can use.
 */
package com.app.meta.sdk.core.dataflyer.request;

public enum JsonRequest$RequestHelper$Method {
    GET, POST
}
