/*
 * Lists gem exchange offers, each a GemsExchange that trades an amount of coins or tickets for
 * gems. Binding picks the source asset icon from originType and shows the cost and the gem amount.
 * A click compares the user's current balance from RichOxManager with the cost, then either shows
 * a not-enough toast or opens GemsExchangeDialog for the item. setItems only swaps the list, so
 * the caller must notify the adapter to redraw.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean.GemsExchange;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

public class GemsExchangeAdapter extends RecyclerView.Adapter<GemsExchangeAdapter.GemsExchangeViewHolder> {

    public List<GemsExchange> items = new ArrayList<>();
        @NonNull
        @Override
        public GemsExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GemsExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gems_exchange_item, parent, false));
        }

    public void setItems(List<GemsExchange> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull GemsExchangeViewHolder holder, int position) {
        GemsExchange item = items.get(position);
            // originType 1 means coins and 2 means tickets; any other value falls back to the gem
            // icon from the help center SDK resources.
            if (item.originType == 1) {
                // coin
                holder.assetType.setImageResource(R.drawable.ic_f_coins);
            }else if (item.originType == 2) {
                // ticket
                holder.assetType.setImageResource(R.drawable.ic_ticket_icon);
            }else {
                // gem
                holder.assetType.setImageResource(com.bririlin.meta.helpcenter.R.drawable.meta_sdk_ic_offerwall_gem);
            }
            holder.assetConsume.setText(NumberFormatUtil.formatInteger(item.originAmount));
            holder.gemsText.setText(NumberFormatUtil.formatInteger(item.exchangeAmount) + " ");
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Balances are read at click time and cast to int, so a fractional balance
                    // such as 99.9 counts as 99 against a cost of 100.
                    int currValue = 0;
                    if (item.originType == 1){
                        currValue = (int) RichOxManager.getInstance().getCoinAmount();
                    }else if (item.originType == 2){
                        currValue = (int) RichOxManager.getInstance().getTicketAmount();
                    }
                    // For an originType other than 1 or 2 the balance stays 0. A positive cost
                    // then lands here, but neither toast matches, so the click does nothing; a
                    // cost of 0 or less opens the dialog.
                    if (currValue < item.originAmount) {
                        // toast
                        if (item.originType == 1) {
                            ToastUtil2.showToast(AppContextHolder.getContext(), R.string.not_enough_coins_desc);
                        }else if (item.originType == 2){
                            ToastUtil2.showToast(AppContextHolder.getContext(), R.string.not_enough_ticket_desc);
                        }
                    } else {
                        // The dialog is built on the application-wide context from
                        // AppContextHolder rather than on the row's view context.
                        new com.pritedor.step.money.water.sweat.now.tracker.withdraw.GemsExchangeDialog(AppContextHolder.getContext(),item).show();
                    }
                }
            });

    }



    @Override
    public int getItemCount() {
        // A null list, possible after setItems(null), is reported as an empty list.
        return items == null ? 0 : items.size();
    }

    public static class GemsExchangeViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView gemsText;
        public TextView assetConsume;
        public ImageView assetType;
        public ContentLoadingProgressBar progressBar;
        public View panel;

        public GemsExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.gems_exchange_root);
            gemsText = (TextView) itemView.findViewById(R.id.gems_exchange);
            assetConsume = (TextView) itemView.findViewById(R.id.exchange_asset_consume);
            assetType = (ImageView) itemView.findViewById(R.id.exchange_asset_type);
            progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.progress_start);
            panel = itemView.findViewById(R.id.gems_exchange_panel);
        }
    }

}
