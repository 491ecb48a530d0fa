/*
 * Draws one offer record: an optional date header, an icon and title chosen by the offer's
 * category, a cover, and the reward amount. bind stores the advertiser and offer for the click
 * handlers. It then decides whether to show the date by comparing the previous offer's asset time.
 * updateTimeText formats that date against the server time as today, yesterday, month-day or full
 * date. Clicking the title opens a debug dialog when logging is enabled, and the "more" link opens
 * the record list for the stored advertiser.
 */
package com.app.meta.sdk.ui.detail.record;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.TimeUtil;

public class OfferRecordView extends ConstraintLayout {

    public final String logTag = "OfferRecordView";

    // 广告信息
    public MetaAdvertiser advertiser;
    // 任务信息
    public MetaOffer offer;

    // 分类标题
    public TextView groupTitleView;

    // 日期信息
    public TextView timeView;

    // 任务图标
    public ImageView iconView;

    // 封面
    public ImageView coverView;

    // 任务名称
    public TextView offerTitleView;

    // 任务金额
    public TextView coinView;

    // 查看全部
    public View moreView;

    public OfferRecordView(Context context) {
        super(context);
        initViews(context, null);
    }


    public OfferRecordView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public OfferRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public OfferRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this view as the root puts the layout's children inside it, so the
        // findViewById calls below find them. Every constructor goes through this method.
        LayoutInflater.from(context).inflate(LayoutIds.meta_sdk_customview_offer_record, this);
        groupTitleView = findViewById(ViewIds.textView_group_title);
        timeView = findViewById(ViewIds.textView_time);
        iconView = findViewById(ViewIds.imageView_icon);
        coverView = findViewById(ViewIds.imageView_cover);
        offerTitleView = findViewById(ViewIds.textView_offer_title);
        coinView = findViewById(ViewIds.textView_offer_coin);
        offerTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LogUtil.isEnable()) {
                    // The view's context is cast to Activity to host the dialog, and offer is
                    // whatever the last bind stored.
                    offer.showDebugDialog((Activity) getContext());
                }
            }
        });


        moreView = findViewById(ViewIds.layout_more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list for the advertiser stored by the most recent bind.
                OfferRecordActivity.start(getContext(), advertiser);
            }
        });

    }

    /**
     * @param advertiser 广告信息
     * @param offer      任务信息
     * @param preOffer   前一个任务，用于显示时间
     * @param isFirst    是否是第一个任务
     * @param isLast     是否最后一个任务
     * @param hasMore    是否存在更多任务
     */
    public void bind(MetaAdvertiser advertiser, MetaOffer offer, MetaOffer preOffer, boolean isFirst, boolean isLast, boolean hasMore) {
        this.advertiser = advertiser;
        this.offer = offer;

        // The date is shown when there is no previous offer, or when the previous offer falls on
        // another day. For example, two records earned in the morning and evening of the same day
        // give the second row a hidden date.
        if (preOffer == null) {
            updateTimeText(offer);
        } else if (!TimeUtil.isSameDay(preOffer.getAssetTime(), offer.getAssetTime())) {
            updateTimeText(offer);
        } else {
            timeView.setVisibility(GONE);
        }


        // 更新图标和名称
        coverView.setImageDrawable(null);
        // The cover is cleared first so a reused view does not keep an earlier cover. Only the
        // activation category sets a new one, so the other categories show no cover. If none of
        // the three categories match, the title and icon keep their earlier content.
        if (offer.isDurationCategory()) {
            offerTitleView.setText(getResources().getString(StringRes.meta_sdk_adv_detail_duration_v2_title, offer.getPlayDurationMin()));
            iconView.setImageResource(DrawableIds.meta_sdk_adv_detail_offer_icon_duration_completed);
        } else if (offer.isActivationCategory()) {
            offerTitleView.setText(offer.getMaterial().getTitle());
            com.bumptech.glide.Glide.with(getContext()).load(offer.getMaterial().getIcon()).placeholder(DrawableIds.meta_sdk_adv_detail_offer_icon_activation).into(iconView);
            coverView.setImageResource(DrawableIds.meta_sdk_adv_detail_offer_icon_activation_cover_completed);
        } else if (offer.isSignInCategory()) {
            offerTitleView.setText(StringRes.meta_sdk_adv_detail_sign_title);
            iconView.setImageResource(DrawableIds.meta_sdk_adv_detail_offer_icon_sign_completed);
        }

        // 有图标地址时加载广告图标
        String adIconUrl = offer.getMaterial().getIcon();
        // This applies to every category. A non-empty material icon is loaded over the category
        // icon, with the current drawable as the placeholder, so activation offers load the same
        // URL twice.
        if (!TextUtils.isEmpty(adIconUrl)) {
            com.bumptech.glide.Glide.with(getContext()).load(adIconUrl).placeholder(iconView.getDrawable()).into(iconView);
        }


        // 更新奖励信息
        coinView.setText(offer.getAssetAmountString());


        // The link appears only on the last row when more records exist. For example, hasMore true
        // with isLast false gives GONE.
        moreView.setVisibility(hasMore && isLast ? View.VISIBLE : View.GONE);

    }

    /**
     * 更新时间文本
     *
     * @param offer offer 信息
     */
    public final void updateTimeText(MetaOffer offer) {
        long time = offer.getAssetTime();
        // The reference is the SDK's server time, not the device clock.
        long nowTime = MetaSDK.getInstance().getServerTime();

        if (TimeUtil.isSameDay(time, nowTime)) {
            timeView.setText(StringRes.meta_sdk_adv_detail_record_today);
        } else if (TimeUtil.isSameDay(time, nowTime - 24 * 60 * 60 * 1000)) {
            timeView.setText(StringRes.meta_sdk_adv_detail_record_yesterday);
        } else if (TimeUtil.isSameYear(time, nowTime)) {
            // Older records in the current year show only month and day. Records from earlier
            // years also show the year.
            timeView.setText(TimeUtil.getFormatTime(time, "MM-dd"));
        } else {
            timeView.setText(TimeUtil.getFormatTime(time, "yyyy-MM-dd"));
        }

        // The view is made visible again because bind may have hidden it for an earlier offer
        // drawn in this view.
        timeView.setVisibility(VISIBLE);
    }
}
