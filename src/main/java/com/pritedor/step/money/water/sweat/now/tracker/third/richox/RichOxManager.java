package com.pritedor.step.money.water.sweat.now.tracker.third.richox;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.richox.RichOXSDK;
import com.app.meta.sdk.richox.toolkits.ToolKits;
import com.app.meta.sdk.richox.toolkits.userdata.GetUserDataListener;
import com.app.meta.sdk.richox.toolkits.userdata.SaveUserDataListener;
import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.toolkits.userdata.UserDataResponse;
import com.app.meta.sdk.richox.user.RichOXUser;
import com.app.meta.sdk.richox.user.RichOXUserManager;
import com.app.meta.sdk.richox.withdraw.RichOXWithdraw;
import com.app.meta.sdk.richox.withdraw.WithdrawCallback;
import com.app.meta.sdk.richox.withdraw.model.AssetInfo;
import com.app.meta.sdk.richox.withdraw.model.AssetProcessInfo;
import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.app.meta.sdk.richox.withdraw.model.WithdrawResult;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's RichOX missions, assets, user data and withdraw through the RichOX SDK, and keeps
 * the user's asset stocks and withdraw records for the screens that observe them.
 */
public class RichOxManager {
    private static final String TAG = "RichOxManager";

    /** The withdraw strategy of the app on the RichOX server */
    public static final String STRATEGY_ID = "YOUR_RICHOX_STRATEGY_ID";

    public static final String ASSET_COIN = "coin";
    public static final String ASSET_TICKET = "ticket";

    /** Failures of the request itself (no network, no answer), worth a retry */
    public static final int CODE_REQUEST_FAIL = -1;

    private static final RichOxManager instance = new RichOxManager();

    public final MutableLiveData<List<AssetStock>> assetStocks = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<WithdrawRecord>> withdrawRecords = new MutableLiveData<>(new ArrayList<>());

    public static RichOxManager getInstance() {
        return instance;
    }

    private Context getContext() {
        return AppContextHolder.getContext();
    }

    public void initIfNeeded() {
        Context context = getContext();
        if (!RichOXSDK.getInstance().hasInit()) {
            SdkInitializer.getInstance().initSdk(context);
        }
        queryAssetInfo();
    }

    public LiveData<List<AssetStock>> getAssetStocks() {
        return assetStocks;
    }

    public LiveData<List<WithdrawRecord>> getWithdrawRecords() {
        return withdrawRecords;
    }

    public double getCoinAmount() {
        return getAssetAmount(ASSET_COIN);
    }

    public double getTicketAmount() {
        return getAssetAmount(ASSET_TICKET);
    }

    private double getAssetAmount(String assetName) {
        List<AssetStock> stocks = assetStocks.getValue();
        if (stocks != null) {
            for (AssetStock stock : stocks) {
                if (stock != null && assetName.equals(stock.mAssetName)) {
                    return stock.mAssetAmount;
                }
            }
        }
        return 0;
    }

    public boolean isRetryableCode(int code) {
        return code == CODE_REQUEST_FAIL;
    }

    /**
     * Requests the user's assets and withdraw records, and publishes them.
     */
    public void queryAssetInfo() {
        queryAssetInfo(null);
    }

