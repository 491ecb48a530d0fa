/*
 * Handles the claim click from PrivilegeBenefitDialog. It shows the manager's loading dialog, then
 * asks MetaUserManager to grant the configured level for the configured valid time. The outcome
 * goes to SetPrivilegeCallback, which reads this listener's manager, activity and config.
 */
package com.app.meta.sdk.ui.privilege.benefits;

import android.app.Activity;

import com.app.meta.sdk.api.user.MetaUserManager;

/**
 * 领取奖励回调
 */
public class ClaimListener implements PrivilegeBenefitDialog.Callback {
    public final PrivilegeBenefitManager manager;
    public final Activity activity;
    public final PrivilegeBenefit.Config config;

    public ClaimListener(PrivilegeBenefitManager manager, Activity activity, PrivilegeBenefit.Config config) {
        this.manager = manager;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onClaim() {
        // The loading dialog opens before the request, and SetPrivilegeCallback dismisses it on
        // both success and failure.
        PrivilegeBenefitManager.showLoading(manager, activity);

        MetaUserManager.SetPrivilegeParam param = new MetaUserManager.SetPrivilegeParam();
        param.setLevel(config.getLevel());
        param.setValidTime(config.getValidTime());

        MetaUserManager.INSTANCE.setPrivilege(activity, param, new SetPrivilegeCallback(this));
    }
}
