/*
 * Gson-mapped creative holding id, title, description and image strings, all read-only.
 * CreativeLibrary finds and filters entries by getId, and CreativeManager returns one chosen
 * entry.
 */
package com.callevex.base.sdk.onesignal.creative;

import com.google.gson.annotations.SerializedName;

public class Creative {

    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("image")
    private String mImage;

    public String getDesc() {
        return mDesc;
    }

    /**
     * Lookups compare this with TextUtils.equals, so a null id only matches a null lookup id.
     */
    public String getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "OSCreative{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mImage='" + mImage + '\'' +
                '}';
    }
}
