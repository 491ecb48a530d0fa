package com.sweat.now.record.daily.fun.server;

import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;

/**
 * One LocalServer for the whole test run, on a free loopback port. Robolectric reuses its sandbox (and so the
 * SDKs' static state) across test classes, and the SDKs keep the url they were initialized with: a server per
 * class would leave the later classes talking to a stopped one. Each server test class calls {@link #start()}
 * in @BeforeClass, before SdkInitializer.initialize; test classes keep apart by logging in as their own users.
 */
public final class TestServer {

    private static LocalServer server;

    private TestServer() {
    }

    public static synchronized LocalServer start() throws java.io.IOException {
        if (server == null) {
            server = new LocalServer(0).start();
            System.setProperty(SdkInitializer.SERVER_URL_PROPERTY, server.getUrl());
        }
        return server;
    }
}
