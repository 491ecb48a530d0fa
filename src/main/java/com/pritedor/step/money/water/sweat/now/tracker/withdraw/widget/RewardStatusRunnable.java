/*
 * Applies a reward state reported by the manager to the dialog on the main thread. It updates the
 * local state that the box button's click handler switches on, along with the button label and a
 * toast.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.sweat.now.record.daily.fun.R;

public class RewardStatusRunnable implements Runnable {

    public final DialogRewardListener listener;
    public final int status;

    public RewardStatusRunnable(DialogRewardListener listener, int status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        // Only 3 and 4 are handled; any other value leaves the dialog as it is.
        switch (status) {
            case 3:
                //network bad, reserve "open"
                WithdrawSendDialog.setRewardState(listener.dialog, WithdrawSendDialog.STATUS_LOCAL_INIT);
                WithdrawSendDialog.getBoxOpenButton(listener.dialog).setText(listener.dialog.getContext().getString(R.string.common_open));
                ToastUtil2.showToast(listener.dialog.getContext(), listener.dialog.getContext().getString(R.string.task_common_failed_network_desc));
                break;
            case 4:
                //change to local reward status
                WithdrawSendDialog.setRewardState(listener.dialog, WithdrawSendDialog.STATUS_LOCAL_REWARD);
                WithdrawSendDialog.getBoxOpenButton(listener.dialog).setText(listener.dialog.getContext().getString(R.string.common_get_it));

                //show toast
                ToastUtil2.showToast(listener.dialog.getContext(), listener.dialog.getContext().getString(R.string.withdraw_extra_task_finish));
                break;
            default:
                break;
        }
    }
}
