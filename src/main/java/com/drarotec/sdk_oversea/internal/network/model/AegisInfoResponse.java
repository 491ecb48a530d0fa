package com.drarotec.sdk_oversea.internal.network.model;

import com.google.gson.annotations.SerializedName;

public class AegisInfoResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("status")
    public int status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("reject")
    public boolean reject;

    @SerializedName("result")
    public int result;

    @SerializedName("data")
    public AegisInfo aegisInfo;

    public static AegisInfoResponse newInstance() {
        return new AegisInfoResponse();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getReject() {
        return reject;
    }

    public int getResult() {
        return result;
    }

    public AegisInfo getAegisInfo() {
        return aegisInfo;
    }

    @Override
    public String toString() {
        return "AegisInfoResponse{code=" + code + ", status=" + status + ", msg='" + msg + "', reject=" + reject
                + ", result=" + result + ", aegisInfo=" + aegisInfo + "}";
    }
}
