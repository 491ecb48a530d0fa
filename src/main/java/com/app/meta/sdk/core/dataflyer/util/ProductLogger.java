/*
 * Caches one logger per Product and writes Android debug and error logs whose tag starts with a
 * product-specific prefix. Every write is dropped unless LogUtil reports logging as enabled.
 */
package com.app.meta.sdk.core.dataflyer.util;

import android.util.Log;

import com.app.meta.sdk.core.dataflyer.api.Product;
import com.app.meta.sdk.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public final class ProductLogger {

    /**
     * Holds one logger per Product, created the first time getInstance is asked for that product.
     */
    public static Map<Product, ProductLogger> instances = new HashMap<>();
    public String tag;
    public String prefix;


    public ProductLogger(Product product) {
        // A product whose name() returns "X" gets tag "DF_X" and a prefix of "[DF_X " plus a fixed
        // build label and "] : ".
        this.tag = "DF_" + product.name();
        this.prefix = "[" + this.tag + " 2.14.13_google] : ";
    }

    /**
     * Synchronized so that two threads asking for the same product cannot both create and store a
     * logger.
     */
    public static synchronized ProductLogger getInstance(Product product) {
        if (!instances.containsKey(product)) {
            ProductLogger instance = new ProductLogger(product);
            instances.put(product, instance);
        }
        return instances.get(product);
    }

    public void debug(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        // The Android log tag is the prefix followed by the caller's tag, so every line from one
        // product shares a common start.
        Log.d(prefix + tag, msg, (Throwable)null);
    }

    public void errorWithoutCause(String tag, String msg) {
        error(tag, msg, null);
    }

    public void error(String tag, String msg, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }
        Log.e(prefix + tag, msg, throwable);
    }


    public final boolean isEnabled() {
        return LogUtil.isEnable();
    }
}
