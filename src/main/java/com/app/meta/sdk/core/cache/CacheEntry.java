/*
 * Holds a value together with the epoch-millisecond time setValue last stored it; assigning the
 * public fields directly leaves the timestamp unchanged.
 */
package com.app.meta.sdk.core.cache;

public class CacheEntry<T> {

    public void setValue(T value) {
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    public T getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T value;
    public long timestamp;
}
