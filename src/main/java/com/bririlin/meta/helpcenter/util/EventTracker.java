/*
 * Forwards named events, with or without a parameter map, to the EventCallback registered on
 * HelpCenter, and drops them silently when none is registered. The static strings hold event names
 * that callers can pass.
 */
package com.bririlin.meta.helpcenter.util;

import android.content.Context;

import com.bririlin.meta.helpcenter.EventCallback;
import com.bririlin.meta.helpcenter.HelpCenter;

import java.util.Map;

public class EventTracker {

	// 打开帮助中心 首页事件
	public static String pageShowEvent = "o_helpcenter_page_show";
	// 发送邮件
	public static String emailSendEvent = "o_helpcenter_email_send";

	// 点击问题
	public static String chooseQuestionEvent  = "o_helpcenter_choose_question";
	// 处理问题（点击按钮）
	public static String handleQuestionEvent  = "o_helpcenter_handle_question";

	// 点击按钮，提交
	public static String appealSubmitEvent = "o_helpcenter_appeal_submit";

	/**
	 * The callback is fetched on every call, so one registered later still receives subsequent
	 * events.
	 */
	public static void trackEvent (Context context, String eventName) {
		EventCallback cb = HelpCenter.getInstance().getEventCallback();
		if (cb != null) {
			cb.onEvent(context, eventName);
		}
	}
	public static void trackEventWithParams (Context context, String eventName, Map<String, Object> params) {
		EventCallback cb = HelpCenter.getInstance().getEventCallback();
		if (cb != null) {
			cb.onEvent(context, eventName, params);
		}
	}
}
