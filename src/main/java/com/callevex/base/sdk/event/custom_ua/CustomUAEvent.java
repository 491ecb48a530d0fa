/*
 * One condition of a custom user-acquisition rule, read by Gson: an event name with optional
 * required property values, a minimum number of past triggers, and a period after registration
 * during which the condition counts. isMatchEvent applies the period and trigger-count checks to
 * numbers the caller supplies, then matchEventProps compares the name and properties. Any
 * exception yields false.
 */
package com.callevex.base.sdk.event.custom_ua;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomUAEvent {
    public final String TAG = "CustomUAEvent";

    @SerializedName(value = "platform")
    private String mPlatform;

    @SerializedName(value = "event_name")
    private String mEventName;

    @SerializedName(value = "event_props")
    private ArrayList<EventProp> mPropList;

    @SerializedName(value = "period")
    private long mPeriod;
    @SerializedName(value = "times")
    private int mTimes;


    public String getEventName() {
        return mEventName;
    }

    /**
     * 触发的次数
     */
    public int getTimes() {
        // A missing or non-positive times value means one trigger is enough.
        return mTimes <= 0 ? 1 : mTimes;
    }

    /**
     * allEventProps：当前事件的属性
     */
    public boolean isMatchEvent(String eventName, JSONObject allEventProps,
                                int hasTriggerTimes, long registerPassTime) {
        // period is compared with registerPassTime in whatever unit the caller and the config
        // share, and a period of 0 or less disables the check. For example, period 100 with
        // registerPassTime 150 fails before any counting. A trigger count below getTimes also
        // fails.
        try {
            // 已经注册的时间超过配置的时间，说明这段时间无效
            if (mPeriod > 0 && registerPassTime > mPeriod) {
                Logger.error("CustomUAEvent", "registerPassTime > period");
                return false;
            }
            // 未达到对应的触发次数
            if (hasTriggerTimes < getTimes()) {
                Logger.error("CustomUAEvent", "hasTriggerTimes < times");
                return false;
            }
            boolean isMatch = matchEventProps(eventName, allEventProps);
            if (isMatch) {
                Logger.debug("CustomUAEvent", "isMatchEvent, eventName: " + eventName +
                        ", eventValue: " + allEventProps + ", hasTriggerTimes: " + hasTriggerTimes + ", registerPassTime: " + registerPassTime);
            }
            return isMatch;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Properties are compared as strings through optString, so a config value "5" matches 5 but
     * not 5.0, and an absent property reads as an empty string. Every listed property must match,
     * and the event name must match as well.
     */
    public final boolean matchEventProps(String eventName, JSONObject allEventProps) {
        if (!TextUtils.equals(mEventName, eventName)) {
            //事件名字不一致
            return false;
        }
        if (mPropList == null || mPropList.isEmpty()) {
            // 只有事件名字，无属性列表，这里认为匹配成功
            return true;
        }
        if (allEventProps == null || allEventProps.length() == 0) {
            // 有属性列表，但上报时没有属性，这里认为匹配失败
            Logger.error(TAG, "don't has eventValue");
            return false;
        }
        // 检查属性列表
        for (EventProp prop : mPropList) {
            String propName = prop.getName();
            String propValue = allEventProps.optString(propName);
            // 属性不一致
            if (!TextUtils.equals(propValue, prop.getValue())) {
                Logger.error(TAG, "find diff propValue, origin: " + propValue + ", config: " + prop.getValue());
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "CustomUAEvent{" +
                "mPlatform='" + mPlatform + '\'' +
                ", mEventName='" + mEventName + '\'' +
                ", mPropList=" + mPropList +
                ", mPeriod=" + mPeriod +
                ", mTimes=" + mTimes +
                '}';
    }


    /**
     * Name and expected string value of one required event property.
     */
    public static class EventProp {
        @SerializedName(value = "name")
        String name;

        @SerializedName(value = "value")
        String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "Props{" +
                    "mName='" + name + '\'' +
                    ", mValue='" + value + '\'' +
                    '}';
        }
    }
}
