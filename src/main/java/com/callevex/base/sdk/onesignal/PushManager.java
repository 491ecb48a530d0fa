package com.callevex.base.sdk.onesignal;

/**
 * Another name of {@link OneSignalHelper}: same singleton, same calls.
 */
public class PushManager extends OneSignalHelper {
}
