package com.sweat.now.record.daily.fun.server;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.ui.login.LoginResult;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The LocalServer of the test run, on one free loopback port. Robolectric reuses its sandbox (and so the
 * SDKs' static state) across test classes, and the SDKs keep the url they were initialized with: a server on
 * another port would leave the later classes talking to a stopped one. Each server test class calls
 * {@link #start()} in @BeforeClass, before SdkInitializer.initialize, and gets a fresh server (empty state)
 * on the port the SDKs already use.
 */
public final class TestServer {

    private static LocalServer server;

    private TestServer() {
    }

    public static synchronized LocalServer start() throws java.io.IOException {
        int port = 0;
        if (server != null) {
            port = server.getPort();
            server.stop();
        }
        server = new LocalServer(port).start();
        System.setProperty(SdkInitializer.SERVER_URL_PROPERTY, server.getUrl());
        return server;
    }

    /** Waits for the server's answer, running what the app posts to the main looper meanwhile. */
    public static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            ShadowLooper.idleMainLooper();
            assertTrue("no answer from the server", System.currentTimeMillis() < end);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in as the guest of a device id, through the app's own login code. */
    public static void guestLogin(Context context, String uniqueUserId) throws InterruptedException {
        login(listener -> PlayWellUserManager.getInstance().guestLogin(context, uniqueUserId, listener));
    }

    /** Logs in as an account (a new user per name), through the app's own login code. */
    public static void accountLogin(Context context, String account) throws InterruptedException {
        login(listener -> PlayWellUserManager.getInstance().accountLogin(context, account, listener));
    }

    private static void login(Consumer<PlayWellUserManager.LoginListener> login) throws InterruptedException {
        AtomicReference<LoginResult> failure = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        login.accept(new PlayWellUserManager.LoginListener() {
            @Override
            public void onSuccess(PlayWellUserInfo userInfo) {
                latch.countDown();
            }

            @Override
            public void onFail(LoginResult result) {
                failure.set(result);
                latch.countDown();
            }
        });
        await(latch);
        assertNull("login failed: " + failure.get(), failure.get());
    }
}
