/*
 * Lets the user trade coins (originType 1) or tickets (originType 2) in fixed units described by a
 * GemsExchange. The balance is read from RichOxManager and the selection starts at one unit. The
 * minus, plus and max controls move the selection while keeping the result at unit count times
 * exchangeAmount. The go button checks the selection, calls exchangeAsset2 and shows a progress
 * bar until the callback; success dismisses the dialog, failure leaves it open with a toast. View
 * fields are filled in initViews, so the loading helpers and handlers work only after onCreate.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.TransformResult;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean.GemsExchange;
import com.sweat.now.record.daily.fun.R;

public class GemsExchangeDialog extends FullWidthDialog {

    public GemsExchange gemsExchange;
    public ImageView iconAssetIcon;
    public ImageView iconAssetTicket;
    public ImageView iconAssetStar;
    public TextView exchangeAmountView;
    public TextView exchangeGoView;

    public TextView assetAmountInfoView;
    public ImageView iconTotalAssetIcon;
    public ImageView iconTotalAssetTicket;
    public TextView resultView;
    public ContentLoadingProgressBar progressBar;
    public TextView exchangeMaxView;
    public ImageView exchangeSubView;
    public ImageView exchangeAddView;

    /**
     * Copied from gemsExchange in the constructor. 1 selects coins and 2 tickets; any other value
     * leaves the asset icons and maxOriginAmount untouched.
     */
    public int originType;
    /**
     * Balance read once in initViews. The go button compares against this snapshot, while the plus
     * button re-reads the live balance. It stays 0 for an origin type other than 1 or 2, which
     * makes the go button return without exchanging.
     */
    public int maxOriginAmount;
    /**
     * Amount of the origin asset to spend and the amount it yields. The handlers move both by one
     * unit together, so the ratio holds: originAmount 1000 and exchangeAmount 10 give 3000 for 30.
     */
    public int selectedOriginAmount;
    public int selectedExchangeAmount;
    public Context context;

    public GemsExchangeDialog(Context context, GemsExchange gemsExchange) {
        super(context);
        this.gemsExchange = gemsExchange;
        originType = gemsExchange.originType;
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gems_exchange);
        initViews();
        EventReporter.reportExchangeShow2(context);
    }

    /**
     * Posts to the main thread so the exchange callbacks can call it from any thread. It swaps the
     * go button for the progress bar.
     */
    public final void showLoading(){
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                exchangeGoView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        });

    }

    public final void hideLoading(){
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                exchangeGoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void initViews() {
        findViewById(R.id.exchange_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GemsExchangeDialog.this.dismiss();
            }
        });
        iconAssetIcon = (ImageView) findViewById(R.id.icon_asset_icon);
        iconAssetTicket = (ImageView) findViewById(R.id.icon_asset_ticket);
        iconAssetStar = (ImageView) findViewById(R.id.icon_asset_star);
        iconTotalAssetIcon = (ImageView) findViewById(R.id.icon_total_asset_icon);
        iconTotalAssetTicket = (ImageView) findViewById(R.id.icon_total_asset_ticket);
        resultView = (TextView) findViewById(R.id.exchange_result);

        exchangeAmountView = (TextView) findViewById(R.id.exchange_amount);
        assetAmountInfoView = (TextView) findViewById(R.id.asset_amount_info);
        exchangeGoView = (TextView) findViewById(R.id.exchange_go);

        progressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_start);
        progressBar.setVisibility(View.GONE);
        exchangeGoView.setVisibility(View.VISIBLE);

        exchangeMaxView = (TextView) findViewById(R.id.exchange_max);
        exchangeMaxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // largest whole multiple of the exchange unit the user can afford
                int maxOriginAmount=0;
                if (gemsExchange.originType == 1) {
                    // The cast comes first, then integer division floors to whole units: 2550
                    // coins with originAmount 1000 give 2550/1000 = 2, times 1000 = 2000.
                    maxOriginAmount = (int)RichOxManager.getInstance().getCoinAmount()/gemsExchange.originAmount*gemsExchange.originAmount;
                } else if (gemsExchange.originType == 2) {
                    maxOriginAmount = (int)RichOxManager.getInstance().getTicketAmount()/gemsExchange.originAmount*gemsExchange.originAmount;
                }
                // A balance below one unit, or an unknown origin type, gives 0, and only a toast
                // is shown.
                if (maxOriginAmount<1){
                    ToastUtil2.showToast(getContext(),R.string.habit_exchange_asset_not_enough);
                    return;
                }
                selectedOriginAmount=maxOriginAmount;
                // Derived from the unit count so the pair stays proportional: 2000/1000*10 = 20.
                selectedExchangeAmount=selectedOriginAmount/gemsExchange.originAmount*gemsExchange.exchangeAmount;
                exchangeAmountView.setText(NumberFormatUtil.formatInteger(selectedOriginAmount));
                resultView.setText(NumberFormatUtil.formatInteger(selectedExchangeAmount));
            }
        });

        exchangeSubView = (ImageView) findViewById(R.id.exchange_sub);
        exchangeAddView = (ImageView) findViewById(R.id.exchange_add);

        if(originType == 1) {
            iconAssetIcon.setVisibility(View.VISIBLE);
            iconTotalAssetIcon.setVisibility(View.VISIBLE);
            iconAssetTicket.setVisibility(View.GONE);
            iconTotalAssetTicket.setVisibility(View.GONE);
            iconAssetStar.setVisibility(View.GONE);
            maxOriginAmount = (int) RichOxManager.getInstance().getCoinAmount();
            assetAmountInfoView.setText(String.format(getContext().getString(R.string.habit_exchange_coin_asset),
                    NumberFormatUtil.formatInteger(maxOriginAmount)));
        } else if (originType == 2) {
            iconAssetIcon.setVisibility(View.GONE);
            iconTotalAssetIcon.setVisibility(View.GONE);
            iconAssetTicket.setVisibility(View.VISIBLE);
            iconTotalAssetTicket.setVisibility(View.VISIBLE);
            iconAssetStar.setVisibility(View.GONE);
            maxOriginAmount = (int) RichOxManager.getInstance().getTicketAmount();
            assetAmountInfoView.setText(String.format(getContext().getString(R.string.habit_exchange_ticket_asset), NumberFormatUtil.formatInteger(maxOriginAmount)));
        }
        // Starts at one unit whatever the balance; the go button's check against maxOriginAmount
        // catches a start that cannot be afforded.
        selectedOriginAmount = gemsExchange.originAmount;
        selectedExchangeAmount = gemsExchange.exchangeAmount;
        exchangeAmountView.setText(NumberFormatUtil.formatInteger(selectedOriginAmount));
        resultView.setText(NumberFormatUtil.formatInteger(selectedExchangeAmount));

        exchangeSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is always a whole number of units, so this stops at zero. From
                // 1000, one click reaches 0 and further clicks are ignored.
                if (selectedOriginAmount<=0){
                    return;
                }
                selectedOriginAmount=selectedOriginAmount-gemsExchange.originAmount;
                selectedExchangeAmount=selectedExchangeAmount-gemsExchange.exchangeAmount;
                exchangeAmountView.setText(NumberFormatUtil.formatInteger(selectedOriginAmount));
                resultView.setText(NumberFormatUtil.formatInteger(selectedExchangeAmount));
            }
        });
        exchangeAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current balance on each click. With 2550 coins and 2000 selected,
                // adding 1000 would reach 3000, so the click is ignored.
                int amount=0;
                if (gemsExchange.originType == 1) {
                    amount = (int) RichOxManager.getInstance().getCoinAmount();
                } else if (gemsExchange.originType == 2) {
                    amount = (int) RichOxManager.getInstance().getTicketAmount();
                }
                if (selectedOriginAmount+gemsExchange.originAmount>amount){
                    return;
                }
                selectedOriginAmount=selectedOriginAmount+gemsExchange.originAmount;
                selectedExchangeAmount=selectedExchangeAmount+gemsExchange.exchangeAmount;
                exchangeAmountView.setText(NumberFormatUtil.formatInteger(selectedOriginAmount));
                resultView.setText(NumberFormatUtil.formatInteger(selectedExchangeAmount));
            }
        });

        exchangeGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero selection, reached by pressing minus to the bottom, is rejected with the
                // not-enough toast.
                if(selectedOriginAmount < 1) {
                    ToastUtil2.showToast(getContext(), R.string.habit_exchange_asset_not_enough);
                    return;
                }
                // Checked against the balance snapshot from initViews. The toast names coins or
                // tickets by originType, and other types return silently.
                if (selectedOriginAmount>maxOriginAmount){
                    if (originType == 1) {
                        ToastUtil2.showToast(getContext(), R.string.not_enough_coins);
                    } else if (originType == 2){
                        ToastUtil2.showToast(getContext(), R.string.not_enough_tickets);
                    }
                    return;
                }
                // The event label is coin for type 1 and ticket for every other type.
                EventReporter.reportExchangeClick2(getContext(),originType==1?"coin":"ticket");
                showLoading();
                // Sends the task id and the origin amount; the exchange amount shown is not sent.
                RichOxManager.getInstance().exchangeAsset2(gemsExchange.taskId, selectedOriginAmount, new ResultCallback<TransformResult>() {
                    @Override
                    public void onSuccess(TransformResult result) {
                        hideLoading();
                        EventReporter.reportExchangeSuccess2(getContext(),originType==1?"coin":"ticket");
                        EventReporter.reportExchangeDiamondSuccess2(getContext());
                        GemsExchangeDialog.this.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        hideLoading();
                        // Every failure code shows the same network toast and keeps the dialog
                        // open with the selection intact, so the user can try again.
                        ToastUtil2.showToast(getContext(),R.string.habit_task_no_network);
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
