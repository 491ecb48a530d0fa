/*
 * Appeal payload filled in by the caller and passed to submitAppeal, which copies each field into
 * the request JSON by hand. The @SerializedName keys are used when Gson parses the AppealRecord
 * subclass.
 */
package com.app.meta.sdk.playwell.appeal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppealSubmit implements Serializable {

    /**
     * 广告主id
     */
    @SerializedName("advertiser_id")
    public long mAdvertiserId;

    /**
     * 广告主标题
     */
    @SerializedName("advertiser_title")
    public String mAdvertiserTitle;

    /**
     * 广告主icon url
    */
    @SerializedName("advertiser_icon")
    public String mAdvertiserIcon;

    /**
     * 广告offer id
    */
    @SerializedName("offer_id")
    public long mOfferId;

    /**
     * 广告原有标题
    */
    @SerializedName("offer_name")
    public String mOfferName;

    /**
     * 问题描述
    */
    @SerializedName("problem_desc")
    public String mProblemDesc;

    /**
     * 图片 url 集合
     */
    @SerializedName("image")
    public List<String> mImageList = new ArrayList<>();
}
