package com.app.meta.sdk.core.meta.webservice;

import android.content.Context;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.common.ErrorTip;
import com.app.meta.sdk.core.util.AppUtil;

/**
 * Codes of the offer wall server that block the user or device, and the tips shown for them.
 */
public class AppMetaCode {

    public static final int _3515_Aegis_Block = 3515;
    public static final int _5419_User_Exception_Abnormal = 5419;
    public static final int _5436_Account_Abnormal = 5436;

    public static boolean isBlock(int code) {
        return code == _3515_Aegis_Block
                || code == _5419_User_Exception_Abnormal
                || code == _5436_Account_Abnormal;
    }

    /**
     * @return The untrusted-device tip for a block code, a common error tip for a request that failed
     * without a server code (code &lt;= 0), else null.
     */
    public static ErrorTip getBlockTip(Context context, int code) {
        if (context == null) {
            return null;
        }
        if (isBlock(code)) {
            ErrorTip tip = new ErrorTip(code);
            tip.setImageResId(DrawableIds.meta_sdk_login_error_dialog_comm);
            tip.setTitle(context.getString(StringRes.meta_sdk_error_title_untrusted_device));
            tip.setDesc(context.getString(StringRes.meta_sdk_error_desc_untrusted_device, AppUtil.getAppName(context)));
            return tip;
        }
        if (code <= 0) {
            ErrorTip tip = new ErrorTip(code);
            tip.setImageResId(DrawableIds.meta_sdk_login_error_dialog_network);
            tip.setTitle(context.getString(StringRes.meta_sdk_comm_error));
            tip.setDesc(context.getString(StringRes.meta_sdk_error_desc_other));
            return tip;
        }
        return null;
    }
}
