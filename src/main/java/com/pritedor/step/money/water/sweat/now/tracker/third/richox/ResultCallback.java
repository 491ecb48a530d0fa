package com.pritedor.step.money.water.sweat.now.tracker.third.richox;

/**
 * Result of a RichOX request made through {@link RichOxManager}.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
