/*
 * Server reply wrapper whose data payload is an AppealRequestResult.
 */
package com.app.meta.sdk.playwell.appeal;

import com.app.meta.sdk.core.meta.webservice.response.Response;

public class AppealRecordsResponse extends Response<AppealRequestResult> {

  public AppealRecordsResponse() {
    super();
  }

  /**
   * Returns a new empty instance on each call, not a shared one.
   */
  public static AppealRecordsResponse NULL() {
    return new AppealRecordsResponse();
  }
}
