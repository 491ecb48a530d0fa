package com.app.meta.sdk.richox.toolkits.userdata;

public interface GetUserDataListener {
    void onFinish(UserDataResponse response);
}
