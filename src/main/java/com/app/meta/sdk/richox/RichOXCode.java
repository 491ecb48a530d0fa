/*
 * Classifies numeric error codes returned by the reward service and turns a code into a dialog
 * tip. isOverLimit and isAbnormalUser each test membership in a fixed set of codes. getBlockTip
 * relies on isAbnormalUser to choose between untrusted-device text with the common image, and
 * generic error text with the network image.
 */
package com.app.meta.sdk.richox;

import android.content.Context;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.common.ErrorTip;
import com.app.meta.sdk.core.util.AppUtil;

public class RichOXCode {

    public static final int _3301_User_Abnormal = 3301;
    public static final int _3303_Withdraw_Times_Reach_Today = 3303;
    public static final int _3304_Withdraw_Times_Over_Limited = 3304;
    public static final int _3305_Withdraw_Global_Times_Over_Limited = 3305;
    public static final int _3308_Withdraw_Today_Times_Over_Limited = 3308;
    public static final int _3109_User_Google_Account_Bound_By_Other_User = 3109;
    public static final int _3110_User_Bounded_With_Other_Google_Account = 3110;
    public static final int _3351_Withdraw_Vouchers_Out_Of_Stock = 3351;
    public static final int _3354_Withdraw_Pay_Account_Restricted = 3354;
    public static final int _3355_Withdraw_Restricted = 3355;
    public static final int _3515_Withdraw_Aegis = 3515;
    public static final int _5404_Task_Amount_Over_Limit = 5404;
    public static final int _5405_Task_Frequency_Over_Daily_Limit = 5405;
    public static final int _5406_Task_Frequency_Over_Week_Limit = 5406;
    public static final int _5407_Task_Frequency_Over_Whole_Limit = 5407;
    public static final int _5408_Task_Daily_Asset_Over_Limit = 5408;
    public static final int _5412_Withdraw_Time_Over = 5412;
    public static final int _5414_Withdraw_Asset_Invalid = 5414;
    public static final int _5415_Withdraw_Frequency_Over = 5415;
    public static final int _5419_User_Exception_Abnormal = 5419;
    public static final int _5425_Task_Global_AllUser_Asset_Over_Limit = 5425;
    public static final int _5435_Withdraw_Not_Meet_Custom_Rule = 5435; // 不符合自定义奖励规则
    public static final int _5436_Withdraw_Account_Abnormal = 5436;
    public static final int _5500_Task_Id_Invalid = 5500;

    /**
     * True only for the withdraw and task frequency or time limits 3303, 3304, 3305, 3308, 5405,
     * 5406, 5407, 5412 and 5415; the amount and asset limit codes 5404, 5408 and 5425 are not in
     * the set and return false.
     */
    public static boolean isOverLimit(int errorCode) {
        return errorCode == 3303
                || errorCode == 3304
                || errorCode == 3305
                || errorCode == 3308
                || errorCode == 5405
                || errorCode == 5406
                || errorCode == 5407
                || errorCode == 5412
                || errorCode == 5415;
    }

    /**
     * True only for 3301, 5419, 5436, 3355 and 3515; 3354 (restricted pay account) is not in the
     * set.
     */
    public static boolean isAbnormalUser(int errorCode) {
        return errorCode == 3301
                || errorCode == 5419
                || errorCode == 5436
                || errorCode == 3355
                || errorCode == 3515;
    }

    /**
     * The code is stored on the tip, and only the abnormal-user check decides the texts;
     * isOverLimit is not consulted here.
     */
    public static ErrorTip getBlockTip(Context context, int code) {
        ErrorTip tip = new ErrorTip(code);
        // The common image set here survives only for abnormal-user codes, because the else branch
        // overwrites it with the network image.
        tip.setImageResId(DrawableIds.meta_sdk_login_error_dialog_comm);
        if (isAbnormalUser(code)) {
            tip.setTitle(context.getString(StringRes.meta_sdk_error_title_untrusted_device));
            // The description format receives the app's display name as its single argument.
            tip.setDesc(context.getString(StringRes.meta_sdk_error_desc_untrusted_device, AppUtil.getAppName(context)));
        } else {
            tip.setTitle(context.getString(StringRes.meta_sdk_comm_error));
            // Example: code 3303 is an over-limit code but not an abnormal-user code, so it gets
            // the generic title and description and the network image.
            tip.setDesc(context.getString(StringRes.meta_sdk_error_desc_other));
            tip.setImageResId(DrawableIds.meta_sdk_login_error_dialog_network);
        }
        return tip;
    }
}
