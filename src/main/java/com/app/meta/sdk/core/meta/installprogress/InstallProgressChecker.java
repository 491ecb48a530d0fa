/*
 * Watches the system package installer for an advertiser's app and drives an installing-progress
 * screen from what it finds. A caller hands startCheckInstallApp an advertiser. A shared Timer
 * then polls isPackageInstalling once a second, and the first time an active session for that
 * package appears, the timer is cancelled and launchInstallingPage opens
 * InstallingProgressActivity. That screen then calls reportProgress every second through the
 * singleton, which turns install state and session progress into calls on the single listener set
 * with setListener.
 */
package com.app.meta.sdk.core.meta.installprogress;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.core.util.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InstallProgressChecker {

  /**
   * Created lazily by getInstance; the activity reaches the checker through it, so the timer,
   * advertiser and listener below are shared.
   */
  public static InstallProgressChecker INSTANCE;

  /**
   * Holds the latest advertiser given to startCheckInstallApp; the timer task reads this field on
   * each tick, not the argument it was scheduled with.
   */
  public MetaAdvertiser advertiser;

  /**
   * Set to null by cancelCheck so the next start builds a new Timer, since a cancelled Timer
   * rejects new tasks.
   */
  public Timer checkTimer;

  public InstallProgressListener listener;

  public void startCheckInstallApp(final Context context, MetaAdvertiser advertiser) {
    if (advertiser == null || TextUtils.isEmpty(advertiser.getPackageName())) {
      LogUtil.d("InstallProgressChecker", "advertiser is null or pkgName is empty");
      return;
    }
    LogUtil.d("InstallProgressChecker", "startCheckInstallApp: " + advertiser.getPackageName());
    this.advertiser = advertiser;
    if (checkTimer == null) {
      checkTimer = new Timer();
    }
    // The first check runs after 2000 ms, then every 1000 ms on the Timer's own thread; reusing an
    // existing timer means a second call before cancelCheck adds another repeating task.
    checkTimer.schedule(
        new TimerTask() {
          @Override
          public void run() {
            if (isPackageInstalling(context, InstallProgressChecker.this.advertiser.getPackageName())) {
              LogUtil.d("InstallProgressChecker", "This package is installing!");
              // Cancelled before launching so the page opens once rather than on every later tick
              // while the session stays active.
              cancelCheck();
              launchInstallingPage(context, InstallProgressChecker.this.advertiser, false);
            } else {
              LogUtil.e("InstallProgressChecker", "This package is not installing!");
            }
          }
        },
        2000,
        1000);
  }

  public void cancelCheck() {
    LogUtil.d("InstallProgressChecker", "cancelCheck");
    if (checkTimer != null) {
      checkTimer.cancel();
      checkTimer = null;
    }
  }

  public static InstallProgressChecker getInstance() {
    if (INSTANCE == null) {
      synchronized (InstallProgressChecker.class) {
        if (INSTANCE == null) {
          INSTANCE = new InstallProgressChecker();
        }
      }
    }
    return INSTANCE;
  }

  public void setListener(InstallProgressListener listener) {
    this.listener = listener;
  }

  /**
   * report install progress, the call cycle is 1 second
   *
   * @param context Context
   * @param packageName the install package name
   */
  public void reportProgress(Context context, String packageName) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo pkgInfo = null;
      try {
        // This throws when the package is not installed; the catch leaves pkgInfo null, so the
        // method falls through to the session lookup.
        pkgInfo = pm.getPackageInfo(packageName, 0);
      } catch (Exception | Error e) {
        e.printStackTrace();
      }
      // 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED, so an app that is installed but
      // disabled is not reported as complete.
      if (pkgInfo != null && pm.getApplicationEnabledSetting(packageName) != 2) {
        if (listener != null) {
          listener.onComplete();
        }
        return;
      }

      PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
      List<PackageInstaller.SessionInfo> sessionInfos = packageInstaller.getAllSessions();
      // Unlike isPackageInstalling, any session for the package counts here, whether active or
      // not.
      for (PackageInstaller.SessionInfo sessionInfo : sessionInfos) {
        if (sessionInfo.getAppPackageName() != null
            && sessionInfo.getAppPackageName().equals(packageName)) {
          float progressValue = sessionInfo.getProgress();
          // getProgress is a fraction from 0 to 1, so 0.42 becomes 42, and the cast truncates, so
          // 0.999 gives 99.
          int progress = (int) (progressValue * 100);
          if (listener != null) {
            listener.onProgress(progress);
          }
          return;
        }
      }
      // The app is neither installed nor in any session, which is reported as a user cancellation.
      if (listener != null) {
        listener.onFailed(
            InstallProgressListener.ERROR_CANCELLED,
            "User cancel the install");
      }
    } catch (Error | Exception e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onFailed(InstallProgressListener.ERROR_UNKNOWN, "Unknown reason");
      }
    }
  }

  public void clearListener() {
    this.listener = null;
  }

  /**
   * Returns true only for an active session whose package name matches; any error is treated as
   * not installing.
   */
  public static boolean isPackageInstalling(Context context, String packageName) {
    try {
      PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
      List<PackageInstaller.SessionInfo> sessionInfos = packageInstaller.getAllSessions();
      for (PackageInstaller.SessionInfo sessionInfo : sessionInfos) {
        if (sessionInfo.isActive()
            && sessionInfo.getAppPackageName() != null
            && sessionInfo.getAppPackageName().equals(packageName)) {
          return true;
        }
      }
    } catch (Error | Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static final String KEY_ADVERTISER = "advertiser";
  public static final String KEY_SHOW_GOOGLE_PLAY_ENTER = "show_google_play_enter";

  /**
   * Opens InstallingProgressActivity in a new task, carrying the advertiser and the flag that
   * shows the store button.
   */
  public static void launchInstallingPage(
      Context context, MetaAdvertiser advertiser, boolean showInstallEntry) {
    Intent i;
    PendingIntent pendingIntent;
    try {
      i = new Intent(context, InstallingProgressActivity.class);
      i.putExtra(KEY_ADVERTISER, advertiser);
      i.putExtra(KEY_SHOW_GOOGLE_PLAY_ENTER, showInstallEntry);
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // From Android 12 a PendingIntent must state its mutability, which is why FLAG_IMMUTABLE is
      // added there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The request code is the current time cut to an int, so separate launches get different
        // request codes.
        pendingIntent =
            PendingIntent.getActivity(
                context,
                (int) System.currentTimeMillis(),
                i,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        pendingIntent =
            PendingIntent.getActivity(
                context, (int) System.currentTimeMillis(), i, PendingIntent.FLAG_UPDATE_CURRENT);
      }
    } catch (Exception | Error e) {
      e.printStackTrace();
      // If the intent or PendingIntent cannot be built, nothing is launched.
      return;
    }
    try {
      pendingIntent.send();
    } catch (Exception | Error e) {
      // Fall back to starting the activity directly
      try {
        context.startActivity(i);
      } catch (Exception | Error error) {
        try {
          // A failure of the direct start is only logged, and the caller sees no error.
          LogUtil.e("InstallProgressChecker", "error : " + error);
        } catch (Exception | Error exception) {
          exception.printStackTrace();
        }
      }
    }
  }
}
