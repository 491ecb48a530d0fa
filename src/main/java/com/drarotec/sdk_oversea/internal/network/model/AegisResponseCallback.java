package com.drarotec.sdk_oversea.internal.network.model;

public interface AegisResponseCallback {
    void onSuccess(AegisInfoResponse response);

    void onError(AegisInfoResponse response);
}
