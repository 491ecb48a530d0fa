/*
 * Static helpers for the newbie and install-active rewards. checkRewardClaimable asks
 * RichOxManager whether any newbie reward task has progress and tells the callback whether the
 * reward can still be granted. claimAssetRewards then starts the two-step grant: the ticket
 * mission runs with a TicketRewardCallback, which runs the coin mission in turn. The other methods
 * gate the install-active dialog, mark the first withdrawal, and check for a withdraw config
 * matching the user's media source.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.richox.withdraw.model.AssetProcessInfo;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward.NewbieAssetReward;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.AdCreativeFilter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.WithdrawConfig2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil;

import org.json.JSONObject;

public class NewbieUtil {
    public static void showInstallActiveDialog(Context context) {
        // The dialog needs a V3 install-active config, a status other than Unknown or CountDown,
        // and a current rule, which bindViews also requires.
        boolean showDialog = RemoteConfigHelper.getInstance().getV3InstallActive() != null && isInstallActiveStarted(context);
        if (!showDialog) {
            return;
        }
        if (InstallActiveV2Manager.getInstance().getCurrentRule() == null) {
            return;
        }
        // Built on the main activity; the passed context only goes to isInstallActiveStarted,
        // which ignores it.
        InstallActiveRewardDialog dialog = new InstallActiveRewardDialog(AppContextHolder.getMainActivity());
        dialog.show();
    }


    public static void checkRewardClaimable(
            Context context,
            NewbieAssetReward newbieAssetReward,
            ResultCallback<Boolean> resultCallback
    ) {
        LogUtil.debug("NewbieUtil", "showNewbieReward");
        // Installs whose initial app version code is below 20103 are reported as not claimable
        // without any query.
        int sdkVersion = PlayWellUserManager.getInstance().getInitAppVerCode(context);
        if (sdkVersion < 20103) {
            resultCallback.onSuccess(false);
            return;
        }
        // Every answer, negative ones included, arrives through onSuccess; a null or empty reward
        // list yields false.
        if (newbieAssetReward == null || newbieAssetReward.getRewardList().isEmpty()) {
            resultCallback.onSuccess(false);
            return;
        }
        // Task ids are joined with commas, and the trailing comma is cut; for example, ids a and b
        // give "a,b".
        StringBuilder sb = new StringBuilder();
        for (NewbieAssetReward.RewardItem taskId : newbieAssetReward.getRewardList()) {
            sb.append(taskId.getTaskId()).append(",");
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        RichOxManager.getInstance().queryAssetProcess(result, new ResultCallback<AssetProcessInfo>() {
            @Override
            public void onSuccess(AssetProcessInfo result) {
                // No progress entries means no task has run yet, so the reward can be granted.
                if (result == null || result.getProcessList() == null || result.getProcessList().size() == 0) {
                    resultCallback.onSuccess(true);
                    LogUtil.debug("NewbieUtil", "No reward info, can dispatch reward !");
                    return;
                }
                boolean hasRewarded = false;
                for (AssetProcessInfo.TaskProcess taskProcess : result.getProcessList()) {
                    // Any task updated at least once counts as already rewarded, and that is also
                    // saved in LocalCacheManager.
                    if (taskProcess.getUpdateTimes() > 0) {
                        hasRewarded = true;
                        break;
                    }
                }

                if (hasRewarded) {
                    LocalCacheManager.instance.setNewbieAssetRewardStatus(context, true);
                    LogUtil.debug("NewbieUtil", "The assets has rewarded!");
                } else {
                    LogUtil.debug("NewbieUtil", "The assets can be rewarded !");
                }
                resultCallback.onSuccess(!hasRewarded);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed query is treated as not claimable.
                resultCallback.onSuccess(false);
            }
        });
    }

    /**
     * Takes the coin and ticket task ids and amounts by asset name, ignoring case, with the last
     * match winning; a missing type leaves an empty id and zero amount. The ticket mission runs
     * first, and the coin mission runs only after it succeeds.
     */
    public static void claimAssetRewards(Context context, NewbieAssetReward newbieAssetReward, View.OnClickListener listener) {
        String ticketTaskId = "";
        int ticketAmount = 0;
        String coinTaskId = "";
        int coinAmount = 0;
        for (NewbieAssetReward.RewardItem rewardItem : newbieAssetReward.getRewardList()) {
            if (rewardItem.getAssetName().equalsIgnoreCase("coin")) {
                coinTaskId = rewardItem.getTaskId();
                coinAmount = rewardItem.getAmount();
            } else if (rewardItem.getAssetName().equalsIgnoreCase("ticket")) {
                ticketTaskId = rewardItem.getTaskId();
                ticketAmount = rewardItem.getAmount();
            }
        }

        RichOxManager.getInstance().doMission2(context, ticketTaskId, new TicketRewardCallback(context, coinTaskId, coinAmount, ticketAmount, listener));
    }


    public static void recordWithdrawSuccess(Context context, long withdrawCash) {
        // Each step acts once: the user-state refresh happens only when the withdraw flag is first
        // set, and the event is sent only while its key is unmarked.
        if (!LocalCacheManager.instance.isFinishNewbieWithdraw10(context)) {
            LocalCacheManager.instance.setFinishNewbieWithdraw10(context, true);
            SdkInitializer.getInstance().refreshUserState(context, false);
        }

        if (!LocalCacheManager.instance.isFbReported(context, "o_newbiewithdraw_withdraw1_success")) {
            EventReporter.reportFbWithdraw1(context);
            LocalCacheManager.instance.setFbReported(context, "o_newbiewithdraw_withdraw1_success");
        }
    }

    public static boolean hasOfferConfig(Context context, String key) {
        String adCreative = LocalCacheManager.instance.getAdCreative(context);
        // A stored ad creative that the filter rejects rules out any offer config.
        if (!TextUtils.isEmpty(adCreative)) {
            if (AdCreativeFilter.getInstance().isFiltered(adCreative)) {
                return false;
            }
        }

        String source = LocalCacheManager.instance.getAfMediaSource(context);
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        JSONObject configs = WithdrawConfig2.getInstance().getConfigObject();
        if (configs == null) {
            return false;
        }
        JSONObject eventConfig = configs.optJSONObject(key);
        if (eventConfig == null) {
            return false;
        }
        // The lower-cased media source is looked up under the key's object, falling back to
        // "default"; for example, source "ABC" reads "abc" first. An empty object counts as no
        // config.
        JSONObject config = eventConfig.optJSONObject(source.toLowerCase());
        if (config == null) {
            config = eventConfig.optJSONObject("default");
        }
        return config != null && config.length() > 0;
    }

    public static boolean isInstallActiveStarted(Context context) {
        // Any status except Unknown and CountDown counts as started; context is not used.
        InstallActiveV2Manager.InstallActiveStatus status = InstallActiveV2Manager.getInstance().getCurrentStatus();
        return status != InstallActiveV2Manager.InstallActiveStatus.Unknown
                && status != InstallActiveV2Manager.InstallActiveStatus.CountDown;
    }
}
