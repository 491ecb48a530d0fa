/*
 * A card for the newbie install task that shows the coin reward, its cash value and a reward
 * button. At construction it inflates the layout and reads the task count and coin reward from
 * GameRewardConfig, and only then fills the ticket texts, so the texts use the configured values
 * or the defaults. The hosting activity sets the button's click handler through setNewbieDate. It
 * also calls updateRewardStatus with the current install status, which turns the button's selected
 * state and animation on or off.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager.InstallActiveStatus;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.GameRewardConfig;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AnimationUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.sweat.now.record.daily.fun.R;

public class OfferWallRewardView extends ConstraintLayout {

    public OfferWallRewardView(Context context) {
        super(context);
        init(context);
    }

    public OfferWallRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OfferWallRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TextView ticketAmount;
    public TextView ticketAmountCash;

    public TextView mReward;
    public TextView doTaskTips;

    //任务完成数量
    public int installAmount = 1;
    //任务完成后会奖励金币数量
    public int coinAmount = 100;

    private void loadRewardConfig() {
        int installNum = GameRewardConfig.getInstance().getFinishedGames();
        if (installNum > 0) {
            installAmount = installNum;
        }
        int award = GameRewardConfig.getInstance().getRewardAmount();
        if (award > 0) {
            coinAmount = award;
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_newbie_offer_wall_reward, this);
        // This must run before initTicketText, which reads coinAmount.
        loadRewardConfig();
        initTicketViews();
        initTicketText(context);
        mReward = findViewById(R.id.do_task);
        doTaskTips = findViewById(R.id.do_task_tips);
    }

    public final void initTicketViews() {
        ticketAmount = findViewById(R.id.ticket_amount);
        ticketAmountCash = findViewById(R.id.ticket_amount_cash);
    }

    public final void initTicketText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String multiplyText = context.getString(R.string.common_multiply);
        // The text is the multiply string, then the coin count, then a space. For example, with
        // coinAmount 100 it is multiplyText + "100 ".
        String todayAddedAmountText = multiplyText + coinAmount + " ";

        // The text starts with multiplyText, so startIndex is 0. The span therefore enlarges only
        // the multiply characters, to the pixel size that 24 dp converts to.
        int startIndex = todayAddedAmountText.indexOf(multiplyText);
        int endIndex = startIndex + multiplyText.length();

        builder.append(todayAddedAmountText);
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(context, 24.0F)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ticketAmount.setText(builder);

        String cashTemplate = context.getString(R.string.cash_amount);
        // The cash value is the coin count divided by 1000: 100 coins gives 0.1 and 1500 gives
        // 1.5. It is formatted to one decimal and placed in the cash_amount template.
        float amount = coinAmount * 1.0f / 1000;
        ticketAmountCash.setText(String.format(cashTemplate, NumberFormatUtil.formatOneDecimal(amount)));
    }

    public void setNewbieDate(OnClickListener onClickListener) {
        mReward.setOnClickListener(onClickListener);
    }

    public void updateRewardStatus(Context context, InstallActiveStatus status) {
        // Only the Receivable status selects the button and starts its animation. Every other
        // status deselects it and clears the animation.
        if (status == InstallActiveStatus.Receivable) {
            mReward.setSelected(true);
            //添加动画效果
            mReward.startAnimation(AnimationUtil.createAnimation());
            LocalCacheManager instance = LocalCacheManager.instance;
            // Once a reward can be received, the stored flag for showing the go-to-task guide is
            // switched off.
            if (instance.isShowGoToTaskGuideStatusV2(context)) {
                instance.setShowGoToTaskGuideStatusV2(context, false);
            }

            // A persisted flag sends this install-amount report once, instead of on every call
            // that finds the reward receivable.
            if (!instance.isAdvertiserInstallFinished(context)) {//是否已经发了广告已经安装完成的统计数据
                EventReporter.reportNewbieInstallAmount2(context, installAmount);
                instance.setAdvertiserInstallFinished(context, true);
            }

        } else {
            mReward.setSelected(false);
            //取消动画效果
            mReward.clearAnimation();
        }

    }
}
