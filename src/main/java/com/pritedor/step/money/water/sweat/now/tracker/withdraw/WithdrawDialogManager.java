/*
 * Single shared entry point for the withdraw input dialog. show refuses to open a new dialog while
 * the last one is visible or within one second of the previous call, which absorbs double taps.
 * showConfirm skips both checks and always opens a fresh dialog. Both replace the stored dialog
 * reference.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

import android.content.Context;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawDialog;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawInputDialog;

public class WithdrawDialogManager {
    public static WithdrawDialogManager instance;
    public WithdrawInputDialog dialog;
    public boolean showing=false;

    public static WithdrawDialogManager getInstance(){
        if (instance==null){
            synchronized (WithdrawDialogManager.class){
                if (instance==null){
                    instance=new WithdrawDialogManager();
                }
            }
        }

        return instance;
    }

    public void show(Context context, WithdrawData data, View.OnClickListener listener){
        // The flag covers repeated taps within one second, including the gap before the new dialog
        // reports isShowing.
        if (showing){
            return;
        }
        if (dialog!=null){
            if (dialog.isShowing()){
                return;
            }
        }
        showing=true;
        dialog=new WithdrawInputDialog(context,data);
        dialog.show();
        // The listener is attached after show; a null listener is simply not passed on.
        if (listener!=null){
            dialog.setConfirmListener(listener);
        }

        // block repeated calls for one second
        ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showing=false;
            }
        },1000L);

    }

    /** The account input of a withdraw: the listener runs when it closes */
    public void showConfirm(Context context, WithdrawData data, View.OnClickListener listener){
        // No guards here: calling this while another dialog is open creates a second one, and the
        // manager keeps only the newest reference.
        dialog=new WithdrawInputDialog(context,data);
        dialog.setConfirmListener(listener);
        dialog.show();
    }
}
