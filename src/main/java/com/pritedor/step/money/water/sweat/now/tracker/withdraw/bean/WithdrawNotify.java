/*
 * Read-only holder for a withdrawal notice parsed by Gson from the enable, title and desc keys;
 * the fields are private and have no setters.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean;

import com.google.gson.annotations.SerializedName;

public class WithdrawNotify {

    @SerializedName("enable")
    private boolean enabled;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The labels in this text (mEnable, mTitle, mDesc) differ from both the field names and the
     * JSON keys.
     */
    @Override
    public String toString() {
        return "WithdrawNotify{" +
                "mEnable=" + enabled +
                ", mTitle='" + title + '\'' +
                ", mDesc='" + desc + '\'' +
                '}';
    }
}
