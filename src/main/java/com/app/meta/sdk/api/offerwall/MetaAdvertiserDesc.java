/*
 * Gson-mapped holder for an advertiser's detail_description text, which starts as an empty string
 * so a missing JSON key does not leave it null.
 */
package com.app.meta.sdk.api.offerwall;

import com.google.gson.annotations.SerializedName;

public final class MetaAdvertiserDesc {

    @SerializedName("detail_description")
    private String detailDescription = "";

    public final String getDetailDescription() {
        return detailDescription;
    }

    public final void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    @Override
    public String toString() {
        return "{" +
                "detailDescription=" + detailDescription +
                "}";
    }
}
