package com.sweat.now.record.daily.fun.server;

import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;

import java.io.IOException;

/**
 * The one LocalServer of a Robolectric sandbox, for the test classes that talk to the app's servers.
 * <p>
 * Robolectric runs every test class with the same configuration in one sandbox (one class loader), so the SDKs'
 * singletons (SdkInitializer, MetaSDK's ApiServiceRegistry, AegisApiClient) outlive a test class: once a class has
 * built their Retrofit services, every later class reaches the same url. A server per class would leave the later
 * classes talking to a stopped one; this holder, loaded in the same sandbox, keeps one server for all of them.
 */
public final class SandboxServer {

    private static LocalServer server;

    private SandboxServer() {
    }

    /** Starts the sandbox's server the first time and points the app's server setting at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new LocalServer(0).start();
        }
        System.setProperty(SdkInitializer.SERVER_URL_PROPERTY, server.getUrl());
        return server.getUrl();
    }

    /** Clears the app's server setting; the server itself keeps running for the sandbox's later classes. */
    public static void release() {
        System.clearProperty(SdkInitializer.SERVER_URL_PROPERTY);
    }
}
