/*
 * Reads cached user property values and reduces an incoming property set to the entries whose
 * values changed, updating the cache as it goes. CustomUAProps reads the values stored here.
 */
package com.callevex.base.sdk.event.comm;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.base.sdk.cache.CacheManager2;

import java.util.Iterator;

import org.json.JSONObject;

public class EventPropsUtil {

    public static String getPropValue(Context context, String name) {
        return CacheManager2.getInstance().getEventUserProp(context, name);
    }

    /**
     * Compares each value's string form with the cached one. With "3" cached, level 3 is dropped,
     * while level 4 is returned and cached as "4"; a second call with the same props then returns
     * an empty object.
     */
    public static JSONObject filterChangedProps(Context context, JSONObject allProps) {
        JSONObject newProps = new JSONObject();

        Iterator<String> keys = allProps.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object opt = allProps.opt(key);
            if (opt != null) {
                String value = String.valueOf(opt);
                // 判断属性是否改变
                String preValue = CacheManager2.getInstance().getEventUserProp(context, key);
                if (!TextUtils.equals(value, preValue)) {
                    // 记录到newProps
                    try {
                        newProps.put(key, opt);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    // 更新缓存
                    CacheManager2.getInstance().saveEventUserProp(context, key, value);
                }
            }
        }
        return newProps;
    }
}
