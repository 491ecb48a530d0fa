/*
 * Claims a reward mission through RichOxManager and turns the result into on-screen feedback: a
 * loading dialog while the request runs, a reward dialog on success, and a FailedTaskDialog on
 * some failures. The four public claim methods differ in whether they show the loading dialog,
 * send a price, open FailedTaskDialog on failure, and tell the caller of success at once or only
 * after the reward dialog closes. They share the single dialog field, which showProgressDialog
 * fills and the reward and failure paths dismiss. UI work is handed to the main thread through
 * ThreadUtil2, while the caller's callback is invoked directly from the result callback.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cash;

import android.view.View;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideDialog;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.LoadingDialog;

public class RewardTaskController {

    /**
     * Holds the loading dialog created by the most recent showProgressDialog; a second claim
     * started before the first finishes replaces this reference, so the earlier dialog is then no
     * longer reachable for dismissal.
     */
    public LoadingDialog dialog;

    /**
     * Shows the loading dialog, then asks for the mission with a price; every outcome dismisses
     * that dialog, directly or through grantReward, and failures also open a FailedTaskDialog
     * chosen by the error code.
     */
    public void claimMission(final String uid, final int price, final ResultCallback<MissionResult> callback) {
        showProgressDialog();
        RichOxManager.getInstance().doMissionWithAmount(AppContextHolder.getContext(), uid, price, new ResultCallback<MissionResult>() {

            @Override
            public void onSuccess(final MissionResult missionResult) {

                if (missionResult != null) {
                    // The prize amount is narrowed to int by the cast before it reaches the reward
                    // dialog.
                    final int amount = (int) missionResult.mDeltaPrizeAmount;
                    final String assetName = missionResult.mDeltaAssetName;

                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {


                            // Matching ignores case, so "Coin" and "TICKET" both match; a ticket
                            // result pays 0 coins and the amount as tickets, and any other asset
                            // name is paid as coins, the same as "coin".
                            if (assetName.equalsIgnoreCase("coin")) {
                                grantReward(amount, 0);
                            } else if (assetName.equalsIgnoreCase("ticket")) {
                                grantReward(0, amount);
                            } else {
                                grantReward(amount, 0);
                            }
                        }
                    });
                } else {
                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }

                // The caller is told right away from this callback's thread rather than from the
                // posted block, so it may run before the reward dialog is shown; a null result is
                // also passed on as a success.
                callback.onSuccess(missionResult);


            }

            @Override
            public void onFailed(final int errorCode, String msg) {

                ThreadUtil2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // The failure dialog uses the application-wide context from
                        // AppContextHolder, not an activity supplied by the caller.
                        new FailedTaskDialog(AppContextHolder.getContext(), errorCode).show();


                    }

                });


                callback.onFailed(errorCode, msg);

            }

        });
    }


    /**
     * Same flow as claimMission but without a price: the loading dialog is shown here and the
     * request goes through claimMissionPlain, which dismisses it on every outcome.
     */
    public void claimMissionSimple(final String uid, final ResultCallback<MissionResult> callback) {
        showProgressDialog();
        claimMissionPlain(uid, callback);
    }


    /**
     * Never shows the loading dialog itself and never opens FailedTaskDialog; on failure it only
     * dismisses a loading dialog left by an earlier call, and on a null result it leaves any such
     * dialog open.
     */
    public void claimMissionWithoutDialog(final String uid, final int price, final ResultCallback<MissionResult> callback) {
        RichOxManager.getInstance().doMissionWithAmount(AppContextHolder.getContext(), uid, price, new ResultCallback<MissionResult>() {

            @Override
            public void onSuccess(final MissionResult missionResult) {

                if (missionResult != null) {
                    final int amount = (int) missionResult.mDeltaPrizeAmount;
                    final String assetName = missionResult.mDeltaAssetName;

                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {


                            if (assetName.equalsIgnoreCase("coin")) {
                                grantReward(amount, 0);
                            } else if (assetName.equalsIgnoreCase("ticket")) {
                                grantReward(0, amount);
                            } else {
                                grantReward(amount, 0);
                            }
                        }
                    });
                }

                callback.onSuccess(missionResult);


            }

            @Override
            public void onFailed(final int errorCode, String msg) {

                ThreadUtil2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }


                    }

                });


                callback.onFailed(errorCode, msg);

            }

        });
    }

    public void claimMissionPlain(final String uid, final ResultCallback<MissionResult> callback) {
        // Uses doMission2, which takes no amount; otherwise the handling matches claimMission,
        // including the FailedTaskDialog on failure.
        RichOxManager.getInstance().doMission2(AppContextHolder.getContext(), uid, new ResultCallback<MissionResult>() {

            @Override
            public void onSuccess(final MissionResult missionResult) {

                if (missionResult != null) {
                    final int amount = (int) missionResult.mDeltaPrizeAmount;
                    final String assetName = missionResult.mDeltaAssetName;

                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {


                            if (assetName.equalsIgnoreCase("coin")) {
                                grantReward(amount, 0);
                            } else if (assetName.equalsIgnoreCase("ticket")) {
                                grantReward(0, amount);
                            } else {
                                grantReward(amount, 0);
                            }
                        }
                    });
                } else {
                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }

                callback.onSuccess(missionResult);


            }

            @Override
            public void onFailed(final int errorCode, String msg) {

                ThreadUtil2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        new FailedTaskDialog(AppContextHolder.getContext(), errorCode).show();


                    }

                });


                callback.onFailed(errorCode, msg);

            }

        });
    }

    /**
     * Like claimMission, but success reaches the caller only when the reward dialog closes, and
     * failures only dismiss the loading dialog without showing FailedTaskDialog.
     */
    public void claimMissionWrapped(final String uid, final int price, final ResultCallback<MissionResult> callback) {
        showProgressDialog();
        RichOxManager.getInstance().doMissionWithAmount(AppContextHolder.getContext(), uid, price, new ResultCallback<MissionResult>() {

            @Override
            public void onSuccess(final MissionResult missionResult) {

                if (missionResult != null) {
                    final int amount = (int) missionResult.mDeltaPrizeAmount;
                    final String assetName = missionResult.mDeltaAssetName;


                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {

                            // the caller is told of the success only once the reward dialog closes
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This is the only path to the caller's onSuccess for a
                                    // non-null result, so it runs only if the reward dialog's
                                    // close listener fires.
                                    callback.onSuccess(missionResult);
                                }
                            };

                            if (assetName.equalsIgnoreCase("coin")) {
                                grantRewardWithListener(amount, 0,listener);
                            } else if (assetName.equalsIgnoreCase("ticket")) {
                                grantRewardWithListener(0, amount,listener);
                            } else {
                                grantRewardWithListener(amount, 0,listener);
                            }
                        }
                    });
                } else {
                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    // With no result there is no reward dialog to wait for, so the caller is told
                    // at once, possibly before the posted dismissal runs.
                    callback.onSuccess(missionResult);
                }


            }

            @Override
            public void onFailed(final int errorCode, String msg) {

                ThreadUtil2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }


                    }

                });


                // The error reaches the caller immediately, not after the dismissal posted above.
                callback.onFailed(errorCode, msg);

            }

        });
    }

    /**
     * Creation is posted to the main thread, so dialog may still hold the previous value, or null,
     * when this method returns.
     */
    public final void showProgressDialog() {
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dialog = new LoadingDialog(AppContextHolder.getContext());
                dialog.show();
            }
        });
    }

    /**
     * Closes any showing loading dialog, then opens the reward dialog under the "offer_get_reward"
     * key with no close listener; the claim methods call it only from code posted to the main
     * thread.
     */
    public final void grantReward(int coin, int ticket) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        TaskGuideManager.OfferRewardService.showRewardDialog(AppContextHolder.getContext(), "offer_get_reward", coin, ticket, null);
    }

    public final void grantRewardWithListener(int coin, int ticket,final View.OnClickListener clickListener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The listener is adapted to the reward dialog's OnCloseListener and called with a null
        // view, so it must not read its View argument.
        TaskGuideManager.OfferRewardService.showRewardDialog(AppContextHolder.getContext(), "offer_get_reward", coin, ticket, new TaskGuideDialog.OnCloseListener() {
            @Override
            public void onClose() {
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }
        });

    }
}
