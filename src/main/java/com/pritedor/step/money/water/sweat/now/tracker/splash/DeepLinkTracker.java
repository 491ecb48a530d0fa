/*
 * Process-wide singleton holding the last launch URI and the shared AppOpenInfo that describes how
 * the app was opened.
 */
package com.pritedor.step.money.water.sweat.now.tracker.splash;

import android.net.Uri;

public class DeepLinkTracker {

    public static final DeepLinkTracker instance = new DeepLinkTracker();
    public final AppOpenInfo appOpenInfo = new AppOpenInfo();

    public Uri uri;

    public static DeepLinkTracker getInstance() {
        return instance;
    }

    public void clear() {
        uri = null;
        appOpenInfo.clear();
    }

    public AppOpenInfo getAppOpenInfo() {
        return appOpenInfo;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * True only when the host and the path both match exactly; a null URI gives false.
     */
    public boolean isCancelRegisterUri(Uri uri) {
        if (uri != null
                && "us.sample-host.example".equals(uri.getHost())
                && "/cancel/register.html".equals(uri.getPath())) {
            return true;
        }
        return false;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        if (uri != null) {
            appOpenInfo.setMainChannel("deep_link")
                    .setSubChannel(uri.toString());
        }
    }
}
