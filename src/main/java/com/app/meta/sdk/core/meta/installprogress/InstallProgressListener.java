package com.app.meta.sdk.core.meta.installprogress;

public interface InstallProgressListener {

  int ERROR_UNKNOWN = 1;
  int ERROR_CANCELLED = 2;

  /**
   * Reports the current install progress.
   *
   * @param progress current install progress (0-100)
   */
  void onProgress(int progress);

  /**
   * Called when the package is installed and enabled.
   */
  void onComplete();

  /**
   * Called when no install session is found or the check fails.
   */
  void onFailed(int failCode, String msg);
}
