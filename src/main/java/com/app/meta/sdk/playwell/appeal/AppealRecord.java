/*
 * Appeal record as parsed by Gson from the records endpoint. It holds every submitted field
 * inherited from AppealSubmit, plus the review status and the server's result text.
 */
package com.app.meta.sdk.playwell.appeal;

import com.google.gson.annotations.SerializedName;

/**
 * 申诉记录
 */
public class AppealRecord extends AppealSubmit {

    /**
     * Values compared with mStatus: 0 means under review, 1 means passed and 2 means rejected.
     */
    public static final int APPEAL_STATUS_REVIEW = 0;
    public static final int APPEAL_STATUS_PASS = 1;
    public static final int APPEAL_STATUS_REJECT = 2;

    /**
     * 申诉状态
    */
    @SerializedName("status")
    public int mStatus;

    /**
     * 驳回原因
    */
    @SerializedName("result")
    public String mResult;


    /**
     * 拼接 url
     */
    public final String joinImages() {
        // Every URL is followed by a comma, including the last one, so ["a","b"] gives "a,b," and
        // an empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (mImageList.size() > 0) {
            for (String string : mImageList) {
                builder.append(string).append(",");
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "AppealRecord{" +
                "mStatus=" + mStatus +
                ", mResult=" + mResult +
                ", mAdvertiserId='" + mAdvertiserId + '\'' +
                ", mAdvertiserTitle='" + mAdvertiserTitle + '\'' +
                ", mAdvertiserIcon=" + mAdvertiserIcon +
                ", mOfferId=" + mOfferId +
                ", mOfferName=" + mOfferName +
                ", mProblemDesc=" + mProblemDesc +
                ", mImageList=" + joinImages() +
                '}';
    }
}
