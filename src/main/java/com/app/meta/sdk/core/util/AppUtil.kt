package com.app.meta.sdk.core.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

/**
 * Information about this app and other installed apps.
 */
object AppUtil {

  private const val TAG = "AppUtil"

  @JvmStatic
  fun getPackageName(context: Context): String = context.packageName

  @JvmStatic
  fun getAppName(context: Context): String = getAppName(context, context.packageName)

  @JvmStatic
  fun getAppName(context: Context, packageName: String?): String {
    return try {
      val pm = context.packageManager
      pm.getApplicationInfo(packageName ?: "", 0).loadLabel(pm).toString()
    } catch (t: Throwable) {
      LogUtil.e(TAG, "getAppName: $t")
      ""
    }
  }

  @JvmStatic
  fun getAppIcon(context: Context): Drawable? = getAppIcon(context, context.packageName)

  @JvmStatic
  fun getAppIcon(context: Context, packageName: String?): Drawable? {
    return try {
      context.packageManager.getApplicationIcon(packageName ?: "")
    } catch (t: Throwable) {
      LogUtil.e(TAG, "getAppIcon: $t")
      null
    }
  }

  @JvmStatic
  fun getVersionName(context: Context): String {
    return try {
      context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (t: Throwable) {
      ""
    }
  }

  @Suppress("DEPRECATION")
  @JvmStatic
  fun getVersionCode(context: Context): Int {
    return try {
      context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (t: Throwable) {
      0
    }
  }

  @JvmStatic
  fun getFirstInstallTime(context: Context): Long = getFirstInstallTime(context, context.packageName)

  /**
   * @return The first install time of the package, or 0 if it is not installed.
   */
  @JvmStatic
  fun getFirstInstallTime(context: Context, packageName: String?): Long {
    return try {
      context.packageManager.getPackageInfo(packageName ?: "", 0).firstInstallTime
    } catch (t: Throwable) {
      0L
    }
  }

  @JvmStatic
  fun hasInstalled(context: Context, packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) return false
    return try {
      context.packageManager.getPackageInfo(packageName, 0)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    } catch (t: Throwable) {
      false
    }
  }

  /**
   * Starts the launch activity of the package.
   *
   * @return true if it was started.
   */
  @JvmStatic
  fun startApp(context: Context, packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) return false
    return try {
      val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
      true
    } catch (t: Throwable) {
      LogUtil.e(TAG, "startApp: $t")
      false
    }
  }
}
