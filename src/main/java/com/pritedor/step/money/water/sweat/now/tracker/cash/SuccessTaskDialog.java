/*
 * Shows a full-width dialog listing the coins and tickets just earned, hiding the panel for any
 * amount that is zero or negative. Amounts are fixed at construction and read when onCreate binds
 * the views; the optional click listener and rate-us flag are read only at click and dismiss time,
 * so they can be set any time before then. Showing it reports an offer-wall event.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.rateus.RateUsHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.sweat.now.record.daily.fun.R;

public class SuccessTaskDialog extends FullWidthDialog {

    public int coinAmount;
    public int ticketAmount;
    public TextView coinAmountView;
    public TextView ticketAmountView;
    public View coinPanel;
    public View ticketPanel;
    public TextView confirmButton;

    public boolean showRateUs;

    public View.OnClickListener clickListener;

    public SuccessTaskDialog(Context context, int coinAmount, int ticketAmount) {
        super(context);
        this.coinAmount = coinAmount;
        this.ticketAmount = ticketAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_success);
        bindViews();
    }

    private void bindViews() {

        // common_sub is used as a format pattern with one argument, the formatted amount, for both
        // panels.
        String reward_common = getContext().getString(R.string.common_sub);
        coinPanel = findViewById(R.id.reward_coin_panel);
        // Only the hidden branch touches coinPanel's visibility, so a positive coin amount keeps
        // whatever visibility the layout gives it, while the ticket panel is set visible
        // explicitly.
        if (coinAmount > 0) {
            coinAmountView = (TextView) findViewById(R.id.task_reward_coin_amount);
            coinAmountView.setText(String.format(reward_common, NumberFormatUtil.formatInteger(coinAmount)));
        } else {
            coinPanel.setVisibility(View.GONE);
        }

        ticketPanel = findViewById(R.id.reward_ticket_panel);
        if (ticketAmount > 0) {
            ticketPanel.setVisibility(View.VISIBLE);
            ticketAmountView = (TextView) findViewById(R.id.task_reward_ticket_amount);
            ticketAmountView.setText(String.format(reward_common, NumberFormatUtil.formatInteger(ticketAmount)));
        } else {
            ticketPanel.setVisibility(View.GONE);
        }

        confirmButton = (TextView) findViewById(R.id.get_it);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so any rate-us prompt opened from
                // dismiss comes first.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        EventReporter.reportOfferWallShow(getContext(), 2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Any dismissal, not only the confirm button, can open the rate-us entry, using the
        // current activity from AppContextHolder rather than this dialog's context.
        if (showRateUs) {
            RateUsHelper.showRateUsEnter(AppContextHolder.getCurrentActivity());
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowRateUs(boolean showRateUs) {
        this.showRateUs = showRateUs;
    }
}
