package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.onesignal.OSNotification;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageCache;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageViewModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Push messages: a OneSignal push (rebuilt by the base SDK's OneSignalHelper.parseNotification) read into
 * OneSignalData, kept by NotificationHelper.saveMessage through MessageDbHelper into MessageCache, and listed by
 * the message screen's MessageViewModel newest first; a push with neither title nor body is not kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageListTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MessageCache.INSTANCE.clear(app); // as the message screen's "clear" does
    }

    /** A push as OneSignal delivers it: its additional data carries the app's fields. */
    private static OneSignalData push(String id, JSONObject data) throws Exception {
        JSONObject payload = new JSONObject().put("title", "push " + id).put("alert", "body " + id)
                .put("custom", new JSONObject().put("i", id).put("a", data).toString());
        OSNotification notification = com.callevex.base.sdk.onesignal.OneSignalHelper.parseNotification(
                new JSONObject().put("rawPayload", payload.toString()).put("additionalData", data));
        return OneSignalData.fromNotification(notification);
    }

    private static void waitFor(String what, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.yield();
        }
    }

    private List<MessageItem> loadMessages() {
        MessageViewModel viewModel = new MessageViewModel();
        viewModel.loadMessages(app);
        waitFor("messages loaded", () -> viewModel.getMessages().getValue() != null);
        return viewModel.getMessages().getValue();
    }

    @Test
    public void pushesAreListedNewestFirst() throws Exception {
        NotificationHelper.saveMessage(app, push("n1", new JSONObject().put("type", 6).put("as_msg", true)
                .put("title", "Withdraw sent").put("body", "Your 5 USD are on the way")));
        waitFor("first message saved", () -> MessageCache.INSTANCE.getMessageList(app).contains("Withdraw sent"));
        long first = System.currentTimeMillis();
        waitFor("clock moves", () -> System.currentTimeMillis() > first); // distinct receive times
        NotificationHelper.saveMessage(app, push("n2", new JSONObject().put("type", 1).put("as_msg", true)
                .put("title", "Check in today").put("body", "")));
        waitFor("second message saved", () -> MessageCache.INSTANCE.getMessageList(app).contains("Check in today"));

        List<MessageItem> messages = loadMessages();
        assertEquals(2, messages.size());
        assertEquals("Check in today", messages.get(0).getTitle());
        assertEquals("Withdraw sent", messages.get(1).getTitle());
        assertEquals("Your 5 USD are on the way", messages.get(1).getBody());
        assertTrue(messages.get(0).getReceiveTime() > messages.get(1).getReceiveTime());
    }

    @Test
    public void pushWithoutTitleOrBodyIsNotKept() throws Exception {
        NotificationHelper.saveMessage(app, push("n3", new JSONObject().put("type", 6).put("as_msg", true)));
        NotificationHelper.saveMessage(app, push("n4", new JSONObject().put("type", 6).put("as_msg", true)
                .put("body", "Your 5 USD are on the way")));
        waitFor("message saved", () -> !TextUtils.isEmpty(MessageCache.INSTANCE.getMessageList(app)));

        List<MessageItem> messages = loadMessages();
        assertEquals(1, messages.size());
        assertEquals("Your 5 USD are on the way", messages.get(0).getBody());
    }
}
