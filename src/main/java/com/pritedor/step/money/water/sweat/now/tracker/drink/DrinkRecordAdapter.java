/*
 * Lists the drinks logged today, each with its time of day, its volume and a delete control. The
 * constructor loads the records once from DrinkManager, so drinks logged later only appear in a
 * new adapter. Binding hides the outer divider of the edge rows and formats the time as
 * hour:minute. The volume is converted to ounces when the metric setting is off. A delete goes
 * through DrinkManager first, and the row is dropped from the list only if that call returns true.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UnitConverter;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DrinkRecordAdapter extends RecyclerView.Adapter<DrinkRecordAdapter.DrinkRecordViewHolder> {

  public List<DrinkRecord> records = new ArrayList<>();

  public class DrinkRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public ImageView closeView;
    public TextView valueView;
    public View bottomDivider;
    public View topDivider;

    public DrinkRecordViewHolder(View view) {
      super(view);
      timeView = view.findViewById(R.id.cup_record_time);
      topDivider = view.findViewById(R.id.reward_divider_top);
      bottomDivider = view.findViewById(R.id.reward_divider_bottom);
      valueView = view.findViewById(R.id.cup_reward_value);
      closeView = view.findViewById(R.id.cup_reward_close);
    }
  }

  public DrinkRecordAdapter() {
    loadRecords();
  }

  private void loadRecords() {
    records =  DrinkManager.getInstance().getAllRecords();
  }

  @Override
  public DrinkRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DrinkRecordViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_holder_drink_record, parent, false));
  }

  @Override
  public void onBindViewHolder(DrinkRecordViewHolder holder, int position) {
    // Holders are reused, so both dividers are made visible again before the edge rows hide one.
    DrinkRecord record = records.get(position);
    // Reset state left over from a recycled holder
    holder.topDivider.setVisibility(View.VISIBLE);
    holder.bottomDivider.setVisibility(View.VISIBLE);
    // With a single row, only the top divider is hidden, because the else branch is never reached.
    if (position == 0) {
      holder.topDivider.setVisibility(View.INVISIBLE);
    } else if (position == records.size() - 1) {
      holder.bottomDivider.setVisibility(View.INVISIBLE);
    }
    if (LocalCacheManager.instance.isUseUnitCmKg(
        AppContextHolder.getApp().getApplicationContext())) {
      holder.valueView.setText(String.valueOf(record.capacity));
    } else {
      holder.valueView.setText(String.valueOf(UnitConverter.mlToFluidOunces(record.capacity)));
    }
    // For a drink at 09:05, this shows "9:05": the hour is not zero-padded, and the minute always
    // has two digits.
    Calendar cal = Calendar.getInstance(Locale.getDefault());
    cal.setTime(new Date(record.timestamp));
    int h = cal.get(Calendar.HOUR_OF_DAY);
    int m = cal.get(Calendar.MINUTE);
    holder.timeView.setText(String.format(Locale.getDefault(), "%d:%02d", h, m));
    holder.closeView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The listener holds the record itself, not its position, so it still deletes the
            // right row after earlier rows have been removed.
            if (DrinkManager.getInstance().removeRecord(record)) {
              records.remove(record);
              // Rebinding every row recomputes which rows are now first and last, and so which
              // dividers show.
              notifyDataSetChanged();
            }
            // The delete event is reported whether or not the removal succeeded.
            EventReporter.reportDrinkRecordDelete(holder.itemView.getContext());
          }
        });
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return records != null ? records.size() : 0;
  }
}
