/*
 * Error dialog that uses the common error dialog with its own layout and fills an embedded
 * WithdrawCardView with the channel and amount. initViews reads the two fields, so setWithdrawData
 * must be called before initViews runs. setWithdrawData returns this so the call can be chained
 * after the constructor.
 */
package com.app.meta.sdk.richox.withdraw.ui.view;

import android.app.Activity;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.richox.withdraw.ui.WithdrawConfig;
import com.app.meta.sdk.ui.dialog.CommonErrorDialog;

public class WithdrawErrorDialog extends CommonErrorDialog {
    public WithdrawConfig.Channel channel;
    public float amount;
    public WithdrawCardView cardView;

    public WithdrawErrorDialog(Activity host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.meta_sdk_dialog_withdraw_error;
    }

    @Override
    public void initViews() {
        super.initViews();
        cardView = (WithdrawCardView) findViewById(ViewIds.withdrawCardView);
        cardView.setData(channel, amount);
    }

    public WithdrawErrorDialog setWithdrawData(WithdrawConfig.Channel channel, float amount) {
        this.channel = channel;
        this.amount = amount;
        return this;
    }
}
