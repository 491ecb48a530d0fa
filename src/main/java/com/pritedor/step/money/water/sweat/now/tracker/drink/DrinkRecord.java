/*
 * One logged drink as read from the record table.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

public class DrinkRecord {
  public int capacity;
  public int year;
  public int month;
  public int day;
  public int recordId;
  public long timestamp;
}
