package com.bririlin.meta.helpcenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 问题的一个步骤：提示和是/否两个按钮
 */
public class QuestionAction implements Serializable {

    @SerializedName("id")
    public String mId;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("positive")
    public Action mPositive;

    @SerializedName("opposite")
    public Action mOpposite;
}
