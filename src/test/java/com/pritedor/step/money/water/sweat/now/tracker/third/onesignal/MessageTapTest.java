package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.onesignal.NotificationBundleProcessor;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageActivity;
import com.pritedor.step.money.water.sweat.now.tracker.setting.SettingActivity;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Job: a tap on a message of the message list opens what the message names (NotificationHelper.handleMessage),
 * here the screen of a LAUNCH_COMPONENT push, after the push was opened from the app's start. A push shown in the app
 * first pops over the open screen (OneSignalHelper.showMessageView), and its X removes the pop.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aTappedMessageOpensTheScreenItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = HomeScreenTest.guestHome("6b7c8d9e0f1a2b3c");
        JSONObject data = new JSONObject().put("type", OneSignalData.NotificationTypes.LAUNCH_COMPONENT).put("as_msg", true).put("show_in_app", true)
                .put("title", "New settings").put("body", "See what you can set").put("page", SettingActivity.class.getName())
                .put("scene_record", new JSONObject().put("scene", "settings").put("notification_id", "m1".hashCode()));
        NotificationBundleProcessor.processPayload(app, new JSONObject().put("title", "New settings").put("alert", "See what you can set")
                .put("custom", new JSONObject().put("i", "m1").put("a", data).toString()));
        HomeScreenTest.idle(500);
        View pop = (View) home.findViewById(R.id.messageView).getParent(); // the in-app pop over the open screen
        assertEquals(PixelFormat.OPAQUE, pop.getBackground().getOpacity()); // drawn on its own, not over the screen's texts
        home.findViewById(R.id.imageView_close).performClick();
        assertNull(pop.getParent());
        PushMessageListTest.open(app, "m1");
        Intent list = HomeScreenTest.awaitStarted(app, MessageActivity.class);
        HomeScreenTest.awaitStarted(app, SettingActivity.class); // as the push names it (started before the list)
        Activity messages = HomeScreenTest.launch(list);
        HomeScreenTest.idle(500);

        RecyclerView items = messages.findViewById(com.bririlin.meta.helpcenter.R.id.recyclerView);
        assertFalse(items.getChildAt(0).findViewById(R.id.imageView_close).isShown()); // no X, which would remove nothing
        items.getChildAt(0).findViewById(R.id.messageView).performClick();
        HomeScreenTest.awaitStarted(app, SettingActivity.class);
    }
}
