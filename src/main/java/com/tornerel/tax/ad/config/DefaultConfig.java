package com.tornerel.tax.ad.config;

/**
 * The values of the ad settings when the server's sdk_config leaves them out (times in ms).
 */
public class DefaultConfig {

    public static long getRewardVideoAllowSkipTime() {
        return 5000L;
    }

    public static long getEndcardCloseButtonShowTime() {
        return 3000L;
    }

    public static float getRatio() {
        return 1.0f;
    }

    public static String getRewardName() {
        return "";
    }

    public static int getRewardValue() {
        return 0;
    }

    public static long getRewardVideoCloseButtonShowTime() {
        return 30000L;
    }

    public static long getInstlAllowSkipTime() {
        return 5000L;
    }

    public static long getInstlCloseButtonShowTime() {
        return 5000L;
    }

    public static long getAdCacheTtl() {
        return 30 * 60 * 1000L;
    }

    public static int getJumpMethod() {
        return 1;
    }

    public static boolean isAllowSkip() {
        return true;
    }

    public static boolean isPlayWhileDownloadingEnabled() {
        return false;
    }

    public static boolean isAppOpenAutoClose() {
        return true;
    }

    public static float getAppOpenRatio() {
        return 1.0f;
    }

    public static long getAppOpenAllowSkipTime() {
        return 0L;
    }

    public static long getAppOpenCountdownTime() {
        return 5000L;
    }

    public static boolean isAppOpenUseSkip() {
        return true;
    }

    public static long getAppOpenVideoCountdownTime() {
        return 5000L;
    }

    public static boolean isAppOpenEnabled() {
        return false;
    }

    public static int getAppOpenType() {
        return 0;
    }

    public static double getVisibleAreaRatio() {
        return 0.5;
    }

    public static long getShowDuration() {
        return 1000L;
    }

    public static long getPlayDuration() {
        return 2000L;
    }
}
