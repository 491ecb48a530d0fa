package com.pritedor.step.money.water.sweat.now.tracker.acts.message;

import android.content.Context;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.OneSignalData;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.PushMessage;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

/**
 * 保存推送消息：把通知数据存入 {@link MessageCache}，消息页从那里读取。
 */
public class MessageDbHelper {
    public static final MessageDbHelper INSTANCE = new MessageDbHelper();

    public final String TAG = "MessageDbHelper";

    public void insert(Context context, OneSignalData data) {
        LogUtil2.debug(TAG, "insert: " + data);
        if (data == null) {
            return;
        }
        try {
            // OneSignalData 与 PushMessage 字段同名 (title, body, receive_time ...)
            Gson gson = new Gson();
            PushMessage message = gson.fromJson(gson.toJson(data), PushMessage.class);
            MessageCache.INSTANCE.addMessage(context, message);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
