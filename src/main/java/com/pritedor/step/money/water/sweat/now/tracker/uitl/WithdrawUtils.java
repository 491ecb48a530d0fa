/*
 * Static helpers that drive the withdrawal flow. withdrawToAccount shows a shared loading dialog,
 * builds a payout request for the chosen channel and sends it through RichOxManager with a
 * WithdrawCallback2. On success a WithdrawSendDialog opens, and its confirm button leads through
 * handleWithdrawResult to runGuideCoinMissions, which may chain two reward missions and then show
 * SuccessTaskDialog. Static fields carry state between these asynchronous steps: the loading
 * dialog, the two prize amounts recorded by the missions and read by showCashDialog, and
 * onCompleteListener, which is run when the flow ends without the cash dialog or is passed to it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.cash.SuccessTaskDialog;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.aegis.AegisHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.rateus.RateUsHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.user.UserInfo;
import com.pritedor.step.money.water.sweat.now.tracker.widget.LoadingDialog;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.MissionTypeUtil;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawData;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawDialogManager;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawConfirmDialog;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawSendDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawUtils {

    /**
     * Stored by withdrawToAccount and dismissed by WithdrawCallback2.onFailed or
     * showWithdrawDialog; each new request replaces the reference.
     */
    public static LoadingDialog loadingDialog;
    /**
     * Both prize amounts start at -1 and keep their last value between flows; when
     * guideTicketWithdraw fails, the cash dialog still shows whatever ticketPrizeAmount already
     * holds.
     */
    public static int coinPrizeAmount = -1;
    public static int ticketPrizeAmount = -1;
    /**
     * This class only reads it; where it is null, the direct calls are skipped and
     * SuccessTaskDialog receives null.
     */
    public static View.OnClickListener onCompleteListener;

    public static View.OnClickListener getOnCompleteListener() {
        return onCompleteListener;
    }

    public static LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public static void setCoinPrizeAmount(int coinPrizeAmount) {
        WithdrawUtils.coinPrizeAmount = coinPrizeAmount;
    }

    public static void setLoadingDialog(LoadingDialog loadingDialog) {
        WithdrawUtils.loadingDialog = loadingDialog;
    }

    public static void setTicketPrizeAmount(int ticketPrizeAmount) {
        WithdrawUtils.ticketPrizeAmount = ticketPrizeAmount;
    }

    public static void openWithdrawDialog(Context context, String missionKey) {
        showWithdrawDialog(context, missionKey);
    }

    /**
     * Overload without a payee name: it passes an empty string, which the pag_bank branch skips
     * through TextUtils.isEmpty and the pix branch never uses.
     */
    public static void withdrawToAccount(
            Context context,
            String channel,
            String payeeAccount,
            String extendedInfo,
            WithdrawData withdrawData) {
        withdrawToAccount(context, channel, payeeAccount, "", extendedInfo, withdrawData);
    }

    public static void withdrawToAccount(
            Context context,
            String channel,
            String payeeAccount,
            String payeeName,
            String extendedInfo,
            WithdrawData withdrawData) {
        // The dialog is created on the main thread so this method can be called from any thread;
        // it is kept in the shared static field that later steps dismiss.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setLoadingDialog(new LoadingDialog(context));
                getLoadingDialog().show();
            }
        });
        AegisHelper.initAegis(context);
        submitWithdraw(context, channel, payeeAccount, payeeName, extendedInfo, withdrawData);
    }

    public static void submitWithdraw(
            Context context,
            String channel, String payeeAccount,
            String payeeName,
            String extendedInfo,
            WithdrawData withdrawData) {
        // The task id serves as the mission key for the click report, the request and the
        // callback.
        String missionKey = withdrawData.taskId;
        EventReporter.reportWithdrawSubmitClick(context.getApplicationContext(), missionKey);
        GlobalWithdrawInfo.Builder builder = new GlobalWithdrawInfo.Builder();
        builder.mPayeeAccount = payeeAccount;
        // Only "pix" and "pag_bank" set a wallet channel; any other value sends just the raw
        // account and the remark. A null channel throws here.
        if (channel.equals("pix")) { // 巴西的 pix 付款
            // Strips dots and hyphens, e.g. 123.456.789-00 becomes 12345678900, and stores the
            // result both as the payee account and in the JSON extras.
            String mobile = builder.mPayeeAccount = payeeAccount.replaceAll("\\.", "").replace("-", "");
            builder.mWalletChannel = "PIX";
            // For pix the payeeName argument is ignored and this fixed name is always sent.
            builder.mPayeeName = "WALLETPIX";
            JSONObject jsonObject = new JSONObject();
            // A JSONException only prints its stack trace; the request still goes out with
            // whatever keys were put before the failure.
            try {
                jsonObject.put("account", mobile);
                jsonObject.put("account_type", "CPF");
                jsonObject.put("email", MissionTypeUtil.getUserEmail(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            builder.mExtendedInfo = jsonObject.toString();
        } else if (channel.equals("pag_bank")) {
            builder.mWalletChannel = "PAGBANK";
            // An empty or null payeeName leaves mPayeeName unset.
            if (!TextUtils.isEmpty(payeeName)) {
                builder.mPayeeName = payeeName;
            }
            builder.mPayeeAccount = payeeAccount;
            builder.mExtendedInfo = extendedInfo;
        }
        builder.mPayRemark = "withdraw";
        // Asynchronous. The callback carries the context, key and data so that it can report the
        // result and open the next dialog.
        RichOxManager.getInstance().globalWithdraw2(context, missionKey,
                builder.build(), new WithdrawCallback2(context, missionKey, withdrawData));
    }

    public static void openCashDialog(boolean isShow) {
        showCashDialog(isShow);
    }

    public static void dispatchWithdrawResult(Context context, String missionKey) {
        handleWithdrawResult(context, missionKey);
    }

    /**
     * The cached flag is set before the missions start, so any later call takes the first branch,
     * even after a mission failure. That branch only runs onCompleteListener and, when isShow is
     * true, the rate-us entry.
     */
    public static void runGuideCoinMissions(Context context, boolean isShow) {
        LocalCacheManager instance = LocalCacheManager.instance;
        instance.isFirstWithdrawReward(context);
        if (instance.isFirstWithdrawReward(context)) {
            if (onCompleteListener != null) onCompleteListener.onClick(null);
            if (isShow) RateUsHelper.showRateUsEnter(AppContextHolder.getActivity());
        } else {
            instance.setFirstWithdrawReward(context, true);

            // Chained missions: guideTicketWithdraw starts only after guideCoin succeeds with a
            // non-null result. Success or failure of the ticket mission both open the cash dialog,
            // but a null ticket result shows nothing and does not run onCompleteListener.
            RichOxManager.getInstance().doMission2(context, "guideCoin",
                    new ResultCallback<MissionResult>() {
                        @Override
                        public void onSuccess(final MissionResult missionResult) {
                            if (missionResult != null) {
                                WithdrawUtils.setCoinPrizeAmount((int) missionResult.mDeltaPrizeAmount);
                                RichOxManager.getInstance().doMission2(context, "guideTicketWithdraw",
                                        new ResultCallback<MissionResult>() {
                                            @Override
                                            public void onSuccess(final MissionResult missionResult) {
                                                if (missionResult != null) {
                                                    setTicketPrizeAmount((int) missionResult.mDeltaPrizeAmount);
                                                    ThreadUtil2.runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showCashDialog(isShow);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailed(int i, String s) {
                                                ThreadUtil2.runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showCashDialog(isShow);
                                                    }
                                                });
                                            }
                                        });
                            } else {
                                // guideCoin returned no result, so the ticket mission and the cash
                                // dialog are skipped and the flow just finishes.
                                if (onCompleteListener != null) onCompleteListener.onClick(null);

                            }
                        }

                        @Override
                        public void onFailed(int i, String s) {
                            // onCompleteListener runs directly on the callback's thread, while the
                            // rate-us entry is posted to the main thread.
                            if (onCompleteListener != null) onCompleteListener.onClick(null);
                            if (isShow) {
                                ThreadUtil2.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RateUsHelper.showRateUsEnter(AppContextHolder.getActivity());
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Closing the loading dialog here ends the spinner that withdrawToAccount started on the
     * success path; confirming the send dialog continues to dispatchWithdrawResult.
     */
    public static void showWithdrawDialog(Context context, String missionKey) {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        WithdrawSendDialog dialog = new WithdrawSendDialog(context, missionKey);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchWithdrawResult(context, missionKey);
            }
        });
        dialog.show();
    }

    /**
     * The cached user info is parsed from JSON with Gson; when no info is cached, the user is not
     * treated as new.
     */
    public static void showWithdrawConfirm(WithdrawData withdrawData, View.OnClickListener listener, boolean clickBack) {
        String info = LocalCacheManager.instance.getUserInfo(AppContextHolder.getContext());
        UserInfo userInfo = null;
        if (info != null) {
            userInfo = new Gson().fromJson(info, UserInfo.class);
        }
        // New users, or data whose rewardType is 0, get the WithdrawDialogManager confirm, whose
        // action runs listener. Everyone else gets WithdrawConfirmDialog, whose confirm calls this
        // method again through WithdrawClickListener and RetryWithdrawTask.
        if ((userInfo != null && userInfo.isNewUser) || withdrawData.rewardType == 0) {
            WithdrawDialogManager.getInstance().showConfirm(AppContextHolder.getContext(), withdrawData, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onClick(null);
                }
            });
        } else {
            WithdrawConfirmDialog dialog = new WithdrawConfirmDialog(AppContextHolder.getContext());
            dialog.setConfirmListener(new WithdrawClickListener(withdrawData, listener, clickBack));
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With clickBack true, cancel does not call listener.
                    if (!clickBack) {
                        if (listener != null) listener.onClick(null);
                    }

                }
            });
            dialog.show();
        }
    }

    /**
     * Refreshes asset info, then shows the prize amounts currently held in the static fields;
     * onCompleteListener is handed to the dialog instead of being called here.
     */
    public static void showCashDialog(boolean isShow) {
        RichOxManager.getInstance().queryAssetInfo();
        SuccessTaskDialog dialog = new SuccessTaskDialog(AppContextHolder.getContext(), coinPrizeAmount, ticketPrizeAmount);
        dialog.setClickListener(onCompleteListener);
        dialog.setShowRateUs(isShow);
        dialog.show();
    }

    /**
     * Records whether the mission was a survey before running the guide missions with the rate-us
     * entry enabled.
     */
    public static void handleWithdrawResult(Context context, String missionId) {
        DailyTaskCache.INSTANCE.setSurveyWithdrawShown(context, MissionTypeUtil.isSurveyMission(missionId));
        runGuideCoinMissions(context, true);
    }

}
