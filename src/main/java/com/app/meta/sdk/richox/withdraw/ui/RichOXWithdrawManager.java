package com.app.meta.sdk.richox.withdraw.ui;

import android.app.Activity;
import android.content.Context;

import com.app.meta.sdk.api.common.ErrorTip;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.RichOXCode;
import com.app.meta.sdk.richox.RichOXSDK;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Keeps the withdraw config of the SDK's withdraw screens and the shapes they pass around.
 */
public class RichOXWithdrawManager {

    public final String tag = "RichOXWithdrawManager";

    public static final RichOXWithdrawManager instance = new RichOXWithdrawManager();

    public static RichOXWithdrawManager getInstance() {
        return instance;
    }

    public WithdrawConfig withdrawConfig;

    public void setWithdrawConfig(WithdrawConfig withdrawConfig) {
        LogUtil.d(tag, "setWithdrawConfig");
        this.withdrawConfig = withdrawConfig;
    }

    /**
     * The config of the user's country, or null.
     */
    public WithdrawConfig.Config getWithdrawConfig() {
        if (withdrawConfig == null) {
            return null;
        }
        Context context = RichOXSDK.getInstance().appContext;
        String country = context != null ? PlayWellUserManager.getInstance().getCountryCode(context) : "";
        return withdrawConfig.getConfig(country);
    }

    /**
     * The tip of the dialog shown when a withdraw fails with the code.
     */
    public ErrorTip getErrorTip(Context context, int code) {
        return RichOXCode.getBlockTip(context, code);
    }

    public static String formatAmount(float amount) {
        return NumberFormat.getInstance(Locale.getDefault()).format(amount);
    }

    /**
     * What to withdraw: the strategy and mission, the channel and the amounts.
     */
    public static class WithdrawParam implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String strategyId;
        private final String taskId;
        private final WithdrawConfig.Channel withdrawChannel;
        private final String skuId;
        private final float cashAmount;
        private final float coinAmount;
        private final boolean showFeedbackButtonInFailDialog;

        public WithdrawParam(String strategyId, String taskId, WithdrawConfig.Channel withdrawChannel, String skuId,
                             float cashAmount, float coinAmount, boolean showFeedbackButtonInFailDialog) {
            this.strategyId = strategyId;
            this.taskId = taskId;
            this.withdrawChannel = withdrawChannel;
            this.skuId = skuId;
            this.cashAmount = cashAmount;
            this.coinAmount = coinAmount;
            this.showFeedbackButtonInFailDialog = showFeedbackButtonInFailDialog;
        }

        public String getStrategyId() {
            return strategyId;
        }

        public String getTaskId() {
            return taskId;
        }

        public WithdrawConfig.Channel getWithdrawChannel() {
            return withdrawChannel;
        }

        public String getSkuId() {
            return skuId;
        }

        public float getCashAmount() {
            return cashAmount;
        }

        public String getCashAmountString() {
            return formatAmount(cashAmount);
        }

        public String getCoinAmountString() {
            return formatAmount(coinAmount);
        }

        public boolean isShowFeedbackButtonInFailDialog() {
            return showFeedbackButtonInFailDialog;
        }

        public String getTitle(Context context) {
            return withdrawChannel.getTitle(context);
        }

        public String getDesc(Context context) {
            return withdrawChannel.getDesc(context, this);
        }

        public String getButton(Context context) {
            return withdrawChannel.getButton(context);
        }

        @Override
        public String toString() {
            return "WithdrawParam{" +
                    "mStrategyId='" + strategyId + '\'' +
                    ", mTaskId='" + taskId + '\'' +
                    ", mWithdrawChannel=" + withdrawChannel +
                    ", mSkuId='" + skuId + '\'' +
                    ", mCashAmount=" + cashAmount +
                    ", mCoinAmount=" + coinAmount +
                    ", mShowFeedbackButtonInFailDialog=" + showFeedbackButtonInFailDialog +
                    '}';
        }
    }

    /**
     * What the result screen shows: the withdraw and its record, if there is one yet.
     */
    public static class ShowResultParam implements Serializable {

        private static final long serialVersionUID = 1L;

        private final WithdrawParam param;
        private final WithdrawRecord record;

        public ShowResultParam(WithdrawParam param, WithdrawRecord record) {
            this.param = param;
            this.record = record;
        }

        public WithdrawParam getParam() {
            return param;
        }

        public WithdrawRecord getRecord() {
            return record;
        }
    }

    /**
     * What happens on the withdraw screen.
     */
    public interface WithdrawCallback {

        void onConfirmClick();

        void onDoubleConfirmShow();

        void onDoubleConfirmClick();

        void onDoubleConfirmCancel();

        void onCancel();

        void onSuccess(WithdrawRecord record);

        void onFailed(int code, String message);

        void feedback(Activity activity);
    }

    /**
     * What happens on the withdraw result screen.
     */
    public interface ShowResultCallback {

        void onCheckStatus(Activity activity);

        void onClaim(Activity activity);

        void gotoRecord(Activity activity);

        void onClose();
    }
}
