/*
 * Carries an error as a code, sub-code, message, sub-message and description. These are filled
 * from a web Response, an ErrorTip, a MetaResult, or JSON via Gson. Setters return this for
 * chaining, and fromJson and toJson give a JSON round trip under the serialized key names.
 */
package com.app.meta.sdk.api.common;

import android.text.TextUtils;

import com.app.meta.sdk.core.meta.webservice.response.Response;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MetaError {

    @SerializedName("code")
    private int code;
    @SerializedName("sub_code")
    private int subCode;
    @SerializedName("message")
    private String message;
    @SerializedName("sub_message")
    private String subMessage;
    @SerializedName("desc")
    private String desc;

    public MetaError() {
    }

    public MetaError(Response<?> response) {
        this.code = response.getCode();
        this.subCode = response.getSubCode();
        this.message = response.getMessage();
        this.subMessage = response.getSubMessage();
        this.desc = response.getDesc();
    }

    /**
     * The ErrorTip's title becomes the message, while subCode and subMessage stay at 0 and null.
     * Its getters return "" for null, so message and desc are never null here.
     */
    public MetaError(ErrorTip errorTip) {
        this.code = errorTip.getCode();
        this.message = errorTip.getTitle();
        this.desc = errorTip.getDesc();
    }

    /**
     * MetaResult has no sub-code, so subCode stays 0.
     */
    public MetaError(MetaResult result) {
        this.code = result.getCode();
        this.message = result.getMessage();
        this.subMessage = result.getSubMessage();
        this.desc = result.getDesc();
    }

    /**
     * Never throws. Empty or null input and parse failures both return a MetaError whose desc
     * explains the failure and whose code stays 0.
     */
    public static MetaError fromJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                return gson.fromJson(json, MetaError.class);
            } else {
                return new MetaError().setDesc("Parse json failed: empty json");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            return new MetaError().setDesc("Parse json failed: " + e.getMessage());
        }
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return message;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public MetaError setCode(int code) {
        this.code = code;
        return this;
    }

    public MetaError setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public MetaError setMessage(String message) {
        this.message = message;
        return this;
    }

    public MetaError setSubCode(int subCode) {
        this.subCode = subCode;
        return this;
    }

    public MetaError setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    /**
     * Returns null only when serialization throws, so callers must handle that case.
     */
    public String toJson() {
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "MetaError{" +
                "mCode=" + code +
                ", mSubCode=" + subCode +
                ", mMessage='" + message + '\'' +
                ", mSubMessage='" + subMessage + '\'' +
                ", mDesc='" + desc + '\'' +
                '}';
    }

}
