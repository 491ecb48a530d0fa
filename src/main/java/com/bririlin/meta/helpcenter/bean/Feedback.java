package com.bririlin.meta.helpcenter.bean;

import java.io.Serializable;

/**
 * 打开帮助中心时附带的反馈信息，mExtraInfo 附加在邮件内容后
 */
public class Feedback implements Serializable {

    public String mType;
    public String mExtraInfo;

    public Feedback(String type, String extraInfo) {
        mType = type;
        mExtraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "Feedback{" +
                "mType='" + mType + '\'' +
                ", mExtraInfo='" + mExtraInfo + '\'' +
                '}';
    }
}
