/*
 * Renders the sign-in offer card: initView inflates the layout and wires the action, title and
 * card clicks, and bindOffer sets the icon, coin text, speed-up label and action button from the
 * offer's status. The action button passes the bound offer to the OfferDetailListener set through
 * setGetRewardListener. Tapping the card runs requestExtInfo when the offer reports extra info; it
 * shows a loading dialog, fetches the info through MetaOfferWallManager and opens
 * OfferExtInfoActivity on success.
 */
package com.app.meta.sdk.ui.detail.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.app.meta.sdk.ui.detail.listener.OfferDetailListener;
import com.app.meta.sdk.ui.privilege.PrivilegeManager;
import com.bumptech.glide.Glide;

public class SignInOfferView extends ConstraintLayout {

    public final String tag = "SignInOfferView";

    public ImageView iconView;
    public TextView titleView;
    public TextView speedUpView;
    public TextView actionView;
    public TextView coinView;

    public MetaAdvertiser advertiser;
    public MetaOffer offer;
    public OfferDetailListener listener;

    public SignInOfferView(Context context) {
        super(context);
        initView(context, null);
    }

    public SignInOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SignInOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public SignInOfferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_sign_offer, this);
        iconView = findViewById(ViewIds.imageView_icon);
        titleView = findViewById(ViewIds.textView_offer_title);
        coinView = findViewById(ViewIds.textView_offer_coin);
        speedUpView = findViewById(ViewIds.textView_coin_speedup);
        actionView = findViewById(ViewIds.textView_action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOfferDetail(offer);
                }
            }
        });
        // With logging enabled, tapping the title opens the offer's debug dialog
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LogUtil.isEnable()) {
                    offer.showDebugDialog((Activity) getContext());
                }
            }
        });
        // The offer is read at tap time, so bindOffer must have run before the card is tapped.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offer.getHasExtInfo()) {
                    requestExtInfo();
                }
            }
        });
    }

    public void bindOffer(MetaAdvertiser advertiser, MetaOffer offer) {
        this.advertiser = advertiser;
        this.offer = offer;

        // The placeholder follows the offer status: the rewarding sign icon while rewarding, the
        // plain sign icon otherwise.
        Glide.with(getContext()).load(offer.getMaterial().getIcon()).placeholder(
                offer.isRewardingStatus() ?
                        DrawableIds.meta_sdk_adv_detail_offer_icon_sign_rewarding :
                        DrawableIds.meta_sdk_adv_detail_offer_icon_sign
        ).into(iconView);

        // Rewarding with isShowAdvDetailTip shows the original amount, rewarding without it shows
        // the asset amount, and any other status shows the original amount.
        if (offer.isRewardingStatus()) {
            if (PrivilegeManager.getInstance().isShowAdvDetailTip()) {
                coinView.setText(offer.getOriginalAssetAmountString());
            } else {
                coinView.setText(offer.getAssetAmountString());
            }
        } else {
            coinView.setText(offer.getOriginalAssetAmountString());
        }

        // The speed-up label goes to DurationV2OfferView.setSpeedUpTextView only in init or
        // ongoing status; in every other status it is hidden here.
        if (offer.isInitStatus() || offer.isOnGoingStatus()) {
            DurationV2OfferView.setSpeedUpTextView(speedUpView);
        } else {
            speedUpView.setVisibility(GONE);
        }

        // Only a rewarding offer shows the action button with its zoom. Otherwise the button is
        // hidden, and clearAnimation stops any animation from an earlier bind of this view.
        if (offer.isRewardingStatus()) {
            actionView.setVisibility(VISIBLE);
            AnimUtil.zoom(actionView, 500, 1.2f);
        } else {
            actionView.setVisibility(GONE);
            actionView.clearAnimation();
        }
    }

    public void setGetRewardListener(OfferDetailListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be a BaseActivity, since the loading dialog calls cast it and the activity
     * start casts it to Activity. Both callbacks hide the loading dialog first, so it closes
     * whether the request fails or succeeds.
     */
    private void requestExtInfo() {
        ((BaseActivity) getContext()).showLoadingDialog(StringRes.meta_sdk_comm_waiting);
        MetaOfferWallManager.getInstance().requestOfferExtInfo(getContext(), offer, new MetaOfferWallManager.RequestOfferExtInfoListener() {
            @Override
            public void onFail(MetaError error) {
                ((BaseActivity) getContext()).hideLoadingDialog();
                // A failure shows a network error toast and leaves the card as it was, so another
                // tap on the card sends the request again.
                ToastUtil.show(getContext(), StringRes.meta_sdk_meta_network_error_tip);
            }

            @Override
            public void onSuccess(MetaOffer.ExtInfo extInfo) {
                ((BaseActivity) getContext()).hideLoadingDialog();
                // The advertiser stored by bindOffer goes with the fetched ext info to
                // OfferExtInfoActivity.
                OfferExtInfoActivity.start((Activity) getContext(), advertiser, extInfo);
            }
        });
    }

}
