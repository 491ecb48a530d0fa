/*
 * A success flag plus a code, description, message and sub-message handed back to SDK callers. It
 * can be copied from a web Response or assembled with chainable setters, and MetaError can be
 * built from it.
 */
package com.app.meta.sdk.api.common;

import com.app.meta.sdk.core.meta.webservice.response.Response;

public class MetaResult {

    public boolean success;
    public int code;
    public String desc;
    public String message;
    public String subMessage;

    /**
     * All fields start empty, so success is false until set.
     */
    public MetaResult() {
    }

    /**
     * Only the flag is set; code stays 0 and the texts stay null.
     */
    public MetaResult(boolean success) {
        this.success = success;
    }

    /**
     * Unlike MetaError, this keeps the success flag and drops the sub-code.
     */
    public MetaResult(Response<?> response) {
        this.success = response.isSuccess();
        this.code = response.getCode();
        this.desc = response.getDesc();
        this.message = response.getMessage();
        this.subMessage = response.getSubMessage();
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

    public String getSubMessage() {
        return subMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Each setter returns this, e.g. new MetaResult(false).setCode(1).setMessage("x").
     */
    public MetaResult setCode(int code) {
        this.code = code;
        return this;
    }

    public MetaResult setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public MetaResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public MetaResult setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    public MetaResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "MetaResult{" +
                "mSuccess=" + success +
                ", mCode=" + code +
                ", mDesc='" + desc + '\'' +
                ", mMessage='" + message + '\'' +
                ", mSubMessage='" + subMessage + '\'' +
                '}';
    }

}
