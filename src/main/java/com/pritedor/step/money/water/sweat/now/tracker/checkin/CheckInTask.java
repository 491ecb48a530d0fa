/*
 * List entry whose int type also serves as the adapter's view type, choosing the row's holder.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin;

public class CheckInTask {
    public int type;

    public CheckInTask(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
