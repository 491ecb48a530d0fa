/*
 * Loads the cached message list on a background executor, parses it into MessageItem objects and
 * sorts them. The result is published through a LiveData that MessageActivity observes. Each
 * loadMessages call posts one new value, or posts nothing if reading or parsing throws.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.message;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.MessageItem;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageViewModel extends ViewModel {
    public final String TAG = "MessageViewModel";

    /**
     * Holds null after a load that found an empty cache. Otherwise it holds the sorted list from
     * the last load that succeeded.
     */
    public MutableLiveData<List<MessageItem>> messages = new MutableLiveData<>();

    public MessageViewModel() {
    }

    public MutableLiveData<List<MessageItem>> getMessages() {
        return messages;
    }

    public void loadMessages(final Context context) {
        // 非UI线程执行
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String messageList = MessageCache.INSTANCE.getMessageList(context);
                    LogUtil2.debug(TAG, "messageList: " + messageList);
                    if (!TextUtils.isEmpty(messageList)) {
                        Gson gson = new Gson();
                        // TypeToken keeps the ArrayList<MessageItem> element type that erasure
                        // would lose, so Gson builds MessageItem objects rather than generic maps.
                        Type listType = new TypeToken<ArrayList<MessageItem>>() {
                        }.getType();
                        // The stored JSON came from PushMessage objects, and it is read back here
                        // as MessageItem by matching field names.
                        List<MessageItem> list = gson.fromJson(messageList, listType);
                        // 排序
                        Collections.sort(list);
                        // postValue is needed because this runs off the main thread. Observers
                        // receive the value on the main thread.
                        messages.postValue(list);
                    } else {
                        messages.postValue(null);
                    }
                } catch (Exception | Error e) {
                    // On any failure the previous value stays, and observers are not notified.
                    e.printStackTrace();
                }

            }
        });
    }
}
