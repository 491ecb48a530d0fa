/*
 * A card view that shows one offer. bindOffer loads the icon with Glide, fills the title,
 * description and reward text, and then picks one of three time displays: an action button, a
 * fixed end or unlock time, or a live per-second countdown. The countdown runs on a
 * java.util.Timer thread and posts its UI updates to endTimeView. stopCountdown cancels the timer
 * and, when asked, reports the reached deadline through countdownOverListener. A click on the
 * action view passes the offer to getRewardListener, and a click on the card loads extended info
 * and opens OfferExtInfoActivity.
 */
package com.app.meta.sdk.ui.detail.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.common.MetaError;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.util.AnimUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.detail.info.OfferExtInfoActivity;
import com.app.meta.sdk.ui.detail.listener.OfferClickListener;
import com.app.meta.sdk.ui.detail.listener.OfferDetailListener;
import com.app.meta.sdk.ui.privilege.PrivilegeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Timer;
import java.util.TimerTask;

public class ActivationOfferView extends RelativeLayout {

    public final String       tag        = "ActivationOfferView";
    public MetaAdvertiser     advertiser;
    public MetaOffer          offer;
    public View               contentLayout;
    public ImageView          iconView;
    public ImageView          iconCoverView;
    public TextView           titleView;
    public TextView           descView;
    public TextView           coinView;
    public TextView           speedUpView;
    public TextView           actionView;
    public ImageView          arrowView;
    public TextView           endTimeView;
    public TextView           tipView;
    /**
     * Null while no countdown runs; startCountdown creates a timer only when this is null, so a
     * view has at most one running timer.
     */
    public Timer              countdownTimer;
    /**
     * Gets the offer when a running countdown reaches its deadline, which is stopCountdown(true)
     * with a live timer. When the tick fires it, the call happens on the Timer thread.
     */
    public OfferClickListener countdownOverListener;
    /**
     * Gets the offer when actionView is clicked; if it is null the click does nothing.
     */
    public OfferDetailListener getRewardListener;

    /**
     * Every constructor calls initView, so the child views exist before bindOffer is called.
     */
    public ActivationOfferView(Context context) {
        super(context);
        initView(context, null);
    }

    public ActivationOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ActivationOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public ActivationOfferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public MetaOffer getOffer() {
        return offer;
    }

    public void setCountdownOverListener(OfferClickListener listener) {
        countdownOverListener = listener;
    }

    /**
     * Stores advertiser and offer in fields that the click handlers and the countdown task read
     * later, so rebinding changes what they act on. It resets the end time and any old timer
     * before choosing a new time display, so the view can be reused for another offer.
     */
    public void bindOffer(MetaAdvertiser advertiser, MetaOffer offer, boolean scrollable) {
        this.advertiser = advertiser;
        this.offer = offer;
        ((RequestBuilder) Glide.with(getContext())
                .load(offer.getMaterial().getIcon())
                .placeholder(DrawableIds.meta_sdk_adv_detail_offer_icon_activation))
                .into(iconView);

        // The cover image shows only in rewarding status. Clearing it otherwise removes a cover
        // left by an earlier rewarding binding.
        if (offer.isRewardingStatus()) {
            iconCoverView.setImageResource(DrawableIds.meta_sdk_adv_detail_offer_icon_activation_cover_rewarding);
        } else {
            iconCoverView.setImageDrawable(null);
        }

        titleView.setText(offer.getMaterial().getTitle());
        String description = offer.getMaterial().getText();
        descView.setText(description);
        // TextUtils.isEmpty hides the line for both a null and an empty description.
        descView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);

        // 金币
        if (offer.isRewardingStatus()) {
            // A rewarding offer shows the original amount only when the privilege tip is on, and
            // the asset amount string otherwise. A non-rewarding offer shows the original amount
            // in every case.
            if (PrivilegeManager.getInstance().isShowAdvDetailTip()) {
                coinView.setText(offer.getOriginalAssetAmountString());
            } else {
                coinView.setText(offer.getAssetAmountString());
            }
        } else {
            coinView.setText(offer.getOriginalAssetAmountString());
        }

        // The badge is considered only for init or on-going offers, and setSpeedUpTextView may
        // still hide it.
        if (offer.isInitStatus() || offer.isOnGoingStatus()) {
            DurationV2OfferView.setSpeedUpTextView(speedUpView);
        } else {
            speedUpView.setVisibility(GONE);
        }

        // Hidden by default; only the rewarding branch below shows it.
        actionView.setVisibility(GONE);

