package com.bririlin.meta.helpcenter.bean;

import java.io.Serializable;

/**
 * 帮助中心的帮助数据（初始化时设置的 help data）
 */
public class HelpInfo implements Serializable {

    public String mHelpData;
}
