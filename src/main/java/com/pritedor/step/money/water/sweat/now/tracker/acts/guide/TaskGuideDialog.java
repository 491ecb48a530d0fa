/*
 * Guide dialog shown at one of three points: app exit, after an offer-wall reward, or too few
 * coins on the withdraw page. Callers set the point, amounts and listener through the chained
 * setters before the dialog is created. Creation builds the views, reveals the area that matches
 * the point, and fills up to two ad cards from TaskGuideManager's cache, picking the first at
 * random and the second as its neighbour. Every button and ad card closes through reportAndClose,
 * which logs the close and notifies the listener only for the reward point.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.MetaHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.anim.SlideAnimations;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog2;
import com.sweat.now.record.daily.fun.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/*
    exit_app    //退出时
    offer_get_reward    // 积分墙任务领取奖励后
    withdraw_less_coin   // 提现页面 小额金币不足
 */
public class TaskGuideDialog extends BaseDialog2 {
    
    public String point;
    public int coinAmount;
    public int ticketAmount;
    public OnCloseListener listener;
    /**
     * Set once a first advertiser is picked, and sent with the close event to say whether the
     * dialog had an advertiser.
     */
    public boolean hasAdvertiser = false;

    public ImageView titleIcon;
    public ConstraintLayout rewardArea;
    public LottieAnimationView rewardLottie;
    public TextView coinAmountText;
    public TextView ticketAmountText;
    public TextView offerRewardActionText;
    public ConstraintLayout lessCoinArea;
    public ImageView lessCoinActionBtn;
    public ConstraintLayout exitAppArea;
    public ImageView exitAppActionBtn;
    public TextView exitAppCallback;
    public ImageView hotGameIcon;

    public TaskGuideAdView adView1, adView2;
    public MetaAdvertiser advertiser1, advertiser2;

    public View coinPanel, ticketPanel;

    /**
     * Context from the constructor, used for event reports, ad clicks and loading drawables;
     * strings and dp sizes come from getDialogContext.
     */
    public Context hostContext;

