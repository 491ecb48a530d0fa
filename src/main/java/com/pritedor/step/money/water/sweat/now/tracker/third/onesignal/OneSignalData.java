/*
 * Models the custom data attached to a OneSignal notification, parsed with Gson, and inherits
 * getType, isAsMsg and hasContent, which NotificationHelper also reads. fromNotification converts
 * the notification's additional data to JSON text and maps it onto this class. NotificationTypes
 * names the numeric type codes that NotificationHelper switches on.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.onesignal.OSNotification;
import com.callevex.base.sdk.onesignal.OSAdditionalData;

public class OneSignalData extends OSAdditionalData {
    /**
     * Either JSON key fills the field, "advertiser_id" or the shorter "AdvId"; the same holds for
     * "package_name" and "pkgName" below.
     */
    @SerializedName(value = "advertiser_id", alternate = "AdvId")
    private long advertiserId;
    @SerializedName(value = "package_name", alternate = "pkgName")
    private String packageName;
    @SerializedName(value = "goto_detail")
    private boolean gotoDetail;
    @SerializedName(value = "auto_start")
    private boolean autoStart;
    @SerializedName(value = "amount")
    private int amount;
    @SerializedName(value = "badge_id")
    private int badgeId;
    @SerializedName(value = "task_id")
    private String taskId;
    @SerializedName(value = "page")
    private String page;
    @SerializedName(value = "show_in_app")
    private boolean showInApp;

    /**
     * Returns null for a null notification and for any parse failure, including missing additional
     * data, whose toString() call throws and is caught. Keys absent from the JSON leave fields at
     * 0, false or null.
     */
    public static OneSignalData fromNotification(OSNotification osNotification) {
        if (osNotification != null) {
            try {
                final Object data = osNotification.getAdditionalData();
                final Gson gson = new Gson();
                return gson.fromJson(data.toString(), OneSignalData.class);
            } catch (Exception | Error e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isGotoDetail() {
        return gotoDetail;
    }

    /**
     * Only the types listed as cases in NotificationHelper.handleMessage get their own action; the
     * rest fall to its default branch.
     */
    public interface NotificationTypes {
        int SIGN = 1;
        int STEPS = 2;
        int UNACCEPTED_TASK = 3;
        int OPEN_TASK = 4;
        int ACCEPTED_TASK = 5;
        int WITHDRAW = 6;
        int INVITE = 8;
        int PULL_ALIVE = 9;
        int DAILY_GOAL = 12;
        int PROFILE = 13;
        int REQUEST_TICKET = 15;
        int MAKE_APP_LIVE = 16;
        int GET_NEW_BADGE = 17;
        int INSTALL_ACTIVE = 18;
        int LAUNCH_COMPONENT = 170;

        /**
         * A plain range check from 1 to 18: LAUNCH_COMPONENT, 170, returns false, while 7, which
         * has no constant, returns true.
         */
        static boolean isValidType(int type) {
            return SIGN <= type && type <= INSTALL_ACTIVE;
        }

        /**
         * LAUNCH_COMPONENT and any other unlisted code return "UnKnown".
         */
        static String getTypeName(int type) {
            switch (type) {
                case SIGN:
                    return "Sign";
                case STEPS:
                    return "Step";
                case UNACCEPTED_TASK:
                    return "UnAccepted Task";
                case OPEN_TASK:
                    return "Task Detail";
                case ACCEPTED_TASK:
                    return "Accepted Task";
                case WITHDRAW:
                    return "Withdraw";
                case INVITE:
                    return "Invite";
                case PULL_ALIVE:
                    return "Pull Live";
                case DAILY_GOAL:
                    return "Daily Goal";
                case PROFILE:
                    return "Profile";
                case REQUEST_TICKET:
                    return "Get Coin";
                case MAKE_APP_LIVE:
                    return "Make App Live";
                case GET_NEW_BADGE:
                    return "Obtain New Badge";
                case INSTALL_ACTIVE:
                    return "Install Active";
                default:
                    return "UnKnown";
            }
        }
    }

    /**
     * Appends this class's fields to the superclass description; showInApp is left out.
     */
    @Override
    public String toString() {
        return super.toString()
                + "; OneSignalData{" +
                ", mAdvId=" + advertiserId +
                ", mPackageName='" + packageName + '\'' +
                ", mGotoDetail=" + gotoDetail +
                ", mAutoStart=" + autoStart +
                ", mAmount=" + amount +
                ", mBadgeId=" + badgeId +
                ", mRewardTaskId=" + taskId +
                ", mPage=" + page +
                '}';
    }

    public int getAmount() {
        return amount;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getPage() {
        return page;
    }

    public boolean isShowInApp() {
        return showInApp;
    }
}
