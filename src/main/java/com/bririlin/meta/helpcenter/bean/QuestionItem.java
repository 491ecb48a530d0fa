package com.bririlin.meta.helpcenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助中心的问题，第一个步骤为 mActionList 的第一项
 */
public class QuestionItem implements Serializable {

    @SerializedName("title")
    public String mTitle;

    @SerializedName("tag")
    public String mTag;

    @SerializedName("action_list")
    public List<QuestionAction> mActionList;
}