    private void queryAssetInfo(final ResultCallback<List<AssetStock>> callback) {
        RichOXWithdraw.getInstance().requestAssetInfo(getContext(), STRATEGY_ID, new WithdrawCallback<AssetInfo>() {
            @Override
            public void onSuccess(AssetInfo assetInfo) {
                LogUtil2.debug(TAG, "queryAssetInfo onSuccess");
                if (assetInfo != null) {
                    if (assetInfo.getAssetStocks() != null) {
                        assetStocks.postValue(assetInfo.getAssetStocks());
                    }
                    if (assetInfo.getWithdrawRecords() != null) {
                        withdrawRecords.postValue(assetInfo.getWithdrawRecords());
                    }
                }
                if (callback != null) {
                    callback.onSuccess(assetInfo != null ? assetInfo.getAssetStocks() : assetStocks.getValue());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtil2.error(TAG, "queryAssetInfo onFailed, code: " + code + ", message: " + message);
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }
        });
    }

    /**
     * Tasks changed (an offer was rewarded): refresh the assets they pay.
     */
    public void refreshTasks() {
        queryAssetInfo();
    }

    public void doMission2(Context context, String missionId, ResultCallback<MissionResult> callback) {
        doMissionWithAmount(context, missionId, 0, callback);
    }

    public void doMissionWithAmount(Context context, final String missionId, double prizeAmount,
                                    final ResultCallback<MissionResult> callback) {
        LogUtil2.debug(TAG, "doMission, missionId: " + missionId + ", prizeAmount: " + prizeAmount);
        RichOXWithdraw.getInstance().doMission(context, STRATEGY_ID, missionId, prizeAmount, new WithdrawCallback<MissionResult>() {
            @Override
            public void onSuccess(MissionResult missionResult) {
                LogUtil2.debug(TAG, "doMission onSuccess, missionId: " + missionId);
                queryAssetInfo();
                if (callback != null) {
                    callback.onSuccess(missionResult);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtil2.error(TAG, "doMission onFailed, missionId: " + missionId + ", code: " + code + ", message: " + message);
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }
        });
    }

    /**
     * Progress of the given tasks (task ids joined by ',').
     */
    public void queryAssetProcess(String taskIds, final ResultCallback<AssetProcessInfo> callback) {
        RichOXWithdraw.getInstance().queryAssetProcess(getContext(), STRATEGY_ID, taskIds, new WithdrawCallback<AssetProcessInfo>() {
            @Override
            public void onSuccess(AssetProcessInfo assetProcessInfo) {
                callback.onSuccess(assetProcessInfo);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtil2.error(TAG, "queryAssetProcess onFailed, code: " + code + ", message: " + message);
                callback.onFailed(code, message);
            }
        });
    }

    /**
     * Exchanges originAmount coins or tickets through the exchange task.
     */
    public void exchangeAsset2(final String taskId, final int originAmount, final ResultCallback<TransformResult> callback) {
        doMissionWithAmount(getContext(), taskId, originAmount, new ResultCallback<MissionResult>() {
            @Override
            public void onSuccess(MissionResult result) {
                callback.onSuccess(new TransformResult(taskId, originAmount, result));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Withdraws through the mission; answers the user's assets after it.
     */
    public void globalWithdraw2(Context context, final String missionId, GlobalWithdrawInfo info,
                                final ResultCallback<List<AssetStock>> callback) {
        RichOXWithdraw.getInstance().globalWithdraw(context, STRATEGY_ID, missionId, info, new WithdrawCallback<WithdrawResult>() {
            @Override
            public void onSuccess(WithdrawResult withdrawResult) {
                LogUtil2.debug(TAG, "globalWithdraw onSuccess, missionId: " + missionId);
                queryAssetInfo(new ResultCallback<List<AssetStock>>() {
                    @Override
                    public void onSuccess(List<AssetStock> stocks) {
                        callback.onSuccess(stocks);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        callback.onSuccess(assetStocks.getValue());
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtil2.error(TAG, "globalWithdraw onFailed, code: " + code + ", message: " + message);
                callback.onFailed(code, message);
            }
        });
    }

    public void getUserData2(String key, final ResultCallback<UserData> callback) {
        ToolKits.getInstance().getUserData(getContext(), key, new GetUserDataListener() {
            @Override
            public void onFinish(UserDataResponse response) {
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailed(response != null ? response.getCode() : CODE_REQUEST_FAIL,
                            response != null ? response.getMessage() : "");
                }
            }
        });
    }

    public void saveUserData2(String key, String value, final ResultCallback<Boolean> callback) {
        ToolKits.getInstance().saveUserData(getContext(), key, value, new SaveUserDataListener() {
            @Override
            public void onFinish(boolean success) {
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailed(CODE_REQUEST_FAIL, "saveUserData failed");
                }
            }
        });
    }

    public void bindSnsAccount(String snsType, String snsId, String token, final ResultCallback<RichOXUser> callback) {
        RichOXUserManager.getInstance().bindSnsAccount(getContext(), snsType, snsId, token, new RichOXUserManager.UserListener() {
            @Override
            public void onSuccess(RichOXUser user) {
                callback.onSuccess(user);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    /**
     * The email of the Google account bound to the kept RichOX user.
     */
    public void requestUserEmail(Context context, String accountId, final ResultCallback<String> callback) {
        RichOXUser user = RichOXUserManager.getInstance().getUser(context);
        LogUtil2.debug(TAG, "requestUserEmail, accountId: " + accountId + ", user: " + user);
        if (user != null && user.getGoogleInfo() != null) {
            callback.onSuccess(user.getGoogleInfo().getEmail());
        } else {
            callback.onFailed(CODE_REQUEST_FAIL, "no email");
        }
    }
}
