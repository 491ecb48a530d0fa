/*
 * Mutable holder for a single share URL, readable directly through the public field or through its
 * getter and setter.
 */
package com.app.meta.sdk.ui.invite;

public class InviteConfig {

    public String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String mShareUrl) {
        this.shareUrl = mShareUrl;
    }

    @Override
    public String toString() {
        return "InviteConfig{" +
                ", mShareUrl='" + shareUrl + '\'' +
                '}';
    }

}
