/*
 * A container that holds an init card and a rewarding card for duration offers, and shows one of
 * them per bindOffer based on the offer's rewarding status. It also holds setSpeedUpTextView, the
 * shared helper that the activation and init cards use to style and show a privilege speed-up
 * badge or to hide it.
 */
package com.app.meta.sdk.ui.detail.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.DimenRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.ui.detail.listener.OfferDetailListener;
import com.app.meta.sdk.ui.privilege.PrivilegeManager;

public class DurationV2OfferView extends LinearLayout {

    public final String tag = "DurationV2OfferView";

    public View                      contentLayout;
    public DurationV2InitOfferView   initOfferView;
    public DurationV2RewardingOfferView rewardingOfferView;

    public DurationV2InitOfferView getInitOfferView() {
        return initOfferView;
    }

    public DurationV2RewardingOfferView getRewardingOfferView() {
        return rewardingOfferView;
    }

    public DurationV2OfferView(Context context) {
        super(context);
        initView(context, null);
    }

    public DurationV2OfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DurationV2OfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public DurationV2OfferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Inflates the layout holding both child cards; getters and bindOffer rely on these lookups.
     */
    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_duration_v2_offer, this);

        contentLayout = findViewById(ViewIds.layout_duration_content);
        initOfferView = findViewById(ViewIds.durationV2InitOfferView);
        rewardingOfferView = findViewById(ViewIds.durationV2RewardingOfferView);
    }

    /**
     * The listener goes only to the rewarding card, because the init card has no action.
     */
    public void setGetRewardListener(OfferDetailListener listener) {
        rewardingOfferView.setGetRewardListener(listener);
    }

    /**
     * Makes the chosen card visible and hides the other one, so a reused view never shows both.
     */
    public void bindOffer(MetaAdvertiser advertiser, MetaOffer offer, boolean scrollable, boolean infinity) {
        if (offer.isRewardingStatus()) {
            rewardingOfferView.bindOffer(advertiser, offer, scrollable, infinity);
            rewardingOfferView.setVisibility(VISIBLE);
            initOfferView.setVisibility(GONE);
        } else {
            // The infinity flag is passed here as the init card's scrollable argument, which picks
            // its background.
            initOfferView.bindOffer(advertiser, offer, infinity);
            initOfferView.setVisibility(VISIBLE);
            rewardingOfferView.setVisibility(GONE);
        }
        // Adds a bottom padding of the offer-margin size only when infinity is true, and resets it
        // to 0 otherwise.
        contentLayout.setPadding(0, 0, 0, infinity ? (int) getResources().getDimension(DimenRes.meta_sdk_adv_detail_offer_margin) : 0);
    }

    /**
     * Hides the badge when PrivilegeManager turns it off. Otherwise the badge shows only when
     * privilege is enabled, a config exists and its asset ratio is at least 1. For example, ratio
     * 1.5 at level 2 shows with level-2 styling, and ratio 0.8 hides it.
     */
    public static void setSpeedUpTextView(TextView speedUpView) {
        if (!PrivilegeManager.getInstance().isShowSpeedUpTextView()) {
            speedUpView.setVisibility(GONE);
            return;
        }

        Context context = speedUpView.getContext();
        MetaUserPrivilege.Config config = MetaUserManager.getInstance().getCurrentPrivilegeConfig(context);
        if (MetaUserManager.getInstance().isPrivilegeEnable(context) && config != null && config.getAssetRatio() >= 1f) {
            int level = config.getLevel();
            // Levels 0 to 3 each get their own text color and background. Any other level keeps
            // whatever styling the view already had, because the switch has no default.
            switch (level) {
                case 0:
                    speedUpView.setTextColor(context.getColor(ColorRes.meta_sdk_text_adv_detail_offer_reward_privilege_0_speedup));
                    speedUpView.setBackgroundResource(DrawableIds.meta_sdk_privilege_reward_speedup_0);
                    break;
                case 1:
                    speedUpView.setTextColor(context.getColor(ColorRes.meta_sdk_text_adv_detail_offer_reward_privilege_1_speedup));
                    speedUpView.setBackgroundResource(DrawableIds.meta_sdk_privilege_reward_speedup_1);
                    break;
                case 2:
                    speedUpView.setTextColor(context.getColor(ColorRes.meta_sdk_text_adv_detail_offer_reward_privilege_2_speedup));
                    speedUpView.setBackgroundResource(DrawableIds.meta_sdk_privilege_reward_speedup_2);
                    break;
                case 3:
                    speedUpView.setTextColor(context.getColor(ColorRes.meta_sdk_text_adv_detail_offer_reward_privilege_3_speedup));
                    speedUpView.setBackgroundResource(DrawableIds.meta_sdk_privilege_reward_speedup_3);
                    break;
            }

            speedUpView.setText(context.getString(StringRes.meta_sdk_privilege_speed_up, config.getAssetRatioString()));
            speedUpView.setVisibility(VISIBLE);
            // The click casts the view's context to Activity and opens the privilege page with the
            // "privilege_offer" source.
            speedUpView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivilegeManager.getInstance().enterPrivilegePage((Activity) speedUpView.getContext(), "privilege_offer");
                }
            });
        } else {
            speedUpView.setVisibility(GONE);
        }
    }

}
