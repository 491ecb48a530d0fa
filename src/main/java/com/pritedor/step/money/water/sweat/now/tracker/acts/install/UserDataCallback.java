/*
 * Handles the stored user record for the install activity and decides whether a reward may be
 * granted. The cooldown is checked against server time. Then the current rule's reward ids are
 * collected and a mission is started. If there is a ticket, it runs first, with coin details
 * handed to `RewardQueryCallback`. A coin-only rule goes straight to `RewardGrantCallback`.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.MissionManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;

public class UserDataCallback implements ResultCallback<UserData> {
    public final ResultCallback callback;
    public final Context context;
    public final InstallActiveV2Manager manager;

    public UserDataCallback(InstallActiveV2Manager manager, ResultCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(UserData data) {
        String value = data.getValue();
        // An empty value means nothing has been stored yet. The grant is then allowed only once
        // server time has passed the locally cached first-query time.
        if (TextUtils.isEmpty(value)) {
            boolean isFirstTimeCheck = data.getServerTime() > LocalCacheManager.instance.getInstallActiveV2FirstQueryTime(InstallActiveV2Manager.getContext(manager));
            if (!isFirstTimeCheck) {
                callback.onFailed(-102, "Time not reached");
                return;
            }
        } else {
            // The stored JSON is parsed into the class matching the configured rule and saved on
            // the manager. It is then checked against the rule's interval. For example,
            // `rewardTime` 1000, interval 600 and server time 1500 give 500 < 600, so the result
            // is -102.
            if (InstallActiveV2Manager.getConfig(manager).isRewardRule()) {
                InstallActiveV2Manager.setRewardActive(manager, new Gson().fromJson(value, RewardActive.class));
                if (data.getServerTime() - InstallActiveV2Manager.getRewardActive(manager).rewardTime < InstallActiveV2Manager.getRule(manager).interval) {
                    callback.onFailed(-102, "Time not reached");
                    return;
                }
            } else {
                InstallActiveV2Manager.setActiveBase(manager, new Gson().fromJson(value, ActiveBase.class));
                if (data.getServerTime() - InstallActiveV2Manager.getActiveBase(manager).rewardTime < InstallActiveV2Manager.getRule(manager).interval) {
                    callback.onFailed(-102,"Time not reached");
                    return;
                }
            }
        }

        // If the list holds several entries of one type, the last one wins.
        String ticketTid = "";
        int ticketAmount = 0;
        String coinTid = "";
        int coinAmount = 0;

        for (InstallActiveV3.RewardInfo info : InstallActiveV2Manager.getRule(manager).rewardList) {
            if (info.type.equalsIgnoreCase("ticket")) {
                ticketTid = info.rewardId;
                ticketAmount = info.amount;
            } else if (info.type.equalsIgnoreCase("coin")) {
                coinTid = info.rewardId;
                coinAmount = info.amount;
            }
        }

        // Code -100 is returned when neither type has an id. If a ticket id is present, the ticket
        // mission takes priority.
        if (TextUtils.isEmpty(ticketTid) && TextUtils.isEmpty(coinTid)) {
            callback.onFailed(-100, "Empty config");
        } else if (!TextUtils.isEmpty(ticketTid)) {
            MissionManager.getInstance().doMissionWithAmount(context, ticketTid, ticketAmount, new RewardQueryCallback(this, coinTid, data, coinAmount));
        } else {
            MissionManager.getInstance().doMissionWithAmount(context, coinTid, coinAmount, new RewardGrantCallback(this, data));
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Any lookup failure is reported as -101. The original code is dropped, but the message is
        // kept.
        callback.onFailed(-101, errorMsg);
    }
}
