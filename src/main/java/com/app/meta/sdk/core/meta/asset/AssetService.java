/*
 * Retrofit definition of the POST endpoint that returns the asset, parsed as a MetaAssetResponse.
 */
package com.app.meta.sdk.core.meta.asset;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AssetService {

    @POST("api/v1/user/get_asset")
    Call<MetaAssetResponse> fetchAsset(@Body RequestBody metaAssetRequest);
}
