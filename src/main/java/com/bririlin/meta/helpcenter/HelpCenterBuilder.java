package com.bririlin.meta.helpcenter;

import java.util.List;

/**
 * 帮助中心的初始化配置
 */
public class HelpCenterBuilder {

    public String email;
    public String subject;
    public String emailFooter;
    public String helpData;
    public List<?> terminologyList;

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }

    public String getEmailFooter() {
        return emailFooter;
    }

    public String getHelpData() {
        return helpData;
    }

    public List<?> getTerminologyList() {
        return terminologyList;
    }

    @Override
    public String toString() {
        return "HelpCenterBuilder{" +
                "email='" + email + '\'' +
                ", subject='" + subject + '\'' +
                ", helpData='" + helpData + '\'' +
                ", terminologyList=" + terminologyList +
                '}';
    }

    public static class Builder {

        public final HelpCenterBuilder builder = new HelpCenterBuilder();

        public Builder setEmail(String email) {
            builder.email = email;
            return this;
        }

        public Builder setSubject(String subject) {
            builder.subject = subject;
            return this;
        }

        public Builder setEmailFooter(String emailFooter) {
            builder.emailFooter = emailFooter;
            return this;
        }

        public Builder setHelpData(String helpData) {
            builder.helpData = helpData;
            return this;
        }

        public Builder setTerminologyList(List<?> terminologyList) {
            builder.terminologyList = terminologyList;
            return this;
        }

        public HelpCenterBuilder build() {
            return builder;
        }
    }
}
