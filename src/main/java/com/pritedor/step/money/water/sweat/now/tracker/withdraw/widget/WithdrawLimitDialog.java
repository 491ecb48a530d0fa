package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.content.Context;

/**
 * Other name of {@link NoExchangeTimesDialog}: type "amount" or "day".
 */
public class WithdrawLimitDialog extends NoExchangeTimesDialog {
    public WithdrawLimitDialog(Context context, String type) {
        super(context, type);
    }
}
