/*
 * Renders the privilege offer card: initView inflates the layout and wires three click targets,
 * and bindOffer fills the icon, texts and gem amounts from a MetaOffer, then sets the tag area
 * from the user's privilege state. The action button passes the bound offer to the
 * OfferDetailListener, while a tap elsewhere on the card opens the privilege page. Hiding the tag
 * area also drops the content's top margin, so the card keeps no space for the hidden tag.
 */
package com.app.meta.sdk.ui.detail.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.util.AnimUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.ui.detail.listener.OfferDetailListener;
import com.app.meta.sdk.ui.privilege.PrivilegeManager;
import com.bumptech.glide.Glide;

public class PrivilegeOfferView extends RelativeLayout {

    public final String tag = "PrivilegeOfferView";

    public View tagLayout;
    public TextView tagView;
    public ImageView tagIcon;
    public View contentLayout;
    public ImageView vipIcon;
    public TextView titleView;
    public TextView descView;
    public View gemLayout;
    public TextView gemView;
    public TextView gemSpeedupView;
    public TextView totalGemView;
    public TextView actionView;

    public MetaAdvertiser advertiser;
    public MetaOffer offer;
    public OfferDetailListener listener;

    public PrivilegeOfferView(Context context) {
        super(context);
        initView(context, null);
    }

    public PrivilegeOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PrivilegeOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public PrivilegeOfferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The host context must be an Activity, since both the card click and the debug click cast
     * getContext().
     */
    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_privilege_offer, this);
        tagLayout = findViewById(ViewIds.layout_tag);
        tagView = findViewById(ViewIds.textView_tag);
        tagIcon = findViewById(ViewIds.imageView_tag);
        contentLayout = findViewById(ViewIds.layout_content);
        vipIcon = findViewById(ViewIds.imageView_vip);
        titleView = findViewById(ViewIds.textView_offer_title);
        descView = findViewById(ViewIds.textView_desc);
        gemLayout = findViewById(ViewIds.layout_gem);
        gemView = findViewById(ViewIds.textView_gem);
        gemSpeedupView = findViewById(ViewIds.textView_gem_speedup);
        totalGemView = findViewById(ViewIds.textView_total_gem);
        actionView = findViewById(ViewIds.textView_action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOfferDetail(offer);
                }
            }
        });
        // actionView has its own click listener, so taps on the button are handled there and do
        // not reach this card-wide listener, which passes the literal "privilege_offer" to
        // enterPrivilegePage.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivilegeManager.getInstance().enterPrivilegePage((Activity) getContext(), "privilege_offer");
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

    public void bindOffer(MetaAdvertiser advertiser, MetaOffer offer) {
        this.advertiser = advertiser;
        this.offer = offer;

        // Glide loads the offer's material icon into vipIcon and shows the first privilege logo
        // drawable until the image arrives.
        Glide.with(getContext()).load(offer.getMaterial().getIcon()).placeholder(DrawableIds.meta_sdk_privilege_logo_0).into(vipIcon);
        // The rewards name string fills the format argument of the description template.
        descView.setText(getContext().getString(StringRes.meta_sdk_adv_detail_privilege_desc, getContext().getString(StringRes.meta_sdk_privilege_rewards_name)));
        gemView.setText(offer.getOriginalAssetAmountString());
        // The helper runs before the margin is set because the margin reads gemSpeedupView's
        // visibility afterwards: GONE gives a 0dp end margin, any other state gives 4dp. The cast
        // requires gemLayout to sit in a ConstraintLayout.
        DurationV2OfferView.setSpeedUpTextView(gemSpeedupView);
        ((ConstraintLayout.LayoutParams) gemLayout.getLayoutParams()).setMarginEnd(
                ScreenUtil.dp2px(getContext(), gemSpeedupView.getVisibility() == GONE ? 0 : 4));
        totalGemView.setText(offer.getGemTotalString());
        // Every bind first hides the button. It is shown with its zoom only in rewarding status;
        // otherwise any animation from an earlier bind is cleared.
        actionView.setVisibility(GONE);
        if (offer.isRewardingStatus()) {
            actionView.setVisibility(VISIBLE);
            AnimUtil.zoom(actionView, 500, 1.2f);
        } else {
            actionView.clearAnimation();
        }

        // A null privilege, or one that is not enabled, hides the tag. At level 3 or above the tag
        // is hidden unless the privilege is valid until this month. Below level 3 the validity
        // flag becomes showTag, so level 2 and valid calls showPrivilegeTag(true, ...).
        MetaUserPrivilege userPrivilege = MetaUserManager.getInstance().getPrivilege(getContext());
        if (userPrivilege != null && userPrivilege.isEnableStatus()) {
            boolean isValidUntilThisMonth = userPrivilege.isValidUntilThisMonth();
            LogUtil.d(tag, "isValidUntilThisMonth: " + isValidUntilThisMonth);
            if (userPrivilege.getCurrentLevel() >= 3) {
                if (!isValidUntilThisMonth) {
                    hideTagLayout();
                } else {
                    showPrivilegeTag(true, userPrivilege);
                }
            } else {
                showPrivilegeTag(isValidUntilThisMonth, userPrivilege);
            }
        } else {
            hideTagLayout();
        }
    }

    public final void showPrivilegeTag(boolean showTag, MetaUserPrivilege userPrivilege) {
        hideTagLayout();
    }

    /**
     * The cast requires contentLayout's parent to be a RelativeLayout. Setting the params back
     * after zeroing topMargin makes the view request a new layout with the changed margin.
     */
    public final void hideTagLayout() {
        tagLayout.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        contentLayout.setLayoutParams(layoutParams);
    }

    public void setGetRewardListener(OfferDetailListener listener) {
        this.listener = listener;
    }

}
