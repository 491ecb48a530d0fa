/*
 * Serializable settings for the login screen: whether guest login is offered, a Gmail address and
 * a Google server client id. MetaLoginHelper puts an instance into the Intent that starts
 * LoginActivity, so every field must stay serializable.
 */
package com.app.meta.sdk.api.login;

import java.io.Serializable;

public class MetaLoginConfig implements Serializable {
    /**
     * A fixed serial version lets an instance written into an Intent extra be read back as the
     * same class.
     */
    private static final long serialVersionUID = 1L;

    public String userGmail;

    public boolean supportGuest;

    public String googleServerClientId;

    public String getGoogleServerClientId() {
        return googleServerClientId;
    }

    public String getUserGmail() {
        return userGmail;
    }

    public boolean isSupportGuest() {
        return supportGuest;
    }

    public void setGoogleServerClientId(String googleServerClientId) {
        this.googleServerClientId = googleServerClientId;
    }

    public void setSupportGuest(boolean supportGuest) {
        this.supportGuest = supportGuest;
    }

    public void setUserGmail(String userGmail) {
        this.userGmail = userGmail;
    }

    @Override
    public String toString() {
        return "MetaLoginConfig{" +
                "mSupportGuest=" + supportGuest +
                ", mUserGmail='" + userGmail + '\'' +
                ", mGoogleServerClientId='" + googleServerClientId + '\'' +
                '}';
    }
}
