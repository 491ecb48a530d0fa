package com.bririlin.meta.helpcenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 问题步骤的按钮
 * type: 1 返回, 2 下一步(mNext), 3 申诉, 4 邮件, 5 权限设置, 6 术语
 */
public class Action implements Serializable {

    @SerializedName("type")
    public int mType;

    // 按钮文字
    @SerializedName("action")
    public String mAction;

    // type 为 2 时下一步的 QuestionAction id
    @SerializedName("next")
    public String mNext;
}
