/*
 * Feeds a list of MetaAdvertiser entries into a RecyclerView, one KeepPlayingAdvView card per
 * entry. Each bind sets the card's edge margins from its position, then hands the card its
 * advertiser and the shared listener. It also registers the card with
 * MetaOfferWallManager.trackAdvertiserShow, whose callback runs onImpression to forward the
 * impression to the listener. The list and the listener are plain fields replaced through their
 * setters.
 */
package com.app.meta.sdk.ui.keepplaying;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ScreenUtil;

import java.util.List;

import kotlin.Unit;

public class KeepPlayingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setAdvertisers is called; getItemCount treats a null list as zero items.
     */
    public List<MetaAdvertiser> advertisers;
    public final Context context;
    /**
     * Read at bind time and again when an impression fires, so a listener set later reaches cards
     * bound afterwards and impressions reported afterwards.
     */
    public KeepPlayingView.AdvertiserListener listener;
    public final String TAG = "KeepPlayingAdapter";

    public class KeepPlayingAdvViewHolder extends RecyclerView.ViewHolder {
        public final KeepPlayingAdvView advView;

        public KeepPlayingAdvViewHolder(View view) {
            super(view);
            this.advView = (KeepPlayingAdvView) view.findViewById(ViewIds.keepPlayingAdView);
        }

        /**
         * Every branch writes both margins because a recycled view keeps the params from its
         * previous position. Example: the first card gets 16dp left and 0 right, a middle card 8dp
         * left and 0 right, and the last card 8dp left and 16dp right. A one-item list takes the
         * first branch, so its right margin is 0.
         */
        public void bind(MetaAdvertiser metaAdvertiser, int position, boolean isLast) {
            Context context = this.advView.getContext();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.advView.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = ScreenUtil.dp2px(context, 16);
                layoutParams.rightMargin = 0;
            } else if (isLast) {
                layoutParams.leftMargin = ScreenUtil.dp2px(context, 8);
                layoutParams.rightMargin = ScreenUtil.dp2px(context, 16);
            } else {
                layoutParams.leftMargin = ScreenUtil.dp2px(context, 8);
                layoutParams.rightMargin = 0;
            }
            this.advView.setLayoutParams(layoutParams);
            this.advView.bind(metaAdvertiser, position);
            this.advView.setListener(KeepPlayingAdapter.this.listener);
        }
    }

    public KeepPlayingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null instead of a Unit value on both paths. The position is read from the holder
     * when the callback fires, not at bind time, so it is RecyclerView.NO_POSITION (-1) if the
     * holder is no longer bound. With no listener set, the impression is only logged.
     */
    public final Unit onImpression(MetaAdvertiser metaAdvertiser, RecyclerView.ViewHolder holder) {
        LogUtil.d(this.TAG, "onImpression: " + metaAdvertiser.getName());
        KeepPlayingView.AdvertiserListener advertiserListener = this.listener;
        if (advertiserListener == null) {
            return null;
        }
        advertiserListener.onAdvertiserShow(metaAdvertiser, holder.getBindingAdapterPosition(), holder.itemView);
        return null;
    }

    public void setListener(KeepPlayingView.AdvertiserListener advertiserListener) {
        this.listener = advertiserListener;
    }

    public void setAdvertisers(List<MetaAdvertiser> list) {
        this.advertisers = list;
    }

    @Override
    public int getItemCount() {
        List<MetaAdvertiser> list = this.advertisers;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on the list being non-null here; getItemCount reports 0 for a null list, so no
        // bind is requested before a list is set.
        MetaAdvertiser metaAdvertiser = this.advertisers.get(position);
        ((KeepPlayingAdvViewHolder) holder).bind(metaAdvertiser, position, position == getItemCount() - 1);
        // A new tracking registration is made on every bind, and its callback captures this
        // advertiser and this holder for onImpression.
        MetaOfferWallManager.getInstance().trackAdvertiserShow(this.context, metaAdvertiser, (ViewGroup) holder.itemView, () -> onImpression(metaAdvertiser, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new KeepPlayingAdvViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.meta_sdk_viewholder_keep_playing_adv, viewGroup, false));
    }
}
