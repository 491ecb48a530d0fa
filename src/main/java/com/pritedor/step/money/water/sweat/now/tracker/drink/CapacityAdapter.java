/*
 * Shows five fixed cup sizes in a RecyclerView and saves the one the user taps. The constructor
 * fills the list once; each bound holder shows its size in millilitres or in converted fluid
 * ounces, depending on the unit setting. A tap stores the size through DrinkManager, then calls
 * the optional listener, then reports the size's list position. Holders read the adapter's
 * listener field at tap time, so it only has to be set before the user can tap.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UnitConverter;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

public class CapacityAdapter extends RecyclerView.Adapter<CapacityAdapter.CapacityViewHolder> {

  /**
   * The order here must match indexOfCapacity, which maps each size back to its position 0 to 4.
   */
  public List<CapacityItem> capacities = new ArrayList<>();
  public CapacitySelectListener listener;
  
  public class CapacityViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public View rootView;

    public CapacityViewHolder(View itemView) {
      super(itemView);
      iconView = itemView.findViewById(R.id.cup_capacity_icon);
      titleView = itemView.findViewById(R.id.cup_capacity_title);
      rootView = itemView;
    }

    public void bind(final CapacityItem item) {
      iconView.setImageResource(item.iconRes);
      // The unit setting is read at bind time, so a unit change only shows after the rows are
      // bound again.
      if (LocalCacheManager.instance.isUseUnitCmKg(rootView.getContext())) {
        titleView.setText(item.capacityMl + "ml");
      } else {
        titleView.setText(UnitConverter.mlToFluidOunces(item.capacityMl) + "oz");
      }
      rootView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              rootView.setSelected(true);
              DrinkManager.getInstance().setCupCount(rootView.getContext(), item.capacityMl);
              if (listener != null) {
                listener.onCapacitySelected();
              }
              // The reported value is the size's position, not the volume: tapping 400 reports 2.
              EventReporter.reportCupCapacitySelect(rootView.getContext(), indexOfCapacity(item.capacityMl));
            }
          });
    }
  }
  
  public CapacityAdapter() {
    populateCapacities();
  }
  
  @Override
  public CapacityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CapacityViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_holder_cap_capacity, parent, false));
  }

  @Override
  public void onBindViewHolder(CapacityViewHolder holder, int position) {
    holder.bind(capacities.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, since the public field can be replaced.
    return capacities != null ? capacities.size() : 0;
  }

  /**
   * Appends without clearing, so a second call would list every size twice.
   */
  public final void populateCapacities() {
    capacities.add(new CapacityItem(R.drawable.ic_capacity_100, 100));
    capacities.add(new CapacityItem(R.drawable.ic_capacity_200, 200));
    capacities.add(new CapacityItem(R.drawable.ic_capacity_400, 400));
    capacities.add(new CapacityItem(R.drawable.ic_capacity_500, 500));
    capacities.add(new CapacityItem(R.drawable.ic_capacity_800, 800));
  }

  /**
   * Must stay in step with populateCapacities: 500 maps to 3, and any volume not in the list maps
   * to -1.
   */
  public final int indexOfCapacity(int capacity) {
    switch (capacity) {
      case 100:
        return 0;
      case 200:
        return 1;
      case 400:
        return 2;
      case 500:
        return 3;
      case 800:
        return 4;
      default:
        return -1;
    }
  }

  public void setListener(CapacitySelectListener listener) {
    this.listener = listener;
  }
}
