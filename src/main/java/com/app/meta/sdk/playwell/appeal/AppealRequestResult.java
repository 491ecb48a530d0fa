/*
 * One page of appeal records: the overall total, the number in this page and the records
 * themselves.
 */
package com.app.meta.sdk.playwell.appeal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppealRequestResult implements Serializable {

    @SerializedName("total_count")
    public int mTotalCount;

    @SerializedName("count")
    public int mCount;

    @SerializedName("list")
    public List<AppealRecord> mRecords;
}
