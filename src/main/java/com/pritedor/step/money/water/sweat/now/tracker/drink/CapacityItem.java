/*
 * One cup-size option: a drawable resource and its volume in millilitres.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

public class CapacityItem {
  public int iconRes;
  public int capacityMl;

  public CapacityItem(int iconRes, int capacityMl) {
    this.iconRes = iconRes;
    this.capacityMl = capacityMl;
  }
}
