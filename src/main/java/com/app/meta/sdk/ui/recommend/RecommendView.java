/*
 * A FrameLayout that shows one advertiser's icon, title and reward amount, picked at random from
 * the list held by a TaskRecommendManager shared per point. setConfig starts a single request
 * through the registry. The manager's finish callback is posted to the UI thread, and then
 * pickRandomAdvertiser binds an advertiser and schedules the next pick after the display interval.
 * That next pick runs on HandlerThreadManager's handler and is posted back to the view. Impression
 * tracking switches the manager's refresh on while the view is visible and off while it is hidden.
 * Clicks and impressions are reported to the offer wall and forwarded to the Listener. The view
 * stays GONE until a non-empty list arrives.
 */
package com.app.meta.sdk.ui.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.DimenRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack;
import com.app.meta.sdk.core.meta.viewtrack.InteractionTracker;
import com.app.meta.sdk.core.meta.viewtrack.SimpleImpressionListener;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.handlerthread.HandlerThreadManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;
import java.util.Random;

/**
 * 推荐页面
 */
public class RecommendView extends FrameLayout {
    private final String tag = "RecommendView";

    private RecommendConfig config;

    private ImageView iconView;
    private TextView titleView;
    private TextView rewardAmountView;

    private MetaAdvertiser advertiser;

    /**
     * Makes requestAds run once: later setConfig calls replace the config field here but do not
     * send a new request or update the manager's config.
     */
    private boolean requested;

    private InteractionTracker impressionTracker;
    private Listener listener;

    /**
     * Shared with every other view using the same point; it stays null until requestAds runs.
     */
    private TaskRecommendManager manager;

    /**
     * Keeps the pending pick so scheduleRefresh can remove it, which leaves at most one pick
     * queued for this view.
     */
    private Runnable refreshRunnable;

    public RecommendView(Context context) {
        super(context);
        initViews(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Reads the manager's current list on each call. A list of three picks an index from 0 to 2. A
     * null or empty list hides the view and schedules nothing, so rotation stops until the
     * manager's next finish callback.
     */
    private synchronized void pickRandomAdvertiser() {
        List<MetaAdvertiser> advertiserList = manager.getAdvertisers();

        // choose random
        if (advertiserList != null && !advertiserList.isEmpty()) {
            advertiser = advertiserList.get(new Random().nextInt(advertiserList.size()));

            setAdvertiser(advertiser);

            setVisibility(VISIBLE);
            scheduleRefresh();
        } else {
            setVisibility(GONE);
        }
    }

    private void initViews(Context context) {
        // Subclasses may override getLayoutId, but the layout must contain the three ids looked up
        // below, because setAdvertiser writes to those views.
        inflate(context, getLayoutId(), this);
        iconView = findViewById(ViewIds.recommend_view_ad_icon);
        titleView = findViewById(ViewIds.recommend_view_ad_title);
        rewardAmountView = findViewById(ViewIds.task_guide_ad_view_reward_amount);
        impressionTracker = new InteractionTracker();

        // Hidden until pickRandomAdvertiser finds at least one advertiser.
        setVisibility(GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any advertiser is bound are ignored; otherwise the click is
                // tracked and then forwarded.
                if (advertiser != null) {

                    // event
                    MetaOfferWallTrack.INSTANCE.trackClick(context, advertiser);

                    if (listener != null) {
                        listener.onClick(advertiser);
                    }
                }
            }
        });
    }

