/*
 * Holds the Gson-parsed withdraw configuration: a list of per-country configs, each listing payout
 * channels. getConfig finds a country first, then getChannel or getChannelByVoucherType find a
 * channel inside it. Each lookup uses a case-insensitive match and returns the first hit or null.
 * Channel carries payee field settings and display text, falls back to string resources when title
 * or desc is empty, and loads its icon with Glide. The withdraw param that WithdrawActivity reads
 * with getSerializableExtra returns a Channel, so these classes implement Serializable.
 */
package com.app.meta.sdk.richox.withdraw.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.core.util.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WithdrawConfig implements Serializable {

    /**
     * Stays null when the JSON has no "withdraw_config" key; getConfig treats null and empty
     * alike.
     */
    @SerializedName("withdraw_config")
    private List<Config> configs;

    /**
     * Returns null for an empty country, no configs or no match; for example "us" matches a config
     * whose country is "US".
     */
    public Config getConfig(String country) {
        if (configs != null && !configs.isEmpty() && !TextUtils.isEmpty(country)) {
            for (Config config : configs) {
                if (country.equalsIgnoreCase(config.getCountry())) {
                    return config;
                }
            }
        }
        return null;
    }

    public static class Config implements Serializable {

        @SerializedName("country")
        private String country;
        @SerializedName("withdraw_list")
        private List<Channel> withdrawList;

        /**
         * The argument is the receiver of equalsIgnoreCase, so it has to be non-null whenever the
         * list has channels; an empty or missing list returns null without touching it.
         */
        public Channel getChannel(String name) {
            if (hasChannel()) {
                for (Channel channel : withdrawList) {
                    if (name.equalsIgnoreCase(channel.getName())) {
                        return channel;
                    }
                }
            }
            return null;
        }

        /**
         * Same scan as getChannel but keyed on voucher_type, with the same non-null rule for the
         * argument.
         */
        public Channel getChannelByVoucherType(String voucherType) {
            if (hasChannel()) {
                for (Channel channel : withdrawList) {
                    if (voucherType.equalsIgnoreCase(channel.getVoucherType())) {
                        return channel;
                    }
                }
            }
            return null;
        }

        public String getCountry() {
            return country;
        }

        public boolean hasChannel() {
            return withdrawList != null && !withdrawList.isEmpty();
        }
    }

    public static class Channel implements Serializable {

        /**
         * A fixed serialVersionUID keeps serialized Channel objects readable after compatible
         * class changes.
         */
        private static final long serialVersionUID = 1L;

        public static final String DEFAULT_VALUE = "default";

        /**
         * The JSON key "channel" holds the identifier that getChannel matches, while the key
         * "name" maps to showName, the text shown to users.
         */
        @SerializedName("channel")
        private String name;
        @SerializedName("type")
        private String type;
        /**
         * giftCard类型
         */
        @SerializedName("voucher_type")
        private String voucherType;
        /**
         * 收款人信息.email\giftCard发送到的支持电子邮件地址或手机号码等；空为null
         */
        @SerializedName("pee_account")
        private String peeAccount;
        /**
         * 收款人信息.email等二次确认；空为null
         */
        @SerializedName("pee_account_confirm")
        private String peeAccountConfirm;
        /**
         * 正则验证.收款人信息.email等正则验证；空为null
         */
        @SerializedName("pee_account_regular")
        private String regular;
        /**
         * 收款人信息.收货人名字（单个名字）
         */
        @SerializedName("pee_name")
        private String peeName;
        /**
         * 收款人信息.收货人名
         */
        @SerializedName("pee_first_name")
        private String peeFirstName;
        /**
         * 收款人信息.收货人的中间名
         */
        @SerializedName("pee_middle_name")
        private String peeMiddleName;
        /**
         * 收款人信息.收货人的姓
         */
        @SerializedName("pee_last_name")
        private String peeLastName;
        /**
         * 收款人信息补充信息
         */
        @SerializedName("pee_extend_info")
        private String peeExtendInfo;
        /**
         * 用户手机号信息标识
         */
        @SerializedName("pee_pay_mark")
        private String peePayMark;
        /**
         * Display name used in the bold confirm text and in the default description.
         */
        @SerializedName("name")
        private String showName;
        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;

        /**
         * Looks the channel up in the manager's current config; a missing config or channel passes
         * null, which leaves only the default icon as the placeholder.
         */
        public static void showIcon(Context context, ImageView imageView, String channel) {
            Config config = RichOXWithdrawManager.getInstance().getWithdrawConfig();
            Channel instance = null;
            if (config != null) {
                instance = config.getChannel(channel);
            }
            showIcon(context, imageView, instance);
        }

        /**
         * A null channel loads an empty URL; the default drawable is set as the placeholder, so it
         * shows while the request is pending.
         */
        public static void showIcon(Context context, ImageView imageView, Channel channel) {
            String url = "";
            if (channel != null) {
                url = channel.getIcon();
            }
            LogUtil.d("WithdrawConfig", "showIcon, channel: " + (channel != null ? channel.getName() : "") + ", icon: " + url);
            RequestBuilder<Drawable> builder = Glide.with(context).load(url);
            ((RequestBuilder) builder.placeholder(getDefaultIcon())).into(imageView);
        }

        public static int getDefaultIcon() {
            return DrawableIds.meta_sdk_richox_withdraw_channel_default_icon;
        }

        public String getButton(Context context) {
            return context.getString(StringRes.meta_sdk_comm_next);
        }

        /**
         * A configured desc wins; otherwise the giftcard template is filled with the coin amount,
         * reward name, cash amount and the param's channel display name, in that order.
         */
        public String getDesc(Context context, RichOXWithdrawManager.WithdrawParam param) {
            if (!TextUtils.isEmpty(desc)) {
                return desc;
            }
            String name = param.getWithdrawChannel().getShowName();
            String coin = context.getString(StringRes.meta_sdk_comm_rewards_name);
            String amount = param.getCashAmountString();
            String coinAmount = param.getCoinAmountString();
            return context.getString(StringRes.meta_sdk_withdraw_desc_giftcard, coinAmount, coin, amount, name);
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPeeAccount() {
            return peeAccount;
        }

        public String getPeeAccountConfirm() {
            return peeAccountConfirm;
        }

        public String getPeeExtendInfo() {
            return peeExtendInfo;
        }

        public String getPeeFirstName() {
            return peeFirstName;
        }

        public String getPeeLastName() {
            return peeLastName;
        }

        public String getPeeMiddleName() {
            return peeMiddleName;
        }

        public String getPeeName() {
            return peeName;
        }

        public String getPeePayMark() {
            return peePayMark;
        }

        public String getRegular() {
            return regular;
        }

        public String getShowName() {
            return showName;
        }

        /**
         * A configured title wins; otherwise the giftcard title resource is returned.
         */
        public String getTitle(Context context) {
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            return context.getString(StringRes.meta_sdk_withdraw_title_giftcard);
        }

        public String getVoucherType() {
            return voucherType;
        }

        /**
         * Exact, case-sensitive comparison with "card"; a null or other type makes this false, and
         * the same holds for isCashChannel with "cash".
         */
        public boolean isCardChannel() {
            return ChannelType.Card.equals(type);
        }

        public boolean isCashChannel() {
            return ChannelType.Cash.equals(type);
        }

        @Override public String toString() {
            return "Channel{" +
                    "mChannel='" + name + '\'' +
                    ", mType='" + type + '\'' +
                    ", mVoucherType='" + voucherType + '\'' +
                    ", mPeeAccount='" + peeAccount + '\'' +
                    ", mPeeAccountConfirm='" + peeAccountConfirm + '\'' +
                    ", mRegular='" + regular + '\'' +
                    ", mPeeName='" + peeName + '\'' +
                    ", mPeeFirstName='" + peeFirstName + '\'' +
                    ", mPeeMiddleName='" + peeMiddleName + '\'' +
                    ", mPeeLastName='" + peeLastName + '\'' +
                    ", mPeeExtendInfo='" + peeExtendInfo + '\'' +
                    ", mPeePayMark='" + peePayMark + '\'' +
                    ", mName='" + showName + '\'' +
                    ", mIcon='" + icon + '\'' +
                    ", mTitle='" + title + '\'' +
                    ", mDesc='" + desc + '\'' +
                    "}";
        }
    }

    public interface ChannelName {
        String GooglePlay = "GOOGLE_PLAY";
        String Amazon = "AMAZON";
        String Paypal = "PAYPAL";
        String CarrieBilling = "CALL";
        String US_Visa = "US_VISA";
        String US_Target = "US_TARGET";
        String US_Walmart = "US_WALMART";
        String BankTransfer = "BANK";
        String Pagsmile = "PAGSMILE";
        String Ovo = "OVO";
        String Dana = "DANA";
        String Tremendous_Visa = "TREMENDOUS_VISA";
        String Tremendous_Amazon = "TREMENDOUS_AMAZON";
        String Tremendous_Target = "TREMENDOUS_TARGET";
        String Tremendous_Walmart = "TREMENDOUS_WALMART";
        String Tremendous_Subway = "TREMENDOUS_SUBWAY";
        String Tremendous_GooglePlay = "TREMENDOUS_GOOGLE_PLAY";
        String Tremendous_PayPal = "TREMENDOUS_PAYPAL";
        String Tremendous_Sephora = "TREMENDOUS_SEPHORA";
        String Tremendous_Starbucks = "TREMENDOUS_STARBUCKS";

        /**
         * True for both the plain and the Tremendous PayPal identifiers; unlike getChannel, this
         * comparison is case-sensitive.
         */
        static boolean isPayPal(String name) {
            return Paypal.equals(name) || Tremendous_PayPal.equals(name);
        }
    }

    /**
     * Values the Channel type field is compared against exactly by isCardChannel and
     * isCashChannel.
     */
    public interface ChannelType {
        String Card = "card";
        String Cash = "cash";
    }
}
