package com.bririlin.meta.helpcenter;

public interface HelpCenterCallback<T> {

    void onSuccess(T data);

    void onFailed(int code, String message);
}