    private void scheduleRefresh() {
        // Every bind calls this method, so the earlier pending pick is removed first instead of
        // stacking up.
        if (refreshRunnable != null) {
            HandlerThreadManager.INSTANCE.getHandler().removeCallbacks(refreshRunnable);
        }
        refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs on the handler thread, so it posts back to this view
                        // because the pick changes views.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                pickRandomAdvertiser();
                            }
                        });
                    }
                };
        // config is non-null here because picks only happen after requestAds has run with a
        // config.
        HandlerThreadManager.INSTANCE.getHandler()
                .postDelayed(refreshRunnable, config.getDisplayInterval());
    }

    public MetaAdvertiser getAdvertiser() {
        return advertiser;
    }

    public RecommendConfig getConfig() {
        return config;
    }

    public int getLayoutId() {
        return LayoutIds.meta_sdk_customview_recommend;
    }

    /**
     * Gets the shared manager for the config's point, hands it the config and a finish listener,
     * then starts the fetch.
     */
    private void requestAds() {
        if (!requested && config != null) {
            requested = true;

            manager = TaskRecommendManagerRegistry.getInstance().getManager(config.getPoint());
            manager.setConfig(config);
            // The manager holds only one listener, so only the most recently attached view for a
            // point receives its callbacks.
            manager.setFinishListener(new TaskRecommendManager.OnFinishListener() {
                @Override
                public void onFinish(final List<MetaAdvertiser> advertisers) {
                    // onFinish can arrive off the UI thread, for example from the manager's
                    // thread-pool task, so the handling is posted.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list reports no fill. The pick still runs in every
                            // case, and it hides the view when there is nothing to show.
                            if (advertisers != null && !advertisers.isEmpty()) {
                                for (MetaAdvertiser advertiser : advertisers) {
                                    LogUtil.d(tag, "Recommend onFinish: " + advertiser.getId() + ", " + advertiser.getName());
                                }
                            } else {
                                if (listener != null) {
                                    listener.onNoFill();
                                }
                            }
                            pickRandomAdvertiser();
                        }
                    });
                }
            });
            manager.requestAdvertisers(getContext());
        }
    }

    private void trackImpression() {
        // Called on every setAdvertiser, so each bind registers with the same tracker again.
        // onVisible and onHidden switch the manager's refresh on and off, which keeps timed
        // refreshes tied to the view being visible.
        impressionTracker.trackImpression(this, new SimpleImpressionListener() {
            @Override
            public void onHidden() {
                LogUtil.d(tag, "onHidden");
                manager.setNeedRefresh(false);
            }

            @Override
            public void onImpression() {
                if (advertiser != null) {
                    LogUtil.d(tag, "onImpression: " + advertiser.getName());

                    if (advertiser != null) {
                        MetaOfferWallManager.getInstance().reportAdvertiserShow(getContext(), advertiser);
                    }

                    if (listener != null) {
                        listener.onShow(advertiser);
                    }
                }
            }

            @Override
            public void onVisible() {
                LogUtil.d(tag, "onVisible");
                manager.setNeedRefresh(true);
            }
        });
    }

    /**
     * Public, so callers can bind an advertiser directly. The icon gets a center crop plus rounded
     * corners, with a default drawable shown while it loads. Any Exception or Error, such as a
     * null advertiser, is caught and printed, which can leave the view partly bound.
     */
    public void setAdvertiser(MetaAdvertiser advertiser) {
        try {
            this.advertiser = advertiser;

            // view
            final int iconRadius = (int) getResources().getDimension(DimenRes.meta_sdk_recommend_adv_icon_radius);
            final com.bumptech.glide.load.MultiTransformation transformation = new com.bumptech.glide.load.MultiTransformation<>(
                    new CenterCrop(), new RoundedCorners(iconRadius)
            );

            Glide.with(this).load(this.advertiser.getIconUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation))
                    .placeholder(DrawableIds.meta_sdk_adv_default_icon)
                    .into(iconView);

            titleView.setText(this.advertiser.getName());
            rewardAmountView.setText(advertiser.getTotalAssetAmountString());

            // report : show
            trackImpression();

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the config and starts the one-time request when the config is non-null.
     */
    public void setConfig(RecommendConfig config) {
        this.config = config;
        requestAds();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClick(MetaAdvertiser advertiser);

        void onNoFill();

        void onShow(MetaAdvertiser advertiser);
    }
}
