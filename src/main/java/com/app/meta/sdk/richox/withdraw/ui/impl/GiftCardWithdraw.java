/*
 * Submits a voucher-type withdrawal. The base class first stamps the request time, then the
 * request goes to RichOXWithdraw.voucher with the channel's voucher type, the SKU and the payee
 * details. The listener turns the response's success flag into the caller's Callback.
 */
package com.app.meta.sdk.richox.withdraw.ui.impl;

import android.content.Context;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.withdraw.RichOXWithdraw;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.ui.RichOXWithdrawManager;

public class GiftCardWithdraw extends WithdrawImpl {

    @Override
    public void withdraw(
            Context context,
            RichOXWithdrawManager.WithdrawParam param,
            GlobalWithdrawInfo info,
            Callback callback
    ) {
        super.withdraw(context, param, info, callback);
        LogUtil.d(tag, "withdraw start, param: " + param);
        // A null info sends empty strings for payee account and name, so the request is still
        // made.
        RichOXWithdraw.getInstance().voucher(
                context,
                param.getStrategyId(),
                param.getTaskId(),
                param.getWithdrawChannel().getVoucherType(),
                param.getSkuId(),
                info != null ? info.getPayeeAccount() : "",
                info != null ? info.getPayeeName() : "",
                new RichOXWithdraw.VoucherListener() {
                    @Override
                    public void onFinish(NoDataResponse response) {
                        LogUtil.d(tag, "withdraw success: " + response.isSuccess());
                        // On failure, the response's own code and message go to onFail unchanged,
                        // so the caller sees the server's reason.
                        if (response.isSuccess()) {
                            callback.onSuccess();
                        } else {
                            callback.onFail(response.getCode(), response.getMessage());
                        }
                    }
                }
        );
    }
}
