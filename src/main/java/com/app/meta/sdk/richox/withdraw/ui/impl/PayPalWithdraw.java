/*
 * Submits a global withdrawal. After the base class records the request time,
 * RichOXWithdraw.globalWithdraw gets the strategy, the task and the whole withdraw info. Its typed
 * WithdrawCallback is then adapted to the simpler WithdrawImpl.Callback, which is all the UI
 * needs.
 */
package com.app.meta.sdk.richox.withdraw.ui.impl;

import android.content.Context;

import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.withdraw.RichOXWithdraw;
import com.app.meta.sdk.richox.withdraw.WithdrawCallback;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.model.WithdrawResult;
import com.app.meta.sdk.richox.withdraw.ui.RichOXWithdrawManager;

public class PayPalWithdraw extends WithdrawImpl {

    @Override
    public void withdraw(
            Context context,
            RichOXWithdrawManager.WithdrawParam param,
            GlobalWithdrawInfo info,
            Callback callback
    ) {
        super.withdraw(context, param, info, callback);
        LogUtil.d(tag, "withdraw start, param: " + param);
        // Unlike the voucher path, info is passed on as received, even when null, with no
        // empty-string defaults.
        RichOXWithdraw.getInstance().globalWithdraw(
                context,
                param.getStrategyId(),
                param.getTaskId(),
                info,
                new WithdrawCallback<WithdrawResult>() {

                    @Override
                    public void onSuccess(WithdrawResult withdrawResult) {
                        LogUtil.d(tag, "withdraw onSuccess");
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtil.d(tag, "withdraw onFailed, code: " + code + ", message: " + message);
                        callback.onFail(code, message);
                    }
                }
        );
    }

}
