package com.app.meta.sdk.richox.toolkits.userdata;

public interface SaveUserDataListener {
    void onFinish(boolean success);
}
