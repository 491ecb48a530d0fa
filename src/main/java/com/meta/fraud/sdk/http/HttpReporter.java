/*
 * Queues an HTTP report on a shared thread pool. send wraps the URL, headers, body and callback in
 * a request holder, hands the holder to a RequestTask, and creates the pool lazily on first use.
 */
package com.meta.fraud.sdk.http;

import java.util.HashMap;

public final class HttpReporter {
    public interface ReportCallback {
        void onSuccess(String data);

        void onFailure(int errorCode);
    }

    public static void send(String url, HashMap<String, String> header, String data, ReportCallback callback) {
        ResponseReader responseReader = new ResponseReader();
        responseReader.request = new RequestData(callback, url, data, header);
        // Double-checked creation, so that concurrent first calls build a single executor while
        // later calls skip the lock.
        if (RequestExecutor.sInstance == null) {
            synchronized (RequestExecutor.class) {
                if (RequestExecutor.sInstance == null) {
                    RequestExecutor.sInstance = new RequestExecutor();
                }
            }
        }
        RequestExecutor.sInstance.executor.execute(new RequestTask(responseReader));
    }

}
