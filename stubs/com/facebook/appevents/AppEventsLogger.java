// Stand-in for Facebook App Events (com.facebook.android:facebook-core), which the registry does not serve:
// keeps the events logged through any logger, in order.
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> loggedEvents = new ArrayList<>();

    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        synchronized (loggedEvents) {
            loggedEvents.add(eventName);
        }
    }
}
