package com.app.meta.sdk.richox.event;

import android.content.Context;

import com.app.meta.sdk.core.dataflyer.api.DataFlyer;
import com.app.meta.sdk.core.dataflyer.api.Product;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.RichOXService;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RichOX app events: the data flyer caches them and hands batches to {@link #reportEventList}.
 */
public class RichOXEvent {

    public final String tag = "RichOXEvent";

    public static final RichOXEvent instance = new RichOXEvent();

    public static RichOXEvent getInstance() {
        return instance;
    }

    public DataFlyer dataFlyer;

    public final synchronized DataFlyer getDataFlyer(Context context) {
        if (dataFlyer == null) {
            dataFlyer = new DataFlyer(Product.RichOX_Event);
            dataFlyer.init(context);
        }
        return dataFlyer;
    }

    public void init(Context context) {
        getDataFlyer(context).init(context);
    }

    /**
     * Uploads a batch of events ({"events": [...]}) to the server.
     */
    public void reportEventList(Context context, JSONObject dataJson, final ReportEventListener listener) {
        LogUtil.d(tag, "reportEventList: " + dataJson);

        AppEventService appEventService = RichOXService.getInstance().getAppEventService();
        if (appEventService == null) {
            LogUtil.e(tag, "reportEventList: AppEventService is null");
            if (listener != null) {
                listener.onFinish(false);
            }
            return;
        }

        RequestBody requestBody = RequestBody.create(WebServiceConstants.MEDIA_TYPE_JSON, dataJson.toString());
        appEventService
                .reportEvents(requestBody)
                .enqueue(new Callback<NoDataResponse>() {
                    @Override
                    public void onResponse(Call<NoDataResponse> call, Response<NoDataResponse> response) {
                        NoDataResponse noDataResponse = response.body();
                        LogUtil.d(tag, "reportEventList: onResponse: " + noDataResponse);
                        if (listener != null) {
                            listener.onFinish(noDataResponse != null && noDataResponse.isSuccess());
                        }
                    }

                    @Override
                    public void onFailure(Call<NoDataResponse> call, Throwable t) {
                        LogUtil.e(tag, "reportEventList: onFailure");
                        t.printStackTrace();
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                    }
                });
    }

    public interface ReportEventListener {
        void onFinish(boolean success);
    }
}
