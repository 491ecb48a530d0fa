/*
 * Builds a custom user-acquisition rule from JSON and tests whether a reported event satisfies it.
 * parse lets Gson fill the scalar fields, then turns each config_list entry into either an event
 * condition or a property condition. matches counts how many conditions hold, reading each event's
 * stored report count from CacheManager2. It then combines the count with "or", or for any other
 * judge_logic requires every condition to hold.
 */
package com.callevex.base.sdk.event.custom_ua;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.cache.CacheManager2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomUAEventV2 {
    public final String tag = "CustomUAEventV2";

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "judge_logic")
    private String judgeLogic;

    @SerializedName(value = "platform")
    private String platform;
    @SerializedName(value = "period")
    private long period;

    /**
     * Holds CustomUAEvent and CustomUAProps objects in config_list order; parse adds no other
     * kind.
     */
    public ArrayList<Object> conditions = new ArrayList<>();


    public static CustomUAEventV2 parse(JSONObject object) {
        // Only the annotated fields come from the top-level object here; conditions is filled
        // entry by entry below.
        CustomUAEventV2 ua = new Gson().fromJson(object.toString(), CustomUAEventV2.class);
        JSONArray configList = object.optJSONArray("config_list");
        if (configList != null && configList.length() > 0) {
            for (int i = 0; i < configList.length(); i++) {
                try {
                    JSONObject config = configList.optJSONObject(i);
                    if (config == null) {
                        continue;
                    }
                    String eventName = config.optString("event_name");
                    String propsName = config.optString("props_name");
                    // event_name wins, so an entry carrying both names becomes an event condition;
                    // an entry with neither is skipped.
                    if (!TextUtils.isEmpty(eventName)) {
                        // 事件
                        CustomUAEvent condition = new Gson().fromJson(config.toString(), CustomUAEvent.class);
                        ua.conditions.add(condition);
                    } else if (!TextUtils.isEmpty(propsName)) {
                        // 属性
                        CustomUAProps condition = new Gson().fromJson(config.toString(), CustomUAProps.class);
                        ua.conditions.add(condition);
                    }
                } catch (Exception | Error e) {
                    // A malformed entry is dropped on its own, so the remaining entries are still
                    // parsed.
                    e.printStackTrace();
                }
            }
        }
        return ua;
    }

    public long getPeriod() {
        return period;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean matches(Context context, String eventName, JSONObject allEventProps, long registerPassTime) {
        try {
            if (conditions != null && !conditions.isEmpty()) {
                // 检查各个条件
                int hasConfigRule = 0;
                for (Object condition : conditions) {
                    if (condition instanceof CustomUAEvent) {
                        CustomUAEvent ua = (CustomUAEvent) condition;
                        int hasTriggerTimes = CacheManager2.getInstance().getEventReportTimes(context, ua.getEventName());
                        // With a single condition needing one occurrence, the incoming event name
                        // is checked directly, so the rule can fire on the very event being
                        // reported.
                        if (conditions.size() == 1 && ua.getTimes() == 1) {
                            if (ua.isMatchEvent(eventName, allEventProps, hasTriggerTimes, registerPassTime)) {
                                hasConfigRule++;
                            }
                        } else {
                            // only the event being reported comes with its properties to check
                            JSONObject eventProps = TextUtils.equals(eventName, ua.getEventName()) ? allEventProps : null;
                            // Each condition is otherwise judged by its own event name and stored
                            // count. For example, condition A is checked against A's count even
                            // when event B arrives.
                            if (ua.isMatchEvent(ua.getEventName(), eventProps, hasTriggerTimes, registerPassTime)) {
                                hasConfigRule++;
                            }
                        }
                    } else if (condition instanceof CustomUAProps) {
                        CustomUAProps ua = (CustomUAProps) condition;
                        if (ua.matches(context, registerPassTime)) {
                            hasConfigRule++;
                        }
                    }
                }

                // 判断逻辑
                if ("or".equals(judgeLogic)) {
                    // For example, with 3 conditions and 1 match, "or" gives true.
                    return hasConfigRule > 0;
                } else {
                    // Any other judge_logic, null included, needs every condition, so 1 match out
                    // of 3 gives false.
                    return hasConfigRule == conditions.size();
                }
            }
            // A rule with no conditions never matches.
            return false;
        } catch (Exception | Error e) {
            e.printStackTrace();
            // Any failure while checking counts as no match.
            return false;
        }
    }
}
