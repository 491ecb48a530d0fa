/*
 * Shows the user's ticket and diamond counts in two TickerViews, fed by RichOxManager's
 * asset-stock LiveData. The observer is created and registered in initView against the app-wide
 * lifecycle owner from AppContextHolder. onAttachedToWindow registers it again and
 * onDetachedFromWindow removes it, so a detached banner stops receiving updates.
 */
package com.pritedor.step.money.water.sweat.now.tracker.offerwall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class TicketInfoView extends ConstraintLayout {
    public TickerView myTicketAmount;
    public TickerView myDiamondAmount;
    private Observer<List<AssetStock>> stocksObserver;

    public TicketInfoView(Context context) {
        super(context);
        initView(context);
    }

    public TicketInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TicketInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TicketInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_my_ticket_banner, this);

        myTicketAmount = findViewById(R.id.my_ticket_amount);
        myDiamondAmount = findViewById(R.id.my_diamond_amount);

        // Supplying the digit list lets each TickerView animate from old digits to new ones.
        myTicketAmount.setCharacterLists(TickerUtils.provideNumberList());
        myDiamondAmount.setCharacterLists(TickerUtils.provideNumberList());

        // The assignment inside the call keeps the observer in a field, so the attach and detach
        // hooks can reuse the same instance.
        RichOxManager.getInstance().getAssetStocks()
                .observe(AppContextHolder.getLifecycleOwner(), stocksObserver = new Observer<List<AssetStock>>() {
                    @Override
                    public void onChanged(List<AssetStock> assetStocks) {
                        // A null or empty list leaves both texts unchanged, and assets with other
                        // names are ignored.
                        if (assetStocks != null && assetStocks.size() > 0) {
                            for (AssetStock stock : assetStocks) {
                                if (stock.mAssetName.equals("ticket")) {
                                    // The cast drops any fraction, for example 12.9 shows as 12; a
                                    // trailing space is appended.
                                    myTicketAmount.setText(NumberFormatUtil.formatInteger((int) stock.mAssetAmount) + " ");
                                } else if (stock.mAssetName.equals("diamond")) {
                                    // The diamond text goes through the diamond_amount string
                                    // resource, with the formatted number as its argument.
                                    myDiamondAmount.setText(myDiamondAmount.getContext().getString(R.string.diamond_amount, NumberFormatUtil.formatInteger((int) stock.mAssetAmount)));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // LiveData ignores a second observe call with the same observer and owner, so after the
        // constructor's registration this adds nothing extra.
        RichOxManager.getInstance().getAssetStocks().observe(AppContextHolder.getLifecycleOwner(), stocksObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing before super keeps updates from reaching the tickers once the view leaves the
        // window.
        RichOxManager.getInstance().getAssetStocks().removeObserver(stocksObserver);
        super.onDetachedFromWindow();
    }
}
