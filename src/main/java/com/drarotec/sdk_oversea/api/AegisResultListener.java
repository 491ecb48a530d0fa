package com.drarotec.sdk_oversea.api;

public interface AegisResultListener {
    void onResult(int result, AegisResult aegisResult);

    void onError(AegisResult aegisResult);
}