        // 倒计时
        hideEndTime();
        // Passing false cancels any timer from an earlier binding without notifying
        // countdownOverListener.
        stopCountdown(false);
        if (offer.isRewardingStatus()) {
            actionView.setVisibility(VISIBLE);
            // A rewarding offer gets the pulsing action button and no time display.
            AnimUtil.zoom(actionView, 500, 1.2f);
        } else {
            // A finished offer shows neither the action button nor any time.
            if (!offer.isFinishedStatus()) {
                // Stops a zoom animation left from an earlier rewarding binding of this view.
                actionView.clearAnimation();

                // Time info is shown only for advertisers that are not of APK type, or that are
                // already active.
                if (!advertiser.isApkType() || advertiser.hasActive()) {

                    if (offer.isUnLock()) {
                        // An expireTime of 0 or less, or one already passed, shows no time.
                        long expireTime = offer.getExpireTime();
                        if (expireTime > 0 && System.currentTimeMillis() < expireTime) {
                            // Counts whole days left by integer division over 86,400,000 ms. For
                            // example, 30 hours left gives 1 and a fixed expiry text, while 5
                            // hours left gives 0 and a live countdown.
                            int day = (int) ((offer.getExpireTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));

                            if (day >= 1) {
                                setExpireTime(offer);
                            } else {
                                startCountdown();
                            }
                        }
                    } else {
                        // A locked offer counts down to its start time; once the start time has
                        // passed, nothing is shown.
                        if (System.currentTimeMillis() < offer.getStartTime()) {
                            int day = (int) ((offer.getStartTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));
                            if (day >= 1) {
                                setUnLockTime(offer);
                            } else {
                                startCountdown();
                            }
                        }
                    }

                }
            }
        }

        // 是否显示详情箭头
        arrowView.setVisibility(offer.getHasExtInfo() ? VISIBLE : GONE);

