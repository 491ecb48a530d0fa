package com.app.meta.sdk.richox.withdraw.model;

import java.io.Serializable;

/**
 * Payee information of a global (cash) withdraw, built with {@link Builder}.
 */
public class GlobalWithdrawInfo implements Serializable {

    private final String walletChannel;
    private final String payeeAccount;
    private final String payeeName;
    private final String payeeFirstName;
    private final String payeeMiddleName;
    private final String payeeLastName;
    private final String extendedInfo;
    private final String payRemark;

    private GlobalWithdrawInfo(Builder builder) {
        walletChannel = builder.mWalletChannel;
        payeeAccount = builder.mPayeeAccount;
        payeeName = builder.mPayeeName;
        payeeFirstName = builder.mPayeeFirstName;
        payeeMiddleName = builder.mPayeeMiddleName;
        payeeLastName = builder.mPayeeLastName;
        extendedInfo = builder.mExtendedInfo;
        payRemark = builder.mPayRemark;
    }

    public String getWalletChannel() {
        return walletChannel;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeFirstName() {
        return payeeFirstName;
    }

    public String getPayeeMiddleName() {
        return payeeMiddleName;
    }

    public String getPayeeLastName() {
        return payeeLastName;
    }

    public String getExtendedInfo() {
        return extendedInfo;
    }

    public String getPayRemark() {
        return payRemark;
    }

    @Override
    public String toString() {
        return "GlobalWithdrawInfo{" +
                "mWalletChannel='" + walletChannel + '\'' +
                ", mPayeeAccount='" + payeeAccount + '\'' +
                ", mPayeeName='" + payeeName + '\'' +
                ", mPayeeFirstName='" + payeeFirstName + '\'' +
                ", mPayeeMiddleName='" + payeeMiddleName + '\'' +
                ", mPayeeLastName='" + payeeLastName + '\'' +
                ", mExtendedInfo='" + extendedInfo + '\'' +
                ", mPayRemark='" + payRemark + '\'' +
                '}';
    }

    public static class Builder {
        public String mWalletChannel;
        public String mPayeeAccount;
        public String mPayeeName;
        public String mPayeeFirstName;
        public String mPayeeMiddleName;
        public String mPayeeLastName;
        public String mExtendedInfo;
        public String mPayRemark;

        public Builder setWalletChannel(String walletChannel) {
            mWalletChannel = walletChannel;
            return this;
        }

        public Builder setPayeeAccount(String payeeAccount) {
            mPayeeAccount = payeeAccount;
            return this;
        }

        public Builder setPayeeName(String payeeName) {
            mPayeeName = payeeName;
            return this;
        }

        public Builder setPayeeFirstName(String payeeFirstName) {
            mPayeeFirstName = payeeFirstName;
            return this;
        }

        public Builder setPayeeMiddleName(String payeeMiddleName) {
            mPayeeMiddleName = payeeMiddleName;
            return this;
        }

        public Builder setPayeeLastName(String payeeLastName) {
            mPayeeLastName = payeeLastName;
            return this;
        }

        public Builder setPayRemark(String payRemark) {
            mPayRemark = payRemark;
            return this;
        }

        public GlobalWithdrawInfo build() {
            return new GlobalWithdrawInfo(this);
        }
    }
}
