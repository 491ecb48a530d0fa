package com.app.meta.sdk.richox.user;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

public interface CancelUserListener {
    void onFinish(NoDataResponse response);
}
