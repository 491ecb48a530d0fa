/*
 * Outcome of a reward run: full success, partial success, or failure with a code and a message.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.listener;

public interface TaskRewardListener {
    void onSuccess();

    void onPartialSuccess();

    void onFailed(int errorCode, String error);

}
