/*
 * Typed response wrapper whose payload is PlayWellThirdAccountInfo; getDeviceAccountInfo returns
 * it.
 */
package com.app.meta.sdk.playwell.user;

import com.app.meta.sdk.api.user.playwell.PlayWellThirdAccountInfo;
import com.app.meta.sdk.core.meta.webservice.response.Response;

public class ThirdAccountInfoResponse extends Response<PlayWellThirdAccountInfo> {
}
