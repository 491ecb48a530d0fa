/*
 * Event names sent to the analytics reporter for app start and end.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event.thinkinganalytics;

public class ThinkingEvents {
    public static String APP_START_EVENT = "app_start";
    public static String APP_END_EVENT = "app_end";
}
