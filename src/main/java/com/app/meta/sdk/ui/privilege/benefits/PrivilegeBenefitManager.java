/*
 * A process-wide singleton that decides whether to show the privilege benefit dialog and owns that
 * dialog and its loading spinner. init first reads a locally cached "benefit already received"
 * flag. If the flag is not set, it asks the remote user data store for the key
 * "has_get_privilege_benefit". showDialog then applies several checks in a fixed order before it
 * builds a PrivilegeBenefitDialog with a ClaimListener. SetPrivilegeCallback reaches back into
 * this instance through the static helpers to close the loading spinner and the dialog.
 */
package com.app.meta.sdk.ui.privilege.benefits;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.toolkits.ToolKits;
import com.app.meta.sdk.richox.toolkits.userdata.GetUserDataListener;
import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.toolkits.userdata.UserDataResponse;
import com.app.meta.sdk.ui.dialog.ProgressDialog;

public class PrivilegeBenefitManager {

    public static final PrivilegeBenefitManager INSTANCE = new PrivilegeBenefitManager();
    public final String tag = "PrivilegeBenefitManager";
    /**
     * Set by init from the cache or from the remote lookup; showDialog refuses to show anything
     * once it is true.
     */
    public boolean hasGotBenefit;
    public ProgressDialog loadingDialog;
    /**
     * Holds the most recently shown benefit dialog, so SetPrivilegeCallback can dismiss it or
     * reveal its close button.
     */
    public PrivilegeBenefitDialog dialog;
    public PrivilegeBenefit config;

    public static PrivilegeBenefitDialog getDialog(PrivilegeBenefitManager manager) {
        return manager.dialog;
    }

    public static void dismissLoading(PrivilegeBenefitManager manager) {
        manager.dismissLoadingDialog();
    }

    public static void showLoading(PrivilegeBenefitManager manager, Activity activity) {
        manager.showLoadingDialog(activity);
    }

    public static PrivilegeBenefitManager getInstance() {
        return INSTANCE;
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the next
        // showLoadingDialog builds a new one.
        loadingDialog = null;
    }

    public final void showLoadingDialog(Activity activity) {
        // A spinner that is already showing is reused, so repeated claims do not stack several
        // spinners.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialog(activity)
                    .setTipText(StringRes.meta_sdk_comm_getting_reward);
        }
        loadingDialog.show();
    }

    public boolean hasGetPrivilegeBenefit() {
        return hasGotBenefit;
    }

    public boolean hasShowPrivilegeBenefitDialog(Context context) {
        return CacheManager.INSTANCE.hasShowPrivilegeBenefitDialog(context);
    }

    public void init(Context context) {
        LogUtil.d(tag, "init");

        hasGotBenefit = CacheManager.INSTANCE.hasGetPrivilegeBenefit(context);
        LogUtil.d(tag, "mHasGetPrivilegeBenefit: " + hasGotBenefit);
        // The cached flag takes priority, so the remote lookup runs only when this device has no
        // record of a claim.
        if (hasGotBenefit) {
            return;
        }

        ToolKits.getInstance().getUserData(context, "has_get_privilege_benefit", new GetUserDataListener() {
            @Override
            public void onFinish(UserDataResponse response) {
                LogUtil.d(tag, "getUserData: " + response);
                if (response.isSuccess()) {
                    UserData userData = response.getData();
                    // Any non-empty stored value counts as claimed. Both local flags are then
                    // written, so later launches stop at the cache check.
                    if (userData != null && !TextUtils.isEmpty(userData.getValue())) {
                        hasGotBenefit = true;
                        CacheManager.INSTANCE.setShowPrivilegeBenefitDialog(context);
                        CacheManager.INSTANCE.setGetPrivilegeBenefit(context);
                    }
                }
            }
        });
    }

    public void setConfig(PrivilegeBenefit config) {
        LogUtil.d(tag, "setConfig: " + config);
        this.config = config;
    }

    public boolean showDialog(Activity activity) {
        MetaUserPrivilege privilege = MetaUserManager.getInstance().getPrivilege(activity);
        LogUtil.d(tag, "privilege: " + privilege);
        // The checks run in this order: the privilege must be enabled on the server side and the
        // client side, the benefit must not already be claimed, the benefit config must be
        // enabled, there must be a config for the current registration window, and the user must
        // be below that config's level.
        if (privilege == null || !privilege.isEnableStatus() || !privilege.isClientEnableStatus()) {
            LogUtil.e(tag, "Privilege not enable");
            return false;
        }

        if (hasGetPrivilegeBenefit()) {
            LogUtil.e(tag, "showDialog, has GetPrivilegeBenefit");
            return false;
        }

        LogUtil.d(tag, "showDialog, mConfig: " + config);
        if (config == null || !config.isEnable()) {
            return false;
        }

        PrivilegeBenefit.Config ungetConfig = config.getConfig(activity);
        LogUtil.d(tag, "showDialog, config: " + ungetConfig);
        if (ungetConfig == null) {
            return false;
        }

        // For example, a user at level 2 is not offered a config that grants level 2, but is
        // offered one that grants level 3.
        if (privilege.getCurrentLevel() >= ungetConfig.getLevel()) {
            LogUtil.e(tag, "currentLevel has reach config Level");
            return false;
        }

        dialog = new PrivilegeBenefitDialog(activity)
                .setConfig(ungetConfig)
                .setCallback(new ClaimListener(this, activity, ungetConfig));
        dialog.show();

        // The shown flag is recorded as soon as the dialog is displayed, whether or not the user
        // claims the benefit.
        CacheManager.INSTANCE.setShowPrivilegeBenefitDialog(activity);
        return true;
    }
}
