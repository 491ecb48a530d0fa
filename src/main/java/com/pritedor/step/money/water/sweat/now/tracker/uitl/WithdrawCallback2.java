/*
 * Receives the result of the payout request sent by WithdrawUtils.submitWithdraw. On success it
 * reports the event, updates cache flags and a withdrawal counter, refreshes asset info and posts
 * a ShowWithdrawDialogTask to the main thread. On failure it closes the shared loading dialog,
 * reports the error code and message, and shows a toast. The three fields are set once and are
 * read again by ShowWithdrawDialogTask.
 */
package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;
import android.widget.Toast;

import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.MissionTypeUtil;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawData;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class WithdrawCallback2 implements ResultCallback<List<AssetStock>> {

    public final Context context;
    public final String missionId;
    public final WithdrawData withdrawData;

    public WithdrawCallback2(Context context, String missionId, WithdrawData withdrawData) {
        this.context = context;
        this.missionId = missionId;
        this.withdrawData = withdrawData;
    }

    @Override
    public void onSuccess(List<AssetStock> assetStockList) {
        EventReporter.reportWithdrawSuccess(
                context.getApplicationContext(), missionId, withdrawData.cashAmount);

        // Free missions also set an extra cache flag and send their own event, while every mission
        // sets the general has-withdrawn flag below.
        if (MissionTypeUtil.isFreeMission(missionId)) {
            LocalCacheManager.instance.setKeyNewerWithdraw2Status(context, true);
            EventReporter.reportWithdrawFreeSuccess2(context);
        }
        LocalCacheManager.instance.setHasWithdrawStatus(context, true);

        // Read-then-write increment of the cached count, e.g. a stored 2 becomes 3.
        int totalWithdrawCount =
                LocalCacheManager.instance.getKeyNormalWithdrawTask(context);
        LocalCacheManager.instance
                .setKeyNormalWithdrawTask(context, totalWithdrawCount + 1);
        RichOxManager.getInstance().queryAssetInfo();
        // The loading dialog is not closed on this path; showWithdrawDialog dismisses it when the
        // posted task runs.
        ThreadUtil2.runOnMainThread(new ShowWithdrawDialogTask(this));
    }

    @Override
    public void onFailed(int errorCode, final String errorMsg) {
        // Dismisses only when a loading dialog was created and is still showing; null means
        // withdrawToAccount has not stored one.
        if (WithdrawUtils.getLoadingDialog() != null && WithdrawUtils.getLoadingDialog().isShowing()) {
            WithdrawUtils.getLoadingDialog().dismiss();
        }
        EventReporter.reportWithdrawFailed(
                context.getApplicationContext(), missionId, errorCode, errorMsg);
        LogUtil2.debug("withdrawfailed", "error code : " + errorCode + ", msg :" + errorMsg);
        // Posted to the main thread so the toast is built and shown there, whichever thread
        // delivers this callback.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast toast =
                        Toast.makeText(
                                context,
                                R.string.withdraw_failed,
                                Toast.LENGTH_SHORT);
                ToastManager.getInstance().show(toast);
            }
        });
    }
}
