/*
 * Gson payload of the picture upload call, holding the string read from picture_url.
 */
package com.app.meta.sdk.playwell.appeal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PictureUpload implements Serializable {
    @SerializedName("picture_url")
    public String mPictureUrl;
}
