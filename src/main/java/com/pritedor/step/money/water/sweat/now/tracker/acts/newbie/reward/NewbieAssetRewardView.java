package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieUtil;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.sweat.now.record.daily.fun.R;

/**
 * 签到列表里的新手奖励：展示 newbie_reward_config 的金币和奖券，点击领取。
 */
public class NewbieAssetRewardView extends LinearLayout {

    public TextView coinAmountView;
    public TextView ticketAmountView;
    public TextView claimView;

    public NewbieAssetRewardView(Context context) {
        super(context);
        init(context);
    }

    public NewbieAssetRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewbieAssetRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_newbie_asset_reward, this);
        coinAmountView = findViewById(R.id.newbie_reward_coin_amount);
        ticketAmountView = findViewById(R.id.newbie_reward_ticket_amount);
        claimView = findViewById(R.id.newbie_reward_claim);

        final NewbieAssetReward reward = RemoteConfigHelper.getInstance().getNewbieRewardConfig();
        int coinAmount = 0;
        int ticketAmount = 0;
        if (reward != null) {
            for (NewbieAssetReward.RewardItem item : reward.getRewardList()) {
                if ("coin".equalsIgnoreCase(item.getAssetName())) {
                    coinAmount = item.getAmount();
                } else if ("ticket".equalsIgnoreCase(item.getAssetName())) {
                    ticketAmount = item.getAmount();
                }
            }
        }
        coinAmountView.setText(NumberFormatUtil.formatInteger(coinAmount));
        ticketAmountView.setText(NumberFormatUtil.formatInteger(ticketAmount));

        claimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reward == null) {
                    return;
                }
                claimView.setEnabled(false);
                NewbieUtil.claimAssetRewards(getContext(), reward, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimView.setEnabled(true);
                    }
                });
            }
        });
    }
}
