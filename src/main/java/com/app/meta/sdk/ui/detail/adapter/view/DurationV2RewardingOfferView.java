/*
 * Renders one rewarding step of a duration-based offer as a card: every constructor inflates the
 * same layout and wires clicks through initView, then bindOffer fills the title, coin amount,
 * badge and background from a MetaOffer. Taps on the action button go to the OfferDetailListener
 * set through setGetRewardListener, with the offer from the last bind. The caller chooses the
 * badge and background, so the same view can be a middle or a bottom entry in a list.
 */
package com.app.meta.sdk.ui.detail.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.core.util.AnimUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.detail.listener.OfferDetailListener;
import com.app.meta.sdk.ui.privilege.PrivilegeManager;

public class DurationV2RewardingOfferView extends ConstraintLayout {

    public final String tag = "DurationV2RewardingOfferView";

    public View badgeLayout;
    public View contentLayout;

    public TextView titleView;
    public TextView coinView;
    public TextView actionView;

    public MetaAdvertiser advertiser;
    public MetaOffer offer;
    public OfferDetailListener listener;

    public DurationV2RewardingOfferView(Context context) {
        super(context);
        initView(context, null);
    }

    public DurationV2RewardingOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DurationV2RewardingOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public DurationV2RewardingOfferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Each child lookup depends on the freshly inflated layout containing that id; attrs is
     * accepted but not read here.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_duration_v2_rewarding_offer, this);
        badgeLayout = findViewById(ViewIds.layout_badge);
        contentLayout = findViewById(ViewIds.layout_content);
        titleView = findViewById(ViewIds.textView_offer_title);
        coinView = findViewById(ViewIds.textView_offer_coin);
        actionView = findViewById(ViewIds.textView_action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stays null until setGetRewardListener is called, and until then
                // taps on the action are ignored.
                if (listener != null) {
                    listener.onOfferDetail(offer);
                }
            }
        });

        // With logging enabled, tapping the title opens the offer's debug dialog
        if (LogUtil.isEnable()) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    offer.showDebugDialog((Activity) getContext());
                }
            });
        }
    }

    /**
     * showBadge switches the badge between VISIBLE and GONE, and isBottom picks the bottom
     * background over the middle one; for example showBadge false with isBottom true gives no
     * badge and the bottom background.
     */
    public void bindOffer(MetaAdvertiser advertiser, MetaOffer offer, boolean showBadge, boolean isBottom) {
        this.advertiser = advertiser;
        this.offer = offer;

        // The offer's play duration in minutes is the format argument of the title string
        // resource.
        titleView.setText(getResources().getString(StringRes.meta_sdk_adv_detail_duration_v2_title, offer.getPlayDurationMin()));
        // When PrivilegeManager reports isShowAdvDetailTip, the coin text shows the original asset
        // amount; otherwise it shows the asset amount.
        if (PrivilegeManager.getInstance().isShowAdvDetailTip()) {
            coinView.setText(offer.getOriginalAssetAmountString());
        } else {
            coinView.setText(offer.getAssetAmountString());
        }

        if (showBadge) {
            badgeLayout.setVisibility(View.VISIBLE);
        } else {
            badgeLayout.setVisibility(View.GONE);
        }

        if (isBottom) {
            contentLayout.setBackgroundResource(DrawableIds.meta_sdk_duration_v2_rewarding_bg_bottom);
        } else {
            contentLayout.setBackgroundResource(DrawableIds.meta_sdk_duration_v2_rewarding_bg_middle);
        }

        // The zoom on the action view starts on every bind, and this view never calls
        // clearAnimation on it.
        AnimUtil.zoom(actionView, 500, 1.2f);
    }

    public void setGetRewardListener(OfferDetailListener listener) {
        this.listener = listener;
    }

}
