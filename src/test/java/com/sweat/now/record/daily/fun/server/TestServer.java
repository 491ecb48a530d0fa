package com.sweat.now.record.daily.fun.server;

import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;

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
}
