/*
 * Gson model of the remote extra reward record: a list of claim timestamps, each epoch
 * milliseconds as a string.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtraRewardRemoteInfo implements Serializable {
    @SerializedName("timestamps")
    public List<String> timestamps;
}
