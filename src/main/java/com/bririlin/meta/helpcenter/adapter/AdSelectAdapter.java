/*
 * Shows a single-choice list of advertisers or offers and reports the chosen row to the shared
 * HelpCenterViewModel. setData supplies the list and the mode. Binding fills each row from either
 * the advertiser or the offer held in a Selection. A tap records the row index, redraws every row
 * so only that one shows as selected, and pushes the Selection and its visibility flag to the view
 * model. Advertiser rows also load a rounded icon through Glide.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.bean.Selection;
import com.bririlin.meta.helpcenter.model.HelpCenterViewModel;

import java.util.ArrayList;
import java.util.List;

public class AdSelectAdapter extends RecyclerView.Adapter<AdSelectAdapter.AdViewHolder> {

    /**
     * setData replaces this list rather than copying it; getItemCount reads a null list as empty.
     */
    public List<Selection> selections = new ArrayList<>();
    public int selectType;
    /**
     * Index of the tapped row, or -1 while nothing has been tapped. setData does not reset it, so
     * after a new list arrives the same index stays marked.
     */
    public int selectedIndex = -1;

    /**
     * Built once from a dimension resource and shared by every icon load in this adapter.
     */
    public RoundedCorners iconTransform;

    public AdSelectAdapter(Context context) {
        int radius = (int) context.getResources().getDimension(R.dimen.help_center_reward_appeal_icon_radius);
        iconTransform = new RoundedCorners(radius);
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_center_holder_ad_select, parent, false);
        return new AdViewHolder(view);
    }

    public void setData(int type, List<Selection> selections) {
        selectType = type;
        this.selections = selections;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        final Selection selection = selections.get(position);
        // type 1 lists advertisers, any other type lists offers
        if (selectType == 1) {
            holder.name.setText(selection.mMetaAdvertiser.getName());
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(holder.icon.getContext()).load(selection.mMetaAdvertiser.getIconUrl()).apply(RequestOptions.bitmapTransform(iconTransform)).into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.name.setText(selection.mMetaOffer.getMaterial().getTitle());
        }

        // Set on every bind, so a recycled holder drops any selected state left from its previous
        // row.
        holder.selector.setSelected(selectedIndex == position);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = position;
                // The whole list is refreshed because the row that lost the selection is not
                // tracked separately.
                notifyDataSetChanged();
                if (selectType == 1) {
                    HelpCenterViewModel.getInstance().setSelection(selection);
                    HelpCenterViewModel.getInstance().setSelectVisible(true);
                } else {
                    HelpCenterViewModel.getInstance().setOfferSelection(selection);
                    HelpCenterViewModel.getInstance().setOfferVisible(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (selections == null || selections.size() == 0) ? 0 : selections.size();
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageView selector;
        public ImageView icon;
        public TextView name;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            selector = itemView.findViewById(R.id.ad_selector);
            icon = itemView.findViewById(R.id.ad_icon);
            name = itemView.findViewById(R.id.ad_name);
        }
    }
}
