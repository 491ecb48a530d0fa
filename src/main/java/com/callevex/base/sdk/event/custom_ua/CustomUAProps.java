/*
 * Property condition of a custom user-acquisition rule. matches reads the user property cached
 * through EventPropsUtil and accepts it as a boolean, as a number in a range, or as exact text,
 * trying these in that order. An empty cached value, an expired period or any exception gives
 * false.
 */
package com.callevex.base.sdk.event.custom_ua;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.event.comm.EventPropsUtil;
import com.callevex.base.sdk.util.Logger;

public class CustomUAProps {
    public final String tag = "CustomUAProps";

    @SerializedName(value = "props_name")
    private String propsName;

    @SerializedName(value = "min_value")
    private float minValue;

    @SerializedName(value = "max_value")
    private float maxValue;

    @SerializedName(value = "text_value")
    private String textValue;

    @SerializedName(value = "bool_value")
    private boolean boolValue;

    @SerializedName(value = "period")
    private long period;

    public boolean matches(Context context, long registerPassTime) {
        try {
            // 判断属性是否满足配置
            String propsValue = EventPropsUtil.getPropValue(context, propsName);
            Logger.debug(tag, "propsName: " + propsName + ", propsValue: " + propsValue);
            if (TextUtils.isEmpty(propsValue)) {
                return false;
            }
            // 已经注册的时间超过配置的时间，说明这段时间无效
            if (period > 0 && registerPassTime > period) {
                Logger.error(tag, "registerPassTime > period");
                return false;
            }

            // 布尔类型
            if ((propsValue.equals("true") || propsValue.equals("false"))
                    && boolValue == Boolean.parseBoolean(propsValue)) {
                // Reached only for the literal strings "true" and "false". Because bool_value
                // defaults to false when absent, a cached "false" also matches a config that sets
                // only a range or text.
                Logger.debug(tag, "isMatch Bool Props" + ", propsName: " + propsName + ", propsValue: " + propsValue);
                return true;
            }

            // 数值类型
            Float value = null;
            try {
                value = Float.parseFloat(propsValue);
            } catch (Exception | Error e) {
                Logger.debug(tag, "parseFloat fail: " + propsValue);
            }
            // The range is inclusive: min 1 and max 10 accept "7" and "10", but "11" falls through
            // to the text check. With no min or max configured, both are 0, so only a value of 0
            // passes here.
            if (value != null && value >= minValue && value <= maxValue) {
                Logger.debug(tag, "isMatch Number Props" + ", propsName: " + propsName + ", propsValue: " + value);
                return true;
            }

            // 文本
            if (TextUtils.equals(textValue, propsValue)) {
                // Text matches only on exact, case-sensitive equality with text_value.
                Logger.debug(tag, "isMatch Text Props" + ", propsName: " + propsName + ", propsValue: " + propsValue);
                return true;
            }
            return false;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String toString() {
        return "CustomUAProps{" +
                "TAG='" + tag + '\'' +
                ", mPropsName='" + propsName + '\'' +
                ", mMinValue=" + minValue +
                ", mMaxValue=" + maxValue +
                ", mTextValue='" + textValue + '\'' +
                ", mBoolValue=" + boolValue +
                ", mPeriod=" + period +
                '}';
    }
}
