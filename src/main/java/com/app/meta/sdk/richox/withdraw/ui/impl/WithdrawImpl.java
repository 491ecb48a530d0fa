/*
 * Base for the withdrawal channels. The subclasses shown call super.withdraw before their own
 * request, so the static lastRequestTime holds the server time of the latest request from any
 * channel. Each subclass reports its outcome through Callback.
 */
package com.app.meta.sdk.richox.withdraw.ui.impl;

import android.content.Context;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.ui.RichOXWithdrawManager;

public abstract class WithdrawImpl {

    public final String tag = getClass().getSimpleName();
    /**
     * Static, so one value is shared by every subclass and instance, and each new request
     * overwrites it.
     */
    public static long lastRequestTime;

    public static long getLastRequestTime() {
        return lastRequestTime;
    }

    public void withdraw(
            Context context,
            RichOXWithdrawManager.WithdrawParam param,
            GlobalWithdrawInfo info,
            Callback callback
    ) {
        lastRequestTime = MetaSDK.getInstance().getServerTime();
    }

    public interface Callback {

        void onSuccess();

        void onFail(int code, String msg);
    }
}
