package com.app.meta.sdk.ui.detail.permission;

import static com.sweat.now.record.daily.fun.server.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Job: the advertiser's permission page. The detail of a game already played (its duration offer started)
 * asks for usage access the device hasn't granted by opening PermissionActivity; the page's policy line
 * links the two words that its string resources name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPlayedGamesDetailOpensThePermissionPageWithItsPolicyLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.getInstance().initialize(app);
        TestServer.guestLogin(app, "permission-page-device");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        OfferFinishEvent played = new OfferFinishEvent(); // as DurationOfferHelper reports a minute of play
        played.setOfferWallId(SdkInitializer.OFFER_WALL_ID);
        played.setAdvId(1001);
        played.setOfferId(10012);
        played.setCategory("use_time_v2");
        played.setDuration(60_000);
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> MetaOfferWallManager.INSTANCE.reportOfferTime(app, played, c));

        AtomicReference<MetaAdvertiser> advertiser = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        MetaOfferWallManager.getInstance().requestAdvertiser(app, new MetaOfferWallManager.RequestAdvertiserParam()
                .setOfferWallId(SdkInitializer.OFFER_WALL_ID).setAdvertiserId(1001), new MetaOfferWallManager.RequestAdvertiserListener() {
            @Override
            public void onSuccess(MetaAdvertiser result) {
                advertiser.set(result);
                latch.countDown();
            }

            @Override
            public void onFail(int code, String message) {
                latch.countDown();
            }
        });
        await(latch);
        AdvertiserDetailActivity.start(app, advertiser.get());
        Robolectric.buildActivity(AdvertiserDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        Intent permission = null;
        for (long end = System.currentTimeMillis() + 20_000; permission == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            permission = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("permission page not started", permission);
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class, permission).setup().get();
        Spanned policy = (Spanned) ((TextView) page.findViewById(R.id.textView_policy)).getText();
        List<String> links = new ArrayList<>();
        for (ClickableSpan link : policy.getSpans(0, policy.length(), ClickableSpan.class)) {
            links.add(policy.subSequence(policy.getSpanStart(link), policy.getSpanEnd(link)).toString());
        }
        assertEquals(List.of(app.getString(R.string.meta_sdk_permission_privacy_policy),
                app.getString(R.string.meta_sdk_permission_terms_of_use)), links);
    }
}
