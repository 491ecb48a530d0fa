/*
 * Fetches the asset from the server asynchronously and reports back through AssetCallback with a
 * MetaAssetResponse. It posts an empty JSON body through the AssetService supplied by
 * MetaServiceManager. A missing service, a transport failure or an unusable reply each become a
 * freshly built empty response, so a non-null callback never receives null. Only a reply that is
 * successful and carries data is passed through.
 */
package com.app.meta.sdk.core.meta.asset;

import android.content.Context;

import com.app.meta.sdk.core.meta.webservice.MetaServiceManager;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.util.LogUtil;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetManager {

    public interface AssetCallback {
        void onFinish(MetaAssetResponse assetResponse);
    }


    /**
     * Fetch the asset.
     */
    public static void requestAsset(Context context, AssetCallback callback) {
        // No fields are sent, so the body is the empty object {}.
        JSONObject json = new JSONObject();
        LogUtil.d("MetaAssetManagerImpl", "requestAsset: request: " + json.toString());
        RequestBody metaAssetRequest = RequestBody.create(WebServiceConstants.MEDIA_TYPE, json.toString());
        AssetService service = MetaServiceManager.Companion.getAssetService();
        // With no service, the callback runs synchronously before this method returns. The
        // response gets only a message and is not marked with setFail.
        if (service == null) {
            if (callback != null) {
                MetaAssetResponse assetResponse = MetaAssetResponse.empty();
                assetResponse.setMessage("AssetService is null");
                callback.onFinish(assetResponse);
            }
            return;
        }
        service.fetchAsset(metaAssetRequest).enqueue(new Callback<MetaAssetResponse>() {
            @Override
            public void onResponse(Call<MetaAssetResponse> call,
                    Response<MetaAssetResponse> response) {
                LogUtil.d("MetaAssetManagerImpl", "requestAsset: onResponse");
                MetaAssetResponse assetResponse = response.body();
                // Three cases count as failure: no parsed body, a body whose isSuccess is false,
                // or a body with no data. In each case the server's own message and code are
                // dropped in favour of an empty response marked failed.
                if (assetResponse == null || !assetResponse.isSuccess()
                        || assetResponse.getData() == null) {
                    LogUtil.e("MetaAssetManagerImpl", "requestAsset, assetResponse is null");
                    if (callback != null) {
                        MetaAssetResponse empty = MetaAssetResponse.empty();
                        empty.setFail();
                        callback.onFinish(empty);
                    }
                } else {
                    LogUtil.d("MetaAssetManagerImpl", "requestAsset, assetResponse is: " + assetResponse);
                    if (callback != null) {
                        callback.onFinish(assetResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MetaAssetResponse> call,
                    Throwable t) {
                LogUtil.d("MetaAssetManagerImpl", "requestAsset: onFailure");
                // The transport error is only printed. Unlike the null-service path, the callback
                // gets no message from it.
                t.printStackTrace();
                if (callback != null) {
                    MetaAssetResponse empty = MetaAssetResponse.empty();
                    empty.setFail();
                    callback.onFinish(empty);
                }
            }
        });
    }
}
