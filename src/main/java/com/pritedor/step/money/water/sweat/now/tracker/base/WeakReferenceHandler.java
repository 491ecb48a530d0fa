/*
 * Android Handler that keeps its target only through a weak reference, so getReference returns
 * null once that target has been garbage-collected.
 */
package com.pritedor.step.money.water.sweat.now.tracker.base;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler<T> extends Handler {
    public final WeakReference<T> reference;
    public WeakReferenceHandler(T reference) {
        this.reference = new WeakReference<>(reference);
    }

    public T getReference() {
        return reference != null ? reference.get() : null;
    }
}
