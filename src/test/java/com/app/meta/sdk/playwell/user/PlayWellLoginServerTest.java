package com.app.meta.sdk.playwell.user;

import static com.sweat.now.record.daily.fun.server.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.ui.login.LoginResult;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's own login code against the replacement server (LocalServer, stubs/): SdkInitializer points
 * MetaSDK's playWellServerUrl at it through the habitgift.server.url property; PlayWellUserManager.guestLogin
 * goes through PlayWellUserRequests, ApiServiceRegistry's UserService2 and PlayWellInterceptor (gzip + AES
 * with the keys of assets/metasdk_service.txt), and CacheManager saves the user. A login the server refuses
 * (an empty account name) reaches the listener's onFail with the server's code and saves nothing.
 * A plain Application runs it, so that only the login path starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayWellLoginServerTest {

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

    private static PlayWellUserManager.LoginListener listener(AtomicReference<PlayWellUserInfo> user,
            AtomicReference<LoginResult> failure, CountDownLatch latch) {
        return new PlayWellUserManager.LoginListener() {
            @Override
            public void onSuccess(PlayWellUserInfo userInfo) {
                user.set(userInfo);
                latch.countDown();
            }

            @Override
            public void onFail(LoginResult result) {
                failure.set(result);
                latch.countDown();
            }
        };
    }

    @Test
    public void guestLoginReturnsAUserThatTheAppSaves() throws Exception {
        AtomicReference<PlayWellUserInfo> user = new AtomicReference<>();
        AtomicReference<LoginResult> failure = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);

        PlayWellUserManager.getInstance().guestLogin(app, "device-sm-id-1", listener(user, failure, latch));
        await(latch);

        assertNull("login failed: " + failure.get(), failure.get());
        assertNotNull(user.get());
        assertFalse(TextUtils.isEmpty(user.get().getPlayWellUserId()));
        assertFalse(TextUtils.isEmpty(user.get().getToken()));
        // saved by the app: read back through its own cache
        PlayWellUserManager.getInstance().clearUser();
        assertEquals(user.get().getPlayWellUserId(), PlayWellUserManager.getInstance().getPlayWellUId(app));
        assertEquals(user.get().getToken(), PlayWellUserManager.getInstance().getUserToken(app));
        assertEquals(user.get().getRichOXUId(), PlayWellUserManager.getInstance().getRichOXUId(app));

        // the same device logs in as the same guest
        AtomicReference<PlayWellUserInfo> again = new AtomicReference<>();
        CountDownLatch latch2 = new CountDownLatch(1);
        PlayWellUserManager.getInstance().guestLogin(app, "device-sm-id-1", listener(again, failure, latch2));
        await(latch2);
        assertEquals(user.get().getPlayWellUserId(), again.get().getPlayWellUserId());
    }

    @Test
    public void accountLoginWithoutANameIsRefusedAndSavesNothing() throws Exception {
        AtomicReference<PlayWellUserInfo> user = new AtomicReference<>();
        AtomicReference<LoginResult> failure = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        String tokenBefore = PlayWellUserManager.getInstance().getUserToken(app);

        PlayWellUserManager.getInstance().accountLogin(app, "", listener(user, failure, latch));
        await(latch);

        assertNull(user.get());
        assertNotNull(failure.get());
        assertEquals(4000, failure.get().getCode()); // LocalServer BAD_REQUEST: "account name is empty"
        PlayWellUserManager.getInstance().clearUser();
        assertEquals(tokenBefore, PlayWellUserManager.getInstance().getUserToken(app));
    }
}
