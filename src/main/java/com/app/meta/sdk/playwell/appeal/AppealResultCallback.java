/*
 * Receives the outcome of one request: the data on success, or a code and message on failure.
 */
package com.app.meta.sdk.playwell.appeal;

public interface AppealResultCallback<T> {
  void onSuccess(T data);
  void onFailed(int code, String msg);
}
