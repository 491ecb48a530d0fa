package com.pritedor.step.money.water.sweat.now.tracker.acts.temu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到页的权益列表
 */
public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.ViewHolder> {
    public final List<BenefitConfig> items = new ArrayList<>();

    public void setItems(List<BenefitConfig> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_benefit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.benefit_title);
            descView = itemView.findViewById(R.id.benefit_desc);
        }

        public void bind(final BenefitConfig config) {
            titleView.setText(config.title);
            descView.setText(config.desc);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    config.open(v.getContext());
                }
            });
        }
    }
}
