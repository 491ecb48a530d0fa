/*
 * Reads fixed device build values from android.os.Build: the SDK level, the display build label,
 * the hardware name and the serial string.
 */
package com.meta.fraud.sdk.device;

import android.os.Build;

public final class BuildPropertiesUtil {
  public static int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }

  public static String getDisplay() {
    return Build.DISPLAY;
  }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }
}
