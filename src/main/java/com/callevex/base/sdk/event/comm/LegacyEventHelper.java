/*
 * Static front for one shared EventHelperV2 with an empty prefix, so its counts use the unprefixed
 * cache keys. Each call delegates to that helper.
 */
package com.callevex.base.sdk.event.comm;

import android.content.Context;

@Deprecated
public class LegacyEventHelper {
    public static EventHelperV2 helper = new EventHelperV2("");

    public synchronized static void addEventCount(Context context, String eventName) {
        helper.addEventCount(context, eventName);
    }

    public synchronized static boolean meetControl(Context context, String eventName, String eventValue) {
        return helper.meetControl(context, eventName, eventValue);
    }

    public static void setEventControl(EventControl control) {
        helper.setEventControl(control);
    }
}
