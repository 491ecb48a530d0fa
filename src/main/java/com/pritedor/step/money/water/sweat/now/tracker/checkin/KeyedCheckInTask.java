/*
 * Check-in entry with a string key, so entries of one type are told apart by key, compared
 * ignoring case.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin;

public class KeyedCheckInTask extends CheckInTask {
    public String key;

    public KeyedCheckInTask(int type, String key) {
        super(type);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
