package com.app.meta.sdk.richox.toolkits.userdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A value the user saved on the server under a key, with when it was last updated and the server's time.
 */
public class UserData implements Serializable {

    @SerializedName("value")
    private String value;

    @SerializedName("update_time")
    private long updateTime;

    @SerializedName("server_time")
    private long serverTime;

    public String getValue() {
        return value;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "mValue='" + value + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mServerTime=" + serverTime +
                '}';
    }
}
