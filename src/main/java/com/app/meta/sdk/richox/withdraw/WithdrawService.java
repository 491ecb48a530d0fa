package com.app.meta.sdk.richox.withdraw;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.meta.webservice.response.Response;
import com.app.meta.sdk.richox.withdraw.model.AssetInfo;
import com.app.meta.sdk.richox.withdraw.model.AssetProcessInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.app.meta.sdk.richox.withdraw.model.WithdrawResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * api "rox/v1" + "/..." for missions, assets and withdraw
 */
public interface WithdrawService {

    @POST("rox/v1/mission/do")
    Call<Response<MissionResult>> doMission(@Body RequestBody requestBody);

    @POST("rox/v1/asset/process")
    Call<Response<AssetProcessInfo>> queryAssetProcess(@Body RequestBody requestBody);

    @POST("rox/v1/asset/info")
    Call<Response<AssetInfo>> getAssetInfo(@Body RequestBody requestBody);

    @POST("rox/v1/withdraw/global")
    Call<Response<WithdrawResult>> globalWithdraw(@Body RequestBody requestBody);

    @POST("rox/v1/withdraw/voucher")
    Call<NoDataResponse> voucher(@Body RequestBody requestBody);
}
