/*
 * Extends MetaResult with the login type and a list of exchange asset records. Both setters return
 * this so calls can be chained, as in new LoginResult(true).setType("account").
 */
package com.app.meta.sdk.ui.login;

import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;

import java.util.List;

/**
 * 登录结果
 */
public class LoginResult extends MetaResult {
    public String mType;
    public List<PlayWellUserInfo.ExchangeAssetInfo> mExchangeAssetInfoList;

    public LoginResult() {
    }

    public LoginResult(boolean success) {
        super(success);
    }

    /**
     * Copies success, code, desc, message and subMessage from the given result; the type and the
     * asset list stay null until set.
     */
    public LoginResult(MetaResult result) {
        setSuccess(result.isSuccess());
        setCode(result.getCode());
        setDesc(result.getDesc());
        setMessage(result.getMessage());
        setSubMessage(result.getSubMessage());
    }

    /**
     * 兑换流水列表
     *
     * @return 兑换流水列表
     */
    public List<PlayWellUserInfo.ExchangeAssetInfo> getExchangeAssetInfoList() {
        return mExchangeAssetInfoList;
    }

    /**
     * 登录方式
     *
     * @return 登录方式
     */
    public String getType() {
        return mType;
    }

    public LoginResult setExchangeAssetInfoList(List<PlayWellUserInfo.ExchangeAssetInfo> exchangeAssetInfoList) {
        mExchangeAssetInfoList = exchangeAssetInfoList;
        return this;
    }

    public LoginResult setType(String type) {
        this.mType = type;
        return this;
    }

    @Override
    public String toString() {
        // The subclass fields are appended directly after the parent's string with no separator.
        return super.toString() + "LoginResult{" +
                "mType='" + mType + '\'' +
                ", mExchangeAssetInfoList=" + mExchangeAssetInfoList +
                '}';
    }
}
