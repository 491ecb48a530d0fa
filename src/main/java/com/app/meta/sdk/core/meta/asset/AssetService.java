package com.app.meta.sdk.core.meta.asset;

import okhttp3.RequestBody;

import retrofit2.b;
import retrofit2.http.a;
import retrofit2.http.o;

public interface AssetService {

    @o("api/v1/user/get_asset")
    b<MetaAssetResponse> fetchAsset(@a RequestBody metaAssetRequest);
}
