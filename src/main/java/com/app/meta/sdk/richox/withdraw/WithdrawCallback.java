package com.app.meta.sdk.richox.withdraw;

/**
 * Result of a RichOX withdraw/asset call.
 */
public interface WithdrawCallback<T> {

    void onSuccess(T result);

    void onFailed(int code, String message);
}
