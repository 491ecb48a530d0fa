package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.onesignal.NotificationBundleProcessor;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageActivity;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.DiamondFragment;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * Job: a push, from the app's start. OneSignal's service (the stand-in's NotificationBundleProcessor) hands it to
 * the extension the manifest names (OSNotificationServiceExtension), which shows it; opening it goes through the
 * opened handler of OneSignalHelper.init to the splash and HomeActivity, where NotificationHelper.handleMessage
 * opens the tab it names (a withdraw push: the gems tab), keeps it and opens the message list, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static JSONObject push(String id, String title, String body) throws Exception {
        JSONObject data = new JSONObject().put("type", 6).put("as_msg", true).put("title", title).put("body", body)
                .put("scene_record", new JSONObject().put("scene", "withdraw").put("notification_id", id.hashCode()));
        return new JSONObject().put("title", title).put("alert", body)
                .put("custom", new JSONObject().put("i", id).put("a", data).toString());
    }

    /** The user opens the push's notification (shown under the id of its scene record, as the extension sets it). */
    static HomeActivity open(Application app, String id) throws Exception {
        ShadowNotificationManager shade = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertNotNull(shade.getNotification(id.hashCode()));
        List<Notification> shown = shade.getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
        HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, SplashActivity.class));
        return (HomeActivity) HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, HomeActivity.class));
    }

    @Test
    public void anOpenedPushOpensItsTabAndIsListedNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeScreenTest.guestHome("5a6b7c8d9e0f1a2b");
        NotificationBundleProcessor.processPayload(app, push("n1", "Withdraw sent", "Your R$1 is on the way"));
        open(app, "n1");
        HomeScreenTest.awaitStarted(app, MessageActivity.class);
        NotificationBundleProcessor.processPayload(app, push("n2", "Withdraw paid", "Your R$1 is paid"));
        HomeActivity home = open(app, "n1");
        HomeScreenTest.awaitStarted(app, MessageActivity.class);
        assertTrue(HomeScreenTest.currentTab(home) instanceof DiamondFragment);

        MessageViewModel viewModel = new MessageViewModel();
        viewModel.loadMessages(app);
        HomeScreenTest.idle(500);
        List<MessageItem> messages = viewModel.getMessages().getValue();
        assertEquals(2, messages.size());
        assertEquals("Withdraw paid", messages.get(0).getTitle());
        assertEquals("Your R$1 is on the way", messages.get(1).getBody());
    }
}
