package com.bririlin.meta.helpcenter.appeal;

import com.google.gson.annotations.SerializedName;

/**
 * 已上传图片的缓存：本地图片对应的图片 url
 */
public class UploadCache {

    @SerializedName("picture_url")
    public String pictureUrl;

    @SerializedName("upload_time")
    public long uploadTime;
}
