/*
 * Adapter for the offer record list, where each row is drawn by an OfferRecordView. Every row
 * receives the advertiser and also the offer before it, so the view can hide a date that repeats.
 * setOffers copies the given list, so later changes to the caller's list are not shown until it is
 * set again and the adapter is notified.
 */
package com.app.meta.sdk.ui.detail.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务记录列表的适配器
 */
public class OfferRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public MetaAdvertiser advertiser;

    public List<MetaOffer> offers;

    public OfferRecordAdapter(Context context) {
        this.context = context;
    }

    public void setAdvertiser(MetaAdvertiser advertiser) {
        this.advertiser = advertiser;
    }

    public void setOffers(ArrayList<MetaOffer> offers) {
        this.offers = new ArrayList<>(offers);
    }

    @Override
    public int getItemCount() {
        // Until setOffers is called, offers is null and the list reports zero items, which keeps
        // the empty view visible.
        return offers != null ? offers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The first row gets null as its previous offer, so it always shows its date. Later rows
        // show a date only when their day differs from the row above.
        MetaOffer offer = offers.get(position);
        if (holder instanceof OfferRecordViewHolder) {
            ((OfferRecordViewHolder) holder).bind(advertiser, offer, position == 0 ? null : offers.get(position - 1));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.meta_sdk_viewholder_offer_record, parent, false);
        return new OfferRecordViewHolder(itemView);
    }

    public static class OfferRecordViewHolder extends RecyclerView.ViewHolder {

        public final OfferRecordView offerView;

        public OfferRecordViewHolder(View itemView) {
            super(itemView);
            offerView = itemView.findViewById(ViewIds.offer_view);
        }

        public void bind(MetaAdvertiser advertiser, MetaOffer offer, MetaOffer preOffer) {
            // The three false flags keep the "more" link hidden, because bind shows it only when
            // both hasMore and isLast are true.
            offerView.bind(advertiser, offer, preOffer, false, false, false);
        }
    }
}
