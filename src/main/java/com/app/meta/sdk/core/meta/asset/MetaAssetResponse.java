/*
 * Response carrying a MetaAsset. empty() builds a blank instance that is used on error paths.
 */
package com.app.meta.sdk.core.meta.asset;

import com.app.meta.sdk.api.asset.MetaAsset;
import com.app.meta.sdk.core.meta.webservice.response.Response;

public class MetaAssetResponse extends Response<MetaAsset> {

    public static MetaAssetResponse empty() {
        return new MetaAssetResponse();
    }
}
