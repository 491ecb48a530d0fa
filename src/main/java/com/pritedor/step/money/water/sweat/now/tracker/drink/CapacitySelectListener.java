/*
 * Callback that CapacityAdapter fires after a tapped cup size has been saved.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

public interface CapacitySelectListener {
  void onCapacitySelected();
}
