/*
 * Gson model with a single float read from the "total_value" JSON key, which stays 0 when the key
 * is absent.
 */
package com.app.meta.sdk.api.user;

import com.google.gson.annotations.SerializedName;

public final class MetaUserValue {

    @SerializedName("total_value")
    private float value;

    public final float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "MetaUserValue{" +
                "value=" + value +
                '}';
    }
}
