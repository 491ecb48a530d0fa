/*
 * Callback the share adapter fires with the tapped app's package name.
 */
package com.app.meta.sdk.ui.invite;

public interface ShareAppSelectedListener {
    void onAppSelected(String shareApp);
}
