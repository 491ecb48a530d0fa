package com.bririlin.meta.helpcenter;

import android.content.Context;

import java.util.Map;

/**
 * 帮助中心的事件回调，由接入方上报
 */
public interface EventCallback {

    void onEvent(Context context, String eventName, Map<String, Object> events);

    void onEvent(Context context, String eventName);
}
