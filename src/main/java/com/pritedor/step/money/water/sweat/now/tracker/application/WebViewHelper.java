/*
 * Uses reflection on hidden android.webkit classes to add the WebView provider's asset path to the
 * app's resources. getWebViewProvider calls WebViewFactory.getProvider and returns null on any
 * failure. patchWebViewAssetPath then builds a WebViewDelegate without running its constructor and
 * calls addWebViewAssetPath on it with the application.
 */
package com.pritedor.step.money.water.sweat.now.tracker.application;

import android.app.Application;
import android.content.Context;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

public class WebViewHelper {

    public static Object getWebViewProvider() {
        try {
            Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Method getProviderMethod = webViewFactoryClass.getDeclaredMethod("getProvider");
            getProviderMethod.setAccessible(true);
            return getProviderMethod.invoke(null);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false only when no provider was obtained. A failure while adding the path is
     * printed, and the method still returns true.
     */
    public static boolean patchWebViewAssetPath(Application context) {
        Object mProvider = getWebViewProvider();
        if (mProvider == null) {
            return false;
        }
        try {
            Class<?> webViewDelegateClass = Class.forName("android.webkit.WebViewDelegate");
            // create the delegate without calling its constructor
            Object delegate = UnsafeAllocator.INSTANCE.newInstance(webViewDelegateClass);

            Method addWebViewAssetPathMethod = webViewDelegateClass.getMethod("addWebViewAssetPath", Context.class);
            addWebViewAssetPathMethod.invoke(delegate, context);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }
}
