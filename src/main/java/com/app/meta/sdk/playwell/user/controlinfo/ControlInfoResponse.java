/*
 * Typed response wrapper for ControlInfo, returned by getControlInfo; createNull() yields a new
 * empty instance.
 */
package com.app.meta.sdk.playwell.user.controlinfo;

import com.app.meta.sdk.core.meta.webservice.response.Response;

public class ControlInfoResponse extends Response<ControlInfo> {
    public static ControlInfoResponse createNull() {
        return new ControlInfoResponse();
    }
}
