package com.app.meta.sdk.api.offerwall;

import static com.sweat.now.record.daily.fun.server.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.richox.withdraw.RichOXWithdraw;
import com.app.meta.sdk.richox.withdraw.WithdrawCallback;
import com.app.meta.sdk.richox.withdraw.model.AssetInfo;
import com.app.meta.sdk.ui.keepplaying.KeepPlayingManager;
import com.app.meta.sdk.ui.keepplaying.KeepPlayingView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Jobs: the offer-wall list and an offer's reward, through MetaOfferWallManager against LocalServer
 * (stubs/, its data file offers.json). The list is asked as the discover screen asks it (status "init");
 * a reward is received as AdvertiserDetailViewModel receives it (receiveOfferReward), after the offer's finish
 * is reported as MetaOfferFinishReport reports it (reportOfferFinish); it pays the offer's coins once. A game's
 * install follows its tracking link's redirects to the store, and the keep-playing card shows the games in play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaOfferWallServerTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start(); // one server for the run: the SDK keeps its Retrofit services (and so the url) once built
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkInitializer.getInstance().initialize(app);
    }

    /** Runs one of the manager's suspend calls on the IO dispatcher, as the screens do, and waits for it. */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        Deferred<T> result = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, call);
        long end = System.currentTimeMillis() + 20_000;
        while (!result.isCompleted()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            assertTrue("no answer from the server", System.currentTimeMillis() < end);
        }
        return result.getCompleted();
    }

    private MetaAdvertiser advertiser(long id) throws InterruptedException {
        AtomicReference<MetaAdvertiser> advertiser = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        MetaOfferWallManager.RequestAdvertiserParam param = new MetaOfferWallManager.RequestAdvertiserParam()
                .setOfferWallId(SdkInitializer.OFFER_WALL_ID).setAdvertiserId(id);
        MetaOfferWallManager.getInstance().requestAdvertiser(app, param, new MetaOfferWallManager.RequestAdvertiserListener() {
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
        assertNotNull("advertiser " + id + " not answered", advertiser.get());
        return advertiser.get();
    }

    private NoDataResponse receiveReward(MetaAdvertiser advertiser, MetaOffer offer) throws InterruptedException {
        return run((scope, cont) -> MetaOfferWallManager.getInstance().receiveOfferReward(app, advertiser, offer, cont));
    }

    @Test
    public void offerWallListsTheAdvertisersOfTheServersDataFile() throws Exception {
        TestServer.accountLogin(app, "offer-wall-list");
        AtomicReference<MetaOfferWall> wall = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        MetaOfferWallManager.RequestOfferWallParam param = new MetaOfferWallManager.RequestOfferWallParam()
                .setStatus("init").setOffset(0).setCount(20);

        MetaOfferWallManager.getInstance().requestOfferWall(app, param, new MetaOfferWallManager.RequestOfferWallListener() {
            @Override
            public void onSuccess(MetaOfferWall offerWall) {
                wall.set(offerWall);
                latch.countDown();
            }

            @Override
            public void onFail(int code, String message) {
                latch.countDown();
            }
        });
        await(latch);

        assertNotNull("offer wall request failed", wall.get());
        List<Long> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (MetaAdvertiser advertiser : wall.get().getAdvertiserList()) {
            ids.add(advertiser.getId());
            titles.add(advertiser.getName());
        }
        assertEquals(List.of(1001L, 1002L, 1003L), ids);
        assertEquals(List.of("Solitaire Garden", "Word Quest", "Lucky Slots"), titles);
        assertEquals(1, wall.get().getAdvertiserList().get(1).getOfferList().size());
        assertEquals(10021L, wall.get().getAdvertiserList().get(1).getOfferList().get(0).getId());
    }

    @Test
    public void aGameListedThreeTimesIsKeptOnce() {
        MetaOfferWall wall = new Gson().fromJson("{\"rt_id\":\"r\",\"advertisers\":[{\"advertiser_id\":1,\"package_name\":\"com.a\"},"
                + "{\"advertiser_id\":2,\"package_name\":\"com.a\"},{\"advertiser_id\":3,\"package_name\":\"com.a\"},"
                + "{\"advertiser_id\":4,\"package_name\":\"com.b\"}]}", MetaOfferWall.class);

        wall.removeDuplicateAdvertiser(); // as the manager does with a list of games in play

        List<Long> ids = new ArrayList<>();
        for (MetaAdvertiser advertiser : wall.getAdvertiserList()) {
            ids.add(advertiser.getId());
        }
        assertEquals(List.of(1L, 4L), ids);
    }

    @Test
    public void offerRewardIsPaidOnceAfterTheOfferIsFinished() throws Exception {
        TestServer.accountLogin(app, "offer-reward");
        MetaAdvertiser advertiser = advertiser(1002);
        MetaOffer offer = advertiser.getOfferList().get(0);
        assertEquals(10021L, offer.getId());

        // not finished yet: refused, and the app doesn't count it as received
        NoDataResponse early = receiveReward(advertiser, offer);
        assertFalse(early.isSuccess());
        assertEquals(4003, early.getCode()); // LocalServer NOT_ALLOWED
        assertFalse(MetaOfferWallManager.getInstance().hasReceiveOfferReward(offer.getId()));

        OfferFinishEvent event = new OfferFinishEvent();
        event.setOfferWallId(advertiser.getOfferWallId());
        event.setAdvId(advertiser.getId());
        event.setOfferId(offer.getId());
        NoDataResponse finish = run((scope, cont) -> MetaOfferWallManager.getInstance()
                .reportOfferFinish(newJson(new Gson().toJson(event)), cont));
        assertTrue("finish report failed: " + finish, finish.isSuccess());

        NoDataResponse paid = receiveReward(advertiser, offer);
        assertTrue("reward refused: " + paid, paid.isSuccess());
        assertTrue(MetaOfferWallManager.getInstance().hasReceiveOfferReward(offer.getId()));
        assertEquals("finished", advertiser(1002).getOfferList().get(0).getStatus());

        NoDataResponse again = receiveReward(advertiser, offer);
        assertFalse(again.isSuccess());
        assertEquals(4003, again.getCode());

        // paid once: the user's coins (RichOX assets) hold the offer's 300 of offers.json
        AtomicReference<AssetInfo> assets = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RichOXWithdraw.getInstance().requestAssetInfo(app, RichOxManager.STRATEGY_ID, new WithdrawCallback<AssetInfo>() {
            @Override
            public void onSuccess(AssetInfo info) {
                assets.set(info);
                latch.countDown();
            }

            @Override
            public void onFailed(int code, String message) {
                latch.countDown();
            }
        });
        await(latch);
        assertNotNull("asset info failed", assets.get());
        assertEquals(1, assets.get().getAssetStocks().size());
        assertEquals("coin", assets.get().getAssetStocks().get(0).mAssetName);
        assertEquals(300, assets.get().getAssetStocks().get(0).mAssetAmount, 0);
    }

    @Test
    public void aTrackingLinkRedirectingInACycleEndsInAFailure() throws Exception {
        HttpServer tracker = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tracker.createContext("/click", exchange -> { // the same link again, as a misconfigured tracker answers
            exchange.getResponseHeaders().add("Location", "/click");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        tracker.start();
        try {
            MetaAdvertiser advertiser = new Gson().fromJson("{\"advertiser_id\":1,\"package_name\":\"com.a\",\"click_url\":\"http://"
                    + tracker.getAddress().getHostString() + ":" + tracker.getAddress().getPort() + "/click\"}", MetaAdvertiser.class);
            AtomicReference<MetaOfferWallManager.StartAdvertiserListener.Result> result = new AtomicReference<>();
            CountDownLatch latch = new CountDownLatch(1);
            MetaOfferWallManager.getInstance().installAdvertiser(app, advertiser, r -> {
                result.set(r);
                latch.countDown();
            });
            await(latch);
            assertEquals("Error: Too Many Redirects", result.get().getType());
            assertEquals(20, result.get().getRedirectCount());
        } finally {
            tracker.stop(0);
        }
    }

    @Test
    public void theKeepPlayingCardHidesWhenNoGameIsInPlayAnyMoreAndLetsGoOfItsClosedScreen() throws Exception {
        TestServer.accountLogin(app, "keep-playing");
        KeepPlayingManager manager = KeepPlayingManager.getInstance();
        manager.advertiserList.add(new Gson().fromJson("{\"advertiser_id\":1001,\"package_name\":\"com.example.solitaire\"}",
                MetaAdvertiser.class)); // in play at the last answer
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        KeepPlayingView card = new KeepPlayingView(screen);
        screen.setContentView(card);
        assertEquals(View.VISIBLE, card.getVisibility());

        manager.init(app); // as the discover screen does: the games in play asked again, none now
        for (long end = System.currentTimeMillis() + 10_000; manager.refreshing && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(manager.getAdvertiserList().isEmpty());
        assertEquals(View.GONE, card.getVisibility());

        screen.setContentView(new View(screen)); // the card leaves its screen
        assertFalse(manager.refreshListeners.contains(card.refreshListener));
    }

    private static JSONObject newJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
