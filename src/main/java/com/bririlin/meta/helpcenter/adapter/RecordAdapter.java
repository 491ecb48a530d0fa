/*
 * Shows the user's appeal records, each with a rounded advertiser icon, the advertiser title and a
 * coloured status. Tapping a record's submit button opens AppealSubmitActivity for that record.
 * setRecords replaces the list and refreshes every row. The rounded-corner transform is built once
 * from a dimension resource in the constructor and shared by all icon loads.
 */
package com.bririlin.meta.helpcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.playwell.appeal.AppealRecord;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.activity.AppealSubmitActivity;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

    public List<AppealRecord> records = new ArrayList<>();
    public RoundedCorners iconTransform;

    public RecordAdapter(Context context) {
        int radius = (int) context.getResources().getDimension(R.dimen.help_center_reward_appeal_icon_small_radius);
        iconTransform = new RoundedCorners(radius);
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_center_holder_appeal_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        final AppealRecord record = records.get(position);
        // Glide.with on the view ties the request to that view, so this load replaces any earlier
        // one still pending on a recycled holder.
        Glide.with(holder.adIcon).load(record.mAdvertiserIcon).apply(RequestOptions.bitmapTransform(iconTransform)).into(holder.adIcon);
        holder.adTitle.setText(record.mAdvertiserTitle);

        // Status codes map as labelled. Any other value leaves the text and colour untouched, so
        // the holder keeps whatever it last displayed, which for a fresh holder is the layout's
        // default.
        switch (record.mStatus) {
            case 0: // in review
                holder.statusView.setText(R.string.help_center_appeal_status_review);
                holder.statusView.setTextColor(holder.statusView.getResources().getColor(R.color.help_center_reward_appeal_status_review_tx));
                break;
            case 2: // rejected
                holder.statusView.setText(R.string.help_center_appeal_status_reject);
                holder.statusView.setTextColor(holder.statusView.getResources().getColor(R.color.help_center_reward_appeal_status_reject_tx));
                break;
            case 1: // passed
                holder.statusView.setText(R.string.help_center_appeal_status_pass);
                holder.statusView.setTextColor(holder.statusView.getResources().getColor(R.color.help_center_reward_appeal_status_pass_tx));
                break;
            default:
                break;
        }

        // The record is captured on each bind, so a tap opens the submit screen for the record
        // currently shown in that row.
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppealSubmitActivity.start(holder.submitButton.getContext(), record);
            }
        });
    }

    public void setRecords(List<AppealRecord> datas) {
        // The caller's list is kept as is; getItemCount treats null as empty.
        this.records = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (records == null || records.size() == 0) ? 0 : records.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView adIcon;
        public TextView adTitle;
        /**
         * An ImageView that acts as the submit button for the row's record.
         */
        public ImageView submitButton;
        public TextView statusView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            adIcon = itemView.findViewById(R.id.ad_icon);
            adTitle = itemView.findViewById(R.id.ad_title);
            submitButton = itemView.findViewById(R.id.help_center_submit_select_ad);
            statusView = itemView.findViewById(R.id.status);
        }
    }
}
