/*
 * Holds how the app was launched: a main channel, a sub channel and a first-open flag, with
 * chained setters so callers can fill it in one expression. One shared instance lives in
 * DeepLinkTracker; the splash screen clears it, fills it from the launch intent and passes it to
 * an app-open event report. isNewUser reads the cached login record, not any field here.
 */
package com.pritedor.step.money.water.sweat.now.tracker.splash;

import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;

public class AppOpenInfo {

    public String mainChannel;
    public String subChannel;
    public boolean firstAppOpen;

    public void clear() {
        // clear sets empty strings rather than null, so isMainChannelEmpty reports true after a
        // reset.
        mainChannel = "";
        subChannel = "";
        firstAppOpen = false;
    }

    public String getMainChannel() {
        return mainChannel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public boolean isMainChannelEmpty() {
        return TextUtils.isEmpty(mainChannel);
    }

    /**
     * No user has logged in on this device yet.
     */
    public boolean isNewUser() {
        return TextUtils.isEmpty(LocalCacheManager.instance.getUserInfo(HabitGiftApp.getAppContext()));
    }

    public boolean isFirstAppOpen() {
        return firstAppOpen;
    }

    public boolean isDesktop() {
        // equals is called on the literal, so a null channel gives false instead of throwing.
        return "desktop".equals(getMainChannel());
    }

    public AppOpenInfo setFirstAppOpen(boolean firstAppOpen) {
        this.firstAppOpen = firstAppOpen;
        return this;
    }

    public AppOpenInfo setMainChannel(String mainChannel) {
        this.mainChannel = mainChannel;
        return this;
    }

    public AppOpenInfo setSubChannel(String subChannel) {
        this.subChannel = subChannel;
        return this;
    }

    @Override
    public String toString() {
        return "AppOpen{" +
                "mMainChannel='" + mainChannel + '\'' +
                ", mSubChannel='" + subChannel + '\'' +
                ", mFirstAppOpen=" + firstAppOpen +
                '}';
    }
}
