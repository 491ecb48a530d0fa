/*
 * Backs a RecyclerView list of withdrawal options, each a WithdrawData entry drawn as either a
 * cash card or a ticket card depending on its rewardType. Items come from WithdrawConfig2's local
 * list at construction and can be replaced through setItems. Binding fills in the amounts, the
 * discount and the channel styling. A click on a cash card runs a chain of checks (free item,
 * diamond amount, mission type, remaining quota, daily count) and ends in a limit dialog, a guide,
 * or WithdrawUtils' confirm dialog, whose callback rebinds the list. The Context passed to either
 * constructor must also be a LifecycleOwner, because both constructors cast it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideManager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieUtil;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.WithdrawConfig2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.WithdrawTaskHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.WithdrawUtils;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawLimitDialog;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The click handler compares this against an item's assetAmount for diamond items;
     * setSelectedIndex rebinds every row so the new value is used on the next click.
     */
    public int selectedIndex;
    public Context context;
    public LifecycleOwner lifecycleOwner;
    public List<WithdrawData> items = new ArrayList<>();
    /**
     * getItemViewType returns these view type codes and onCreateViewHolder matches them; only
     * cashViewType is checked there, so any other code yields a ticket holder.
     */
    public int ticketViewType = 1;
    public int cashViewType = 2;

    /**
     * The list passed in replaces the one loadItems just loaded, so WithdrawConfig2's list is read
     * but not kept; a null list makes getItemCount report 0.
     */
    public WithdrawAdapter(Context context, List<WithdrawData> items) {
        this.context = context;
        this.lifecycleOwner = (LifecycleOwner) context;
        loadItems();
        this.items = items;
    }
    public WithdrawAdapter(Context context) {
        this.context = context;
        this.lifecycleOwner = (LifecycleOwner) context;
        loadItems();
    }

    /**
     * Reads the locally stored withdrawal list through the application context from
     * AppContextHolder, not the adapter's own context.
     */
    private void loadItems(){
        items = WithdrawConfig2.getInstance().getLocalWithdrawList(AppContextHolder.getContext());

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setItems(List<WithdrawData> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position){
        // rewardType 2 marks a ticket entry; every other value, including 0, is treated as cash.
        WithdrawData entity = items.get(position);
        if (entity.rewardType == 2){
            // ticket view
            return ticketViewType;
        }
        return cashViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final WithdrawData item = items.get(pos);
        if (holder instanceof CashViewHolder) {
            final CashViewHolder cashHolder = (CashViewHolder) holder;
            // Prefixes the localized currency symbol to the cash amount, formatted by
            // NumberFormatUtil's one-decimal-or-integer helper.
            cashHolder.cashAmount.setText(cashHolder.cashAmount.getContext().getString(R.string.common_currency) + NumberFormatUtil.formatOneDecimalOrInt(item.cashAmount));
            // Google Play missions and install-active missions both hide the diamond cost and show
            // the free label; every other item shows its assetAmount as the diamond cost. The
            // discount label is hidden in all three branches and is shown again below only when a
            // discount applies.
            if (MissionTypeUtil.isGpMission(item.taskId)){
                cashHolder.diamondPanel.setVisibility(View.GONE);
                cashHolder.freeLabel.setVisibility(View.VISIBLE);
                cashHolder.discountNumber.setVisibility(View.GONE);
            }else if (MissionTypeUtil.isInstallActiveMission(item.taskId)){
                cashHolder.diamondPanel.setVisibility(View.GONE);
                cashHolder.freeLabel.setVisibility(View.VISIBLE);
                cashHolder.discountNumber.setVisibility(View.GONE);
            }else {
                cashHolder.diamondPanel.setVisibility(View.VISIBLE);
                cashHolder.diamondCost.setText(NumberFormatUtil.formatInteger(item.assetAmount));
                cashHolder.freeLabel.setVisibility(View.GONE);
                cashHolder.discountNumber.setVisibility(View.GONE);
            }

            if (item.discount > 0){
                // discount
                cashHolder.discountPanel.setVisibility(View.VISIBLE);
                cashHolder.discountNumber.setVisibility(View.VISIBLE);
                String commisDesc = cashHolder.discountNumber.getContext().getString(R.string.withdraw_discount);
                cashHolder.discountNumber.setText(String.format(commisDesc, item.discount));

                int needDiamond;
                // The pre-discount diamond price comes from assetOrigin when it is set; otherwise
                // it is rebuilt from assetAmount and the percentage. For example, assetAmount 80
                // with discount 20 gives 80 / (1 - 0.20) = 100, truncated to int.
                if (item.assetOrigin > 0){
                    needDiamond = item.assetOrigin;
                }else {
                    needDiamond = (int) (item.assetAmount / (1 - (item.discount * 1.0 / 100)));
                }
                // An assetOrigin above 1 is shown as is; otherwise needDiamond is shown, which is
                // also 1 when assetOrigin is exactly 1.
                int spDiscountVal = item.assetOrigin;
                if (spDiscountVal > 1){
                    cashHolder.diamondDiscount.setText(NumberFormatUtil.formatInteger(spDiscountVal));
                }else {
                    cashHolder.diamondDiscount.setText(NumberFormatUtil.formatInteger(needDiamond));
                }
            }else {
                cashHolder.discountPanel.setVisibility(View.GONE);
                cashHolder.discountNumber.setVisibility(View.GONE);
            }


            // Only the exact channel string pag_bank gets the PagBank icon and background; a null
            // or any other channel falls back to the Pix styling.
            if (item.channel != null && item.channel.equals("pag_bank")){
                cashHolder.icon.setImageResource(R.drawable.ic_withdraw_pagbank);
                cashHolder.root.setBackgroundResource(R.drawable.withdraw_item_pagbank_bg);
            }else{
                cashHolder.icon.setImageResource(R.drawable.ic_withdraw_pix);
                cashHolder.root.setBackgroundResource(R.drawable.withdraw_item_pix_bg);
            }
            cashHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported before any check runs, so rejected attempts are logged
                    // too.
                    EventReporter.reportWithdrawGearClick(AppContextHolder.getContext(),item.cashAmount + "",item.taskId);
                    // Items whose assetName is free open the install-active dialog instead of a
                    // withdrawal.
                    if (item.assetName.equals("free")){
                        NewbieUtil.showInstallActiveDialog(cashHolder.root.getContext());
                    }else if (item.assetName.equals("diamond") && selectedIndex < item.assetAmount){
                        TaskGuideManager.INSTANCE.show(AppContextHolder.getCurrentContext(), "withdraw_less_coin");
                    } else {
                        // Google Play and install-active missions skip the quota and daily-count
                        // checks and go straight to the confirm dialog.
                        String taskId = item.taskId;
                        if (MissionTypeUtil.isGpMission(taskId)){
                            cashHolder.root.setSelected(true);
                            WithdrawUtils.showWithdrawConfirm(item, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Rebinding every row reaches the setSelected(false) at the
                                    // end of binding, which clears the highlight set just before
                                    // the dialog opened.
                                    notifyDataSetChanged();
                                }
                            },false);
                        }else if (MissionTypeUtil.isInstallActiveMission(taskId)){
                            cashHolder.root.setSelected(true);
                            WithdrawUtils.showWithdrawConfirm(item, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    notifyDataSetChanged();
                                }
                            },false);
                        } else {
                            // 计算余量是否足够
                            WithdrawTaskHelper.getInstance().setWithdrawRecords(RichOxManager.getInstance().getWithdrawRecords().getValue());
                            // The helper is first given the current records from RichOxManager, so
                            // both the remaining count here and the daily count below are computed
                            // from them.
                            int remain = WithdrawTaskHelper.getInstance().getRemainingCount(item);
                            // A remaining count of zero or less shows the amount-limit dialog, and
                            // no confirmation is offered.
                            if (remain <= 0){
                                // 余额差额提示
                                new WithdrawLimitDialog(AppContextHolder.getContext(),"amount").show();
                            }else {
                                int configLimit = WithdrawConfig2.getInstance().getCountLimit();
                                int currDayCount = WithdrawTaskHelper.getInstance().countRecentRecords();
                                // Reaching the configured daily limit, for example 3 recent
                                // records against a limit of 3, shows the day-limit dialog; the
                                // confirm dialog opens only below the limit.
                                if (currDayCount >= configLimit){
                                    // 今日次数提示
                                    new WithdrawLimitDialog(AppContextHolder.getContext(),"day").show();
                                }else {
                                    cashHolder.root.setSelected(true);
                                    WithdrawUtils.showWithdrawConfirm(item, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            notifyDataSetChanged();
                                        }
                                    },false);
                                }
                            }
                        }
                    }
                }
            });
            // Every bind clears the selected state, so a recycled holder never keeps a previous
            // row's highlight.
            cashHolder.root.setSelected(false);
        }else {
            final TicketViewHolder ticketHolder = (TicketViewHolder) holder;
            // Ticket rows show the multiply sign followed by rewardAmount; a click on one only
            // reports the event and opens the install-active dialog.
            ticketHolder.freeTicket.setText(ticketHolder.freeTicket.getContext().getString(R.string.common_multiply) + item.rewardAmount);
            ticketHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportWithdrawGearClick(AppContextHolder.getContext(),item.cashAmount + "",item.taskId);
                    NewbieUtil.showInstallActiveDialog(ticketHolder.root.getContext());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == cashViewType) {
            return new CashViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_item, parent, false));
        }
        return new TicketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_item_ticket_reward, parent, false));
    }

    /**
     * Caches the views of withdraw_item once per holder, so binding reuses them without searching
     * the hierarchy again.
     */
    public class CashViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView cashAmount;
        public ImageView icon;
        public View freeLabel;
        public View diamondPanel;
        public View costPanel;
        public View discountPanel;
        public TextView diamondCost;
        public TextView diamondDiscount;
        public TextView discountNumber;

        public CashViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.withdraw_item);
            cashAmount = (TextView) itemView.findViewById(R.id.withdraw_cash_amount);
            icon = (ImageView) itemView.findViewById(R.id.withdraw_icon);
            freeLabel = itemView.findViewById(R.id.withdraw_free);
            diamondPanel = itemView.findViewById(R.id.withdraw_diamond_panel);
            costPanel = itemView.findViewById(R.id.withdraw_cost);
            discountPanel = itemView.findViewById(R.id.withdraw_cost_discount);
            diamondCost = (TextView) itemView.findViewById(R.id.withdraw_cost_diamond);
            diamondDiscount = (TextView) itemView.findViewById(R.id.withdraw_discount_diamond);
            discountNumber = (TextView) itemView.findViewById(R.id.discount_number);
        }
    }

    /**
     * Caches the root and the ticket count label of withdraw_item_ticket_reward for reuse across
     * binds.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView freeTicket;

        public TicketViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.withdraw_reward_ticket_root);
            freeTicket = (TextView) itemView.findViewById(R.id.withdraw_free_ticket);
        }
    }

}
