/*
 * Receives the result of the setPrivilege request that ClaimListener starts, and finishes the
 * claim flow for both outcomes. On success, it marks the benefit as claimed, closes the spinner
 * and the dialog, and reports the new privilege. On failure, it keeps the dialog open, reveals its
 * close button and reports the error. Both outcomes reach the manager through ClaimListener's
 * fields and PrivilegeBenefitManager's static helpers.
 */
package com.app.meta.sdk.ui.privilege.benefits;

import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.common.MetaError;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.richox.toolkits.ToolKits;

public class SetPrivilegeCallback implements MetaUserManager.SetPrivilegeListener {

    public final ClaimListener claimListener;

    public SetPrivilegeCallback(ClaimListener claimListener) {
        this.claimListener = claimListener;
    }

    @Override
    public void onFail(MetaError e) {
        LogUtil.e("PrivilegeBenefitManager", "setPrivilege onFail: " + e);
        PrivilegeBenefitManager.dismissLoading(claimListener.manager);
        ToastUtil.show(claimListener.activity, StringRes.meta_sdk_comm_get_reward_fail);
        // On failure the dialog stays open, so the close button is revealed to give the user a way
        // out.
        PrivilegeBenefitManager.getDialog(claimListener.manager).showCloseButton();
        MetaLogger.getInstance().getListener().onPrivilegeGetBenefitResult(claimListener.activity,
                false, e, claimListener.config, null);
    }

    @Override
    public void onSuccess(MetaUserPrivilege privilege) {
        LogUtil.d("PrivilegeBenefitManager", "setPrivilege onSuccess: " + privilege);
        CacheManager.INSTANCE.setGetPrivilegeBenefit(claimListener.activity);
        // The claim is stored locally and under the remote key that PrivilegeBenefitManager.init
        // reads. Its non-empty "true" value marks the benefit as claimed on later launches and on
        // other installs.
        ToolKits.getInstance().saveUserData(claimListener.activity, "has_get_privilege_benefit", "true");

        PrivilegeBenefitManager.dismissLoading(claimListener.manager);
        ToastUtil.show(claimListener.activity, StringRes.meta_sdk_comm_get_reward_success);
        PrivilegeBenefitManager.getDialog(claimListener.manager).dismiss();
        MetaLogger.getInstance().getListener().onPrivilegeGetBenefitResult(claimListener.activity,
                true, null, claimListener.config, privilege);
    }
}