        // The tip is shown only when the caller says the list is scrollable.
        tipView.setVisibility(scrollable ? VISIBLE : GONE);
    }

    /**
     * Inflates the layout into this view and caches its children. The listeners read the offer
     * field at click time, so they act on whatever offer was bound last.
     */
    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_activation_offer, this);

        contentLayout = findViewById(ViewIds.layout_content);
        iconView = findViewById(ViewIds.imageView_icon);
        iconCoverView = findViewById(ViewIds.imageView_icon_cover);
        titleView = findViewById(ViewIds.textView_offer_title);
        descView = findViewById(ViewIds.textView_offer_desc);
        coinView = findViewById(ViewIds.textView_offer_coin);
        speedUpView = findViewById(ViewIds.textView_coin_speedup);
        actionView = findViewById(ViewIds.textView_action);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRewardListener != null) {
                    getRewardListener.onOfferDetail(offer);
                }
            }
        });

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The debug dialog opens only while LogUtil is enabled at click time, and it needs
                // the context to be an Activity.
                if (LogUtil.isEnable()) {
                    offer.showDebugDialog((Activity) getContext());
                }
            }
        });

        endTimeView = findViewById(ViewIds.textView_endTime);

        arrowView = findViewById(ViewIds.imageView_arrow);

        tipView = findViewById(ViewIds.textView_tip);

        // A card click loads extended info only when the offer has some, which matches when
        // arrowView is shown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offer.getHasExtInfo()) {
                    requestExtInfo();
                }
            }
        });
    }

    /**
     * Shows the time left until the start time, always in the normal end-time color.
     */
    private void setUnLockTime(MetaOffer offer) {
        long time = offer.getStartTime() - System.currentTimeMillis();
        endTimeView.setText(getResources().getString(StringRes.meta_sdk_adv_offer_start_time, formatRemaining(getContext(), time)));
        endTimeView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_adv_detail_offer_end_time));
        showEndTime();
    }

    /**
     * Uses the warning color when less than one full day is left; for example, 23 hours left gets
     * the warning color and 25 hours does not.
     */
    private void setExpireTime(MetaOffer offer) {
        long time = offer.getExpireTime() - System.currentTimeMillis();
        endTimeView.setText(getResources().getString(StringRes.meta_sdk_adv_offer_end_time, formatRemaining(getContext(), time)));
        endTimeView.setTextColor(getContext().getColor(
                time >= 24 * 60 * 60 * 1000 ? ColorRes.meta_sdk_text_adv_detail_offer_end_time : ColorRes.meta_sdk_text_adv_detail_offer_end_time_warning));
        showEndTime();
    }

    public final void showEndTime() {
        endTimeView.setVisibility(VISIBLE);
    }

    public final void hideEndTime() {
        endTimeView.setVisibility(GONE);
    }

    /**
     * Chooses the day-count format when more than one day is left, a singular day format for
     * exactly one day, and a clock format below one day. For example, 5,025,000 ms gives day 0 and
     * clock "1:23:45". The clock text is built in every case but used only for day 0.
     */
    public final String formatRemaining(Context context, long time) {
        int day = (int) (time / (24 * 60 * 60 * 1000));
        // The long literal keeps day times 86,400,000 in long arithmetic before the subtraction.
        int clock = (int) (time - day * (24 * 60 * 60 * 1000L));
        String clockFormat = formatClock(clock);
        if (day > 1) {
            return context.getResources().getString(StringRes.meta_sdk_adv_offer_time_format_3, day);
        } else if (day == 1) {
            return context.getResources().getString(StringRes.meta_sdk_adv_offer_time_format_2, day);
        } else {
            return context.getResources().getString(StringRes.meta_sdk_adv_offer_time_format_1, clockFormat);
        }
    }

    /**
     * Turns milliseconds into H:MM:SS. The hour part has no padding and is left out when it is 0,
     * while minutes and seconds are padded to two digits. For example, 65,000 ms gives "01:05" and
     * 3,725,000 ms gives "1:02:05".
     */
    public final String formatClock(long time) {
        time = time / 1000;
        StringBuilder builder = new StringBuilder();
        long hour = time / 3600;
        if (hour > 0) {
            builder.append(hour).append(":");
        }

        time = time - hour * 3600;
        long minute = time / 60;
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute).append(":");

        time = time - minute * 60;
        if (time < 10) {
            builder.append("0");
        }
        builder.append(time);

        return builder.toString();
    }

    /**
     * Cancels the timer so no more ticks post to a detached view. It does not notify
     * countdownOverListener and does not hide the end time.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Does nothing if a timer already runs. Otherwise it ticks right away and then every 1000 ms
     * on the Timer's background thread. Each tick reads the offer's status again and posts any
     * text change to endTimeView, because views may only be changed on the main thread.
     */
    public final void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // In the unlocked case, reaching the expire time stops the countdown and
                    // notifies the listener, while a missing expire time (0 or less) stops it
                    // quietly.
                    if (offer.isUnLock()) {
                        long expireTime = offer.getExpireTime();
                        if (expireTime > 0) {
                            if (System.currentTimeMillis() >= expireTime) {
                                stopCountdown(true);
                            } else {
                                endTimeView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setExpireTime(offer);
                                    }
                                });
                            }
                        } else {
                            stopCountdown(false);
                        }
                    } else {
                        // In the locked case, reaching the start time stops the countdown and
                        // notifies the listener.
                        long startTime = offer.getStartTime();

                        if (System.currentTimeMillis() >= startTime) {
                            stopCountdown(true);
                        } else {
                            endTimeView.post(new Runnable() {
                                @Override
                                public void run() {
                                    setUnLockTime(offer);
                                }
                            });
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Runs both from bindOffer on the main thread and from a timer tick on the background thread,
     * so the view is hidden directly on the main looper and through post otherwise. The listener
     * is called only if a timer was still running, so a second call never notifies twice.
     */
    public final void stopCountdown(boolean valid) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideEndTime();
        } else {
            endTimeView.post(new Runnable() {
                @Override
                public void run() {
                    hideEndTime();
                }
            });
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            if (valid && countdownOverListener != null) {
                countdownOverListener.onOfferClick(offer);
            }
        }
    }

    public void setGetRewardListener(OfferDetailListener listener) {
        getRewardListener = listener;
    }

    /**
     * Shows a loading dialog and hides it in both callbacks. Success opens OfferExtInfoActivity
     * with the bound advertiser, and failure shows the network error toast. The context must be a
     * BaseActivity.
     */
    public final void requestExtInfo() {
        ((BaseActivity) getContext()).showLoadingDialog(StringRes.meta_sdk_comm_waiting);
        MetaOfferWallManager.getInstance().requestOfferExtInfo(getContext(), offer, new MetaOfferWallManager.RequestOfferExtInfoListener() {
            @Override
            public void onSuccess(MetaOffer.ExtInfo extInfo) {
                ((BaseActivity) getContext()).hideLoadingDialog();
                OfferExtInfoActivity.start((Activity) getContext(), advertiser, extInfo);
            }

            @Override
            public void onFail(MetaError error) {
                ((BaseActivity) getContext()).hideLoadingDialog();
                ToastUtil.show(getContext(), StringRes.meta_sdk_meta_network_error_tip);
            }
        });
    }
}
