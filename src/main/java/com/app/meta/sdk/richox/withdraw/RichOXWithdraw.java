package com.app.meta.sdk.richox.withdraw;

import android.content.Context;

import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.meta.webservice.response.Response;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.RichOXService;
import com.app.meta.sdk.richox.withdraw.model.AssetInfo;
import com.app.meta.sdk.richox.withdraw.model.AssetProcessInfo;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.app.meta.sdk.richox.withdraw.model.WithdrawResult;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * RichOX missions, assets and withdraw: runs the {@link WithdrawService} calls and hands the results to the callbacks.
 */
public class RichOXWithdraw {

    public final String tag = "RichOXWithdraw";

    public static final int CODE_FAIL = -1;

    public static final RichOXWithdraw instance = new RichOXWithdraw();

    public static RichOXWithdraw getInstance() {
        return instance;
    }

    /**
     * Does the mission once; amount is the prize asked for, 0 for the mission's own.
     */
    public void doMission(Context context, String strategyId, String missionId, double amount, WithdrawCallback<MissionResult> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strategy_id", strategyId);
            jsonObject.put("mission_id", missionId);
            if (amount > 0) {
                jsonObject.put("prize_amount", amount);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(tag, "doMission, request: " + jsonObject);

        WithdrawService service = RichOXService.getInstance().getWithdrawService();
        if (service == null) {
            callbackServiceNull(callback);
            return;
        }
        enqueue("doMission", service.doMission(toBody(jsonObject)), callback);
    }

    /**
     * How often each of the missions (ids joined by ',') has been done.
     */
    public void queryAssetProcess(Context context, String strategyId, String missionIds, WithdrawCallback<AssetProcessInfo> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strategy_id", strategyId);
            jsonObject.put("mission_ids", missionIds);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(tag, "queryAssetProcess, request: " + jsonObject);

        WithdrawService service = RichOXService.getInstance().getWithdrawService();
        if (service == null) {
            callbackServiceNull(callback);
            return;
        }
        enqueue("queryAssetProcess", service.queryAssetProcess(toBody(jsonObject)), callback);
    }

    public void requestAssetInfo(Context context, String strategyId, WithdrawCallback<AssetInfo> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strategy_id", strategyId);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(tag, "requestAssetInfo, request: " + jsonObject);

        WithdrawService service = RichOXService.getInstance().getWithdrawService();
        if (service == null) {
            callbackServiceNull(callback);
            return;
        }
        enqueue("requestAssetInfo", service.getAssetInfo(toBody(jsonObject)), callback);
    }

    public void globalWithdraw(Context context, String strategyId, String missionId, GlobalWithdrawInfo info, WithdrawCallback<WithdrawResult> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strategy_id", strategyId);
            jsonObject.put("mission_id", missionId);
            if (info != null) {
                jsonObject.put("wallet_channel", info.getWalletChannel());
                jsonObject.put("payee_account", info.getPayeeAccount());
                jsonObject.put("payee_name", info.getPayeeName());
                jsonObject.put("payee_first_name", info.getPayeeFirstName());
                jsonObject.put("payee_middle_name", info.getPayeeMiddleName());
                jsonObject.put("payee_last_name", info.getPayeeLastName());
                jsonObject.put("extended_info", info.getExtendedInfo());
                jsonObject.put("pay_remark", info.getPayRemark());
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(tag, "globalWithdraw, request: " + jsonObject);

        WithdrawService service = RichOXService.getInstance().getWithdrawService();
        if (service == null) {
            callbackServiceNull(callback);
            return;
        }
        enqueue("globalWithdraw", service.globalWithdraw(toBody(jsonObject)), callback);
    }

    /**
     * Withdraws to a gift card (voucher) of the given type and sku.
     */
    public void voucher(Context context, String strategyId, String missionId, String voucherType, String skuId,
                        String payeeAccount, String payeeName, final VoucherListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strategy_id", strategyId);
            jsonObject.put("mission_id", missionId);
            jsonObject.put("voucher_type", voucherType);
            jsonObject.put("sku_id", skuId);
            jsonObject.put("payee_account", payeeAccount);
            jsonObject.put("payee_name", payeeName);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(tag, "voucher, request: " + jsonObject);

        WithdrawService service = RichOXService.getInstance().getWithdrawService();
        if (service == null) {
            if (listener != null) {
                NoDataResponse response = NoDataResponse.NULL();
                response.setMessage("WithdrawService is null");
                listener.onFinish(response);
            }
            return;
        }
        service.voucher(toBody(jsonObject)).enqueue(new Callback<NoDataResponse>() {
            @Override
            public void onResponse(Call<NoDataResponse> call, retrofit2.Response<NoDataResponse> response) {
                NoDataResponse noDataResponse = response.body();
                LogUtil.d(tag, "voucher, onResponse: " + noDataResponse);
                if (noDataResponse == null) {
                    noDataResponse = NoDataResponse.NULL();
                    noDataResponse.setMessage("http code: " + response.code());
                }
                if (listener != null) {
                    listener.onFinish(noDataResponse);
                }
            }

            @Override
            public void onFailure(Call<NoDataResponse> call, Throwable t) {
                LogUtil.e(tag, "voucher, onFailure");
                t.printStackTrace();
                NoDataResponse noDataResponse = NoDataResponse.NULL();
                noDataResponse.setException(t);
                if (listener != null) {
                    listener.onFinish(noDataResponse);
                }
            }
        });
    }

    public static RequestBody toBody(JSONObject jsonObject) {
        return RequestBody.create(WebServiceConstants.MEDIA_TYPE_JSON, jsonObject.toString());
    }

    public final <T> void callbackServiceNull(WithdrawCallback<T> callback) {
        LogUtil.e(tag, "WithdrawService is null");
        if (callback != null) {
            callback.onFailed(CODE_FAIL, "WithdrawService is null");
        }
    }

    public final <T> void enqueue(final String name, Call<Response<T>> call, final WithdrawCallback<T> callback) {
        call.enqueue(new Callback<Response<T>>() {
            @Override
            public void onResponse(Call<Response<T>> call, retrofit2.Response<Response<T>> response) {
                Response<T> body = response.body();
                LogUtil.d(tag, name + ", onResponse: " + body);
                if (callback == null) {
                    return;
                }
                if (body != null && body.isSuccess()) {
                    callback.onSuccess(body.getData());
                } else if (body != null) {
                    callback.onFailed(body.getCode(), body.getMessage());
                } else {
                    callback.onFailed(CODE_FAIL, "http code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Response<T>> call, Throwable t) {
                LogUtil.e(tag, name + ", onFailure");
                t.printStackTrace();
                if (callback != null) {
                    callback.onFailed(CODE_FAIL, t.getMessage());
                }
            }
        });
    }

    public interface VoucherListener {
        void onFinish(NoDataResponse response);
    }
}
