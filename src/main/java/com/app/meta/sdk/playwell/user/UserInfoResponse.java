/*
 * Typed response wrapper carrying PlayWellUserInfo, returned by the login, device change and Gmail
 * binding calls.
 */
package com.app.meta.sdk.playwell.user;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.core.meta.webservice.response.Response;

public class UserInfoResponse extends Response<PlayWellUserInfo> {
}
