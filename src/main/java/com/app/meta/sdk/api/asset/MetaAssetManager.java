/*
 * Puts the core asset request behind a process-wide singleton. requestAsset logs, hands a callback
 * to the core AssetManager, and on finish routes the response to the caller's listener, either as
 * the parsed MetaAsset or as a code and message.
 */
package com.app.meta.sdk.api.asset;

import android.content.Context;

import com.app.meta.sdk.core.meta.asset.AssetManager;
import com.app.meta.sdk.core.meta.asset.AssetManager.AssetCallback;
import com.app.meta.sdk.core.meta.asset.MetaAssetResponse;
import com.app.meta.sdk.core.util.LogUtil;

public class MetaAssetManager {

    public static final MetaAssetManager instance = new MetaAssetManager();

    public final String tag = "MetaAssetManager";

    public static MetaAssetManager getInstance() {
        return instance;
    }

    /**
     * A null listener is allowed; the response is then only logged and dropped.
     */
    public void requestAsset(Context context, final RequestAssetListener listener) {
        LogUtil.d(tag, "requestAsset");
        AssetManager.requestAsset(context, new AssetCallback() {
            @Override
            public void onFinish(MetaAssetResponse response) {
                LogUtil.d(tag, "requestAsset onFinish: " + response);
                if (listener != null) {
                    // Success decides the branch, and on failure getData is never read.
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }


    public interface RequestAssetListener {

        void onSuccess(MetaAsset asset);

        void onFail(int code, String message);
    }


}
