/*
 * Holds privilege settings that Gson maps from JSON through each field's serialized name, exposed
 * through read-only getters. The offer wall id getter prefers the server value and otherwise falls
 * back to the id given when the SDK was initialized.
 */
package com.app.meta.sdk.ui.privilege;

import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.google.gson.annotations.SerializedName;

public class Privilege {
    /**
     * Gson fills each field from the JSON key named in its annotation; a key absent from the JSON
     * leaves the Java default, false or null.
     */
    @SerializedName("enable")
    private boolean enabled;
    @SerializedName("offer_wall_id")
    private String offerWallId;
    @SerializedName("guide_image_url")
    private String guideImageUrl;
    @SerializedName("client_close_tip")
    private String clientCloseTip;
    @SerializedName("speed_img_url_1")
    private String speedImgUrl1;
    @SerializedName("speed_img_url_2")
    private String speedImgUrl2;
    @SerializedName("speed_img_url_3")
    private String speedImgUrl3;

    public String getClientCloseTip() {
        return clientCloseTip;
    }

    public String getGuideImageUrl() {
        return guideImageUrl;
    }

    /**
     * 优先使用服务器下发的 offerwallId，如果服务器没有则使用初始化时提供的
     * @return offerwallId
     */
    public String getOfferWallId() {
        // TextUtils.isEmpty is true for both null and an empty string, so an absent or blank
        // server id falls through to the init config; e.g. a server value of "" returns the
        // init-config id instead.
        if (!TextUtils.isEmpty(offerWallId))
            return offerWallId;
        else
            return MetaSDK.getInstance().getInitConfig().getOfferWallId();
    }

    public String getSpeedImgUrl_1() {
        return speedImgUrl1;
    }

    public String getSpeedImgUrl_2() {
        return speedImgUrl2;
    }
    public String getSpeedImgUrl_3() {
        return speedImgUrl3;
    }

    public boolean isEnable() {
        return enabled;
    }

    @Override
    public String toString() {
        // Prints the raw offerWallId field rather than getOfferWallId(), so an empty server value
        // shows as null or empty here, without the init-config fallback.
        return "Privilege{" +
                "mEnable=" + enabled +
                ", mOfferWallId='" + offerWallId + '\'' +
                ", mGuideImageUrl='" + guideImageUrl + '\'' +
                ", mClientCloseTip='" + clientCloseTip + '\'' +
                ", mSpeedImgUrl_1='" + speedImgUrl1 + '\'' +
                ", mSpeedImgUrl_2='" + speedImgUrl2 + '\'' +
                ", mSpeedImgUrl_3='" + speedImgUrl3 + '\'' +
                '}';
    }
}
