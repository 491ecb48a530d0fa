package com.pritedor.step.money.water.sweat.now.tracker;

import com.app.meta.sdk.richox.RichOXSDK;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.server.LocalServer;

import java.io.IOException;
import java.net.URI;

/**
 * Starts a test class's LocalServer. The SDKs keep the server url they were first built with, and the test
 * classes share them, so a class that runs after another server class takes over the port the SDKs use.
 */
public final class ServerForTests {

    private ServerForTests() {
    }

    public static LocalServer start() throws IOException {
        int port = 0;
        String url = RichOXSDK.getInstance().hasInit() ? RichOXSDK.getInstance().getInitConfig().getServerUrl() : null;
        if (url != null && url.startsWith("http://127.0.0.1:")) {
            port = URI.create(url).getPort();
        }
        LocalServer server = new LocalServer(port).start();
        System.setProperty(SdkInitializer.SERVER_URL_PROPERTY, server.getUrl());
        return server;
    }

    public static void stop(LocalServer server) {
        System.clearProperty(SdkInitializer.SERVER_URL_PROPERTY);
        server.stop();
    }
}
