package com.drarotec.sdk_oversea.api;

public interface SMListener {
    void onFinish(String shuMengId);
}
