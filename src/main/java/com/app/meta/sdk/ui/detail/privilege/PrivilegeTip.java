/*
 * An offer that also carries a user privilege configuration, so a privilege tip can pass through
 * code that takes a MetaOffer; the config field is public and can be changed freely.
 */
package com.app.meta.sdk.ui.detail.privilege;

import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.user.MetaUserPrivilege;

public final class PrivilegeTip extends MetaOffer {

    public final MetaUserPrivilege.Config getConfig() {
        return config;
    }

    public final void setConfig(MetaUserPrivilege.Config config) {
        this.config = config;
    }

    public MetaUserPrivilege.Config config;

    @Override
    public String toString() {
        return "PrivilegeTip{" + "config=" + config + '}';
    }
}
