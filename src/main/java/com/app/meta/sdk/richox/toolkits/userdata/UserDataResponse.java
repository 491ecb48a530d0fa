package com.app.meta.sdk.richox.toolkits.userdata;

import com.app.meta.sdk.core.meta.webservice.response.Response;

public class UserDataResponse extends Response<UserData> {

    public static UserDataResponse NULL() {
        return new UserDataResponse();
    }
}
