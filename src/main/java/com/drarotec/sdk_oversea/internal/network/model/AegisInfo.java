package com.drarotec.sdk_oversea.internal.network.model;

import com.google.gson.annotations.SerializedName;

public class AegisInfo {
    @SerializedName("device_id")
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "AegisInfo{deviceId='" + deviceId + "'}";
    }
}