    /**
     * Relies on point and amounts being set first: the amounts choose which reward panels show,
     * and point picks the area in the switch, which throws NullPointerException if point is null.
     */
    private void initViews() {

        titleIcon = findView(com.bririlin.meta.helpcenter.R.id.dialog_title_icon);

        rewardLottie = findView(R.id.reward_lottie);

        rewardArea = findView(R.id.get_offer_reward_area);
        ticketAmountText = findView(R.id.task_guide_reward_ticket_amount_tv);
        ticketPanel = findView(R.id.task_guide_reward_ticket_panel);
        coinAmountText = findView(R.id.task_guide_reward_coin_amount_tv);
        coinPanel = findView(R.id.task_guide_reward_coin_panel);
        // common_sub is used as a format pattern that takes the grouped amount as its one
        // argument, with a trailing space added after it. An amount of 0 or less hides its panel,
        // so coin 50 with ticket 0 shows only the coin panel.
        String format = getDialogContext().getString(R.string.common_sub);
        // 奖励数额
        if (coinAmount > 0) {
            coinPanel.setVisibility(View.VISIBLE);
            coinAmountText.setText(String.format(format, formatNumber(coinAmount)) + " ");
        } else {
            coinPanel.setVisibility(View.GONE);
        }
        if (ticketAmount > 0) {
            ticketPanel.setVisibility(View.VISIBLE);
            ticketAmountText.setText(String.format(format, formatNumber(ticketAmount)) + " ");
        } else {
            ticketPanel.setVisibility(View.GONE);
        }

        offerRewardActionText = findView(R.id.task_guide_offer_reward_action_tv);
        offerRewardActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAndClose();
            }
        });

        lessCoinArea = findView(R.id.less_coin_area);
        lessCoinActionBtn = findView(R.id.less_coin_action_btn);
        lessCoinActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAndClose();
            }
        });

        exitAppArea = findView(R.id.exit_app_area);
        exitAppActionBtn = findView(R.id.exit_app_action_btn);
        exitAppActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAndClose();
            }
        });
        exitAppCallback = findView(R.id.exit_app_callback);
        exitAppCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAndClose();
                // This link calls the listener itself, since reportAndClose notifies it only at
                // the offer_get_reward point.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        hotGameIcon = findView(R.id.hot_game_icon);
        adView1 = findView(R.id.hot_game_ad_1);
        adView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card with no advertiser still closes the dialog; only a bound advertiser is
                // reported as clicked and opened in its detail page.
                if (advertiser1 != null) {
                    EventReporter2.taskGuideDialogClickAds2(hostContext, point);
                    MetaOfferWallManager.getInstance().reportListAdvClick(hostContext, advertiser1);
                    MetaHelper.openAdvertiserDetail(hostContext, advertiser1);
                }

                reportAndClose();

            }
        });
        adView2 = findView(R.id.hot_game_ad_2);
        adView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertiser2 != null) {
                    EventReporter2.taskGuideDialogClickAds2(hostContext, point);
                    MetaOfferWallManager.getInstance().reportListAdvClick(hostContext, advertiser2);
                    MetaHelper.openAdvertiserDetail(hostContext, advertiser2);
                }

                reportAndClose();


            }
        });
        // Each point reveals its own area, and the Lottie reward animation plays only for
        // offer_get_reward. Any other point leaves the areas and the animation as the layout
        // defines them.
        switch (point) {
            case "withdraw_less_coin": {
                titleIcon.setImageResource(R.drawable.ic_task_guide_dialog_title_less_coin);
                lessCoinArea.setVisibility(View.VISIBLE);
                TextView lessCoinDesc = lessCoinArea.findViewById(R.id.less_coin_desc);
                // The three drawable ids fill the string's format arguments as decimal numbers;
                // createImageGetter expects each image source to be such a number and loads it
                // back.
                String src = getDialogContext().getString(R.string.task_guide_dialog_less_coin_desc_new,
                        R.drawable.ic_diamond, R.drawable.ic_f_coins, R.drawable.ic_ticket_icon);
                lessCoinDesc.setText(Html.fromHtml(src, createImageGetter(), null));
                rewardLottie.setVisibility(View.GONE);
                break;
            }
            case "exit_app": {
                titleIcon.setImageResource(R.drawable.ic_task_guide_dialog_title_exit_app);
                exitAppArea.setVisibility(View.VISIBLE);
                rewardLottie.setVisibility(View.GONE);
                break;
            }
            case "offer_get_reward": {
                titleIcon.setImageResource(R.drawable.ic_task_guide_dialog_title_offer_reward);
                rewardArea.setVisibility(View.VISIBLE);
                rewardLottie.setVisibility(View.VISIBLE);
                rewardLottie.playAnimation();
                break;
            }
        }
    }

    public TaskGuideDialog(Context context) {
        super(context);
        hostContext = context;
    }

    @Override
    public void onDialogCreate(Bundle bundle) {
        super.onDialogCreate(bundle);
        setContentLayout(R.layout.dialog_task_guide);

        initViews();

        // Only the cache is read here: nothing is requested and expiry is not checked. A null
        // result, meaning no usable list, leaves both cards as the layout defines them.
        List<MetaAdvertiser> advertisers = TaskGuideManager.INSTANCE.getAdvertisers(point);
        if (advertisers != null) {
            // ad #1
            advertiser1 = pickRandomAdvertiser(advertisers);
            // getAdvertisers returns only non-empty lists, so the pick normally succeeds; card 1
            // is bound even when the pick is null, which hides it.
            if (advertiser1 != null) {
                hasAdvertiser = true;
                SlideAnimations.slideInFromBottom(hotGameIcon);
                EventReporter2.taskGuideDialogShow2(getDialogContext(), point);
            }
            adView1.setAdvertiser(advertiser1);
            // ad #2
            if (advertisers.size() > 1) {

                // Card 2 takes the neighbour of card 1: the next index, or the previous one when
                // card 1 is last. With 4 ads, index 1 gives 2 and index 3 gives 2; if advertiser1
                // is null, indexOf returns -1 and index2 becomes 0.
                int index1 = advertisers.indexOf(advertiser1);
                // ad2 默认为 advertiser1的下一个
                int index2 = index1 == advertisers.size() - 1 ? index1 - 1 : index1 + 1;
                if (index2 > advertisers.size() - 1) {
                    index2 = advertisers.size() - 1;
                } else if (index2 < 0) {
                    index2 = 0;
                }
                advertiser2 = advertisers.get(index2);
                adView2.setAdvertiser(advertiser2);
            }
        }

    }



    /**
     * Html.fromHtml passes each image source here; it must parse as a decimal resource id, and the
     * drawable is given an 18 dp square bound.
     */
    public final Html.ImageGetter createImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = Integer.parseInt(source);
                Drawable drawable = hostContext.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, ScreenUtil.dp2px(getDialogContext(), 18), ScreenUtil.dp2px(getDialogContext(), 18));
                return drawable;
            }
        };
    }

    /**
     * Every button and ad card closes through here, so each of their close events carries point
     * and hasAdvertiser. The listener fires here only for offer_get_reward, matched without regard
     * to case, and before close.
     */
    public final void reportAndClose() {
        EventReporter2.taskGuideDialogClose2(hostContext, point, hasAdvertiser);
        if (point.equalsIgnoreCase("offer_get_reward")) {
            if (listener != null) {
                listener.onClose();
            }
        }
        close();

    }

    public final String formatNumber(int num) {
        return NumberFormat.getInstance(Locale.getDefault()).format(num);
    }



    // 每次触发时，从list中随机选择一个作为广告1
    public final synchronized MetaAdvertiser pickRandomAdvertiser(List<MetaAdvertiser> list) {
        // A new Random per call picks a uniform index; a null or empty list makes size or nextInt
        // throw, which is caught and returns null.
        try {
            Random random = new Random();
            int index = random.nextInt(list.size());
            LogUtil2.debug("TaskGuideDialog", "randomAdvertiser, random: " + index);
            return list.get(index);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Called when the dialog closes at the offer_get_reward point or through the exit-app callback
     * link.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * The chained setters return this and must run before the dialog is created, since initViews
     * and onDialogCreate read these fields.
     */
    public TaskGuideDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public TaskGuideDialog setPoint(String point) {
        this.point = point;
        return this;
    }

    public TaskGuideDialog setAmounts(int coin, int ticket) {
        coinAmount = coin;
        ticketAmount = ticket;
        return this;
    }

}
