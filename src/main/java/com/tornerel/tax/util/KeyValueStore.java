package com.tornerel.tax.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's values kept for the process, by key.
 */
public class KeyValueStore {
    public static final KeyValueStore INSTANCE = new KeyValueStore();

    public final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static KeyValueStore get() {
        return INSTANCE;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
