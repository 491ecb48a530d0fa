/*
 * Builds, signs and sends the SDK's device-fingerprint requests, then turns server replies into
 * listener results. registerDevice and refreshDeviceStatus each gather fingerprint and environment
 * data and sign a key-sorted copy of it with a sign key. They then post the body, with device_info
 * in its original order, through sendRegisterRequest or sendRefreshRequest. Those two methods map
 * each outcome to the callback: a 2xx reply with a parsed body, an HTTP status, -200 for a
 * transport failure, or -100 when there is no client. A register request that fails at the network
 * level can be resent every five seconds through scheduleRetry. Its timer and counter are static
 * and shared by every caller. A reply that carries a device id stores that id, and refreshes send
 * it later.
 */
package com.drarotec.sdk_oversea.internal.network;

import android.content.Context;
import android.text.TextUtils;

import com.drarotec.sdk_oversea.api.AegisResult;
import com.drarotec.sdk_oversea.api.AegisResultListener;
import com.drarotec.sdk_oversea.api.AegisSDK;
import com.drarotec.sdk_oversea.internal.core.SmIdProvider;
import com.drarotec.sdk_oversea.internal.network.helper.RequestBodyUtil;
import com.drarotec.sdk_oversea.internal.network.helper.env.check.EnvChecker;
import com.drarotec.sdk_oversea.internal.network.helper.env.check.HavocChecker;
import com.drarotec.sdk_oversea.internal.network.helper.env.check.InstallerUtil;
import com.drarotec.sdk_oversea.internal.network.model.AegisInfo;
import com.drarotec.sdk_oversea.internal.network.model.AegisInfoResponse;
import com.drarotec.sdk_oversea.internal.network.model.AegisResponseCallback;
import com.drarotec.sdk_oversea.internal.util.AegisLog;
import com.drarotec.sdk_oversea.internal.util.AegisStorage;
import com.drarotec.sdk_oversea.internal.util.DeviceUtil;
import com.drarotec.sdk_oversea.internal.util.RomInfo;
import com.drarotec.sdk_oversea.internal.util.SignUtil;
import com.meta.fraud.sdk.util.InfoGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AegisRequestHelper {
    /**
     * Shared by all pending retries. It is created on the first schedule, and it is cancelled and
     * cleared when any register reply arrives or when retries run out.
     */
    public static Timer retryTimer;

    /**
     * Counts scheduled retries across all register calls. It goes back to zero only when
     * scheduleRetry passes its limit, so a run of retries that ends in a reply leaves the count
     * where it stopped.
     */
    public static int retryCount = 0;

    /**
     * Called on every register HTTP response, so a reply of any status stops a queued retry.
     */
    public static void cancelRetry() {
        cancelRetryTimer();
    }

    /**
     * Posts the current fingerprint plus the two integer flags to the device-info endpoint. The
     * device is identified by the stored device id, or by the SDK's own id when none is stored.
     * The sign key and media source come from the init config. The listener hears back
     * asynchronously; a failure while preparing the body is reported as -101.
     */
    public static void refreshDeviceStatus(Context context, int ggCts, int ggBasic,
                                           final AegisResultListener listener) {
        JSONObject requestBody = new JSONObject();
        JSONObject signBody = new JSONObject();
        try {
            Map<String, Object> deviceInfo = InfoGenerator.generateFPInfo(context);
            // The two flags go into the map before it is copied and sorted, so the sign covers
            // them as well.
            deviceInfo.put("gg_cts", ggCts);
            deviceInfo.put("gg_basic", ggBasic);
            addSecurityInfo(context, deviceInfo);

            JSONObject originJson = new JSONObject();
            // originJson follows the map's own iteration order, and that is the device_info
            // actually posted.
            for (Entry<String, Object> entry : deviceInfo.entrySet()) {
                originJson.put(entry.getKey(), entry.getValue());
            }
            AegisLog.debug("AegisRequestImpl", "originDeviceInfo: " + originJson);

            List<Entry<String, Object>> list =
                    new ArrayList<>(deviceInfo.entrySet());
            // Keys are ordered by String.compareTo, which compares UTF-16 code units, so "Zeta"
            // sorts before "alpha". This gives the signed text a fixed key order however the map
            // happens to iterate.
            Collections.sort(
                    list,
                    new Comparator<Entry<String, Object>>() {
                        @Override
                        public int compare(
                                Entry<String, Object> o1, Entry<String, Object> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
            // sortJson is filled in sorted order so that its serialized text, which goes into the
            // sign, lists keys sorted.
            JSONObject sortJson = new JSONObject();
            for (Entry<String, Object> entry : list) {
                sortJson.put(entry.getKey(), entry.getValue());
            }
            long timestamp = System.currentTimeMillis();
            int abi = RomInfo.getAppVersionCode(context);
            String smId = AegisStorage.INSTANCE.getSmId(context);
            // When storage holds no sm id, or an empty one, the provider's default is used.
            if (TextUtils.isEmpty(smId)) {
                smId = SmIdProvider.getDefaultSmId();
            }
            String deviceId = AegisStorage.INSTANCE.getDeviceId(context);
            // The id saved from an earlier successful reply is preferred; otherwise the SDK's own
            // id is used.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = AegisSDK.getInstance().getAegisId(context);
            }
            String mediaSource = AegisSDK.getInstance().getInitConfig().getMediaSource();

            AegisLog.debug("AegisRequestImpl", "sortedDeviceInfo: " + sortJson);

            // The sign covers the sorted device info; the posted body keeps the original order
            signBody.put("app_version", abi);
            signBody.put("device_id", deviceId);
            signBody.put("device_info", sortJson);
            signBody.put("media_source", mediaSource);
            signBody.put("sm_id", smId);
            signBody.put("ts", timestamp);

            String signKey = AegisSDK.getInstance().getInitConfig().getAegisSignKey();
            // The hash input is the key followed directly by the compact JSON text of signBody.
            // For example, key k and body {"a":1} give k{"a":1}. signBody's fields are put in
            // alphabetical order, so renaming a field, reordering the puts or changing a value's
            // type changes the sign.
            String hashKey = signKey + signBody;
            String sign = SignUtil.sign(hashKey);

            // Every signed value is posted again with the same timestamp and ids. Only
            // device_info's key order differs, and the sign itself is added alongside.
            requestBody.put("app_version", abi);
            requestBody.put("device_id", deviceId);
            requestBody.put("device_info", originJson);
            requestBody.put("media_source", mediaSource);
            requestBody.put("sign", sign);
            requestBody.put("sm_id", smId);
            requestBody.put("ts", timestamp);
        } catch (Exception | Error e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(
                        new AegisResult.Builder()
                                .setCode(-101)
                                .setMessage("PrepareRequestBody Exception: " + e.getMessage())
                                .build());
                return;
            }
        }

        // The reply arrives later on Retrofit's callback executor, which is the main thread on
        // Android. The missing-client case is the exception: it calls back synchronously, before
        // this method returns.
        sendRefreshRequest(
                requestBody.toString(),
                new AegisResponseCallback() {
                    @Override
                    public void onError(AegisInfoResponse response) {
                        int code = response.getCode();
                        String reason = response.getMsg();
                        AegisLog.debug("AegisRequestImpl", "onError, code: " + code + ", msg: " + reason);

                        if (listener != null) {
                            // -200 means no HTTP response was received, and -100 means the client
                            // was never initialized. Any other code is the HTTP status, carried
                            // with the reason phrase.
                            switch (code) {
                                case -200:
                                    listener.onError(new AegisResult.Builder().setCode(-200).setMessage(
                                            "Network connection is error").build());
                                    break;
                                case -100:
                                    listener.onError(new AegisResult.Builder().setCode(-100).setMessage(
                                            "Aegis Service is null").build());
                                    break;
                                default:
                                    listener.onError(new AegisResult.Builder().setCode(code).setMessage(
                                            reason).build());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(AegisInfoResponse response) {
                        int code = response.getCode();
                        String reason = response.getMsg();
                        AegisInfo aegisInfo = response.getAegisInfo();
                        AegisLog.debug("AegisRequestImpl", "code: " + code + ", msg: " + reason + ", reject: " + response.getReject() + ", aegisInfo: " + aegisInfo);
                        if (listener != null) {
                            // A successful reply without a device id still reaches the listener as
                            // an error. When an id is present, it is saved first so that the next
                            // refresh sends it.
                            if (aegisInfo != null && !TextUtils.isEmpty(aegisInfo.getDeviceId())) {
                                AegisStorage.INSTANCE.saveDeviceId(context, aegisInfo.getDeviceId());
                                listener.onResult(response.getResult(),
                                        new AegisResult.Builder().setCode(code).setMessage(reason).build());
                            } else {
                                listener.onError(new AegisResult.Builder().setCode(code).setMessage(
                                        reason + ", aegisInfoResponse get deviceId is empty").build());
                            }
                        }
                    }
                });
    }

    /**
     * Registers this install with the new-device endpoint, using the sign key and media source
     * passed in rather than those in the init config. A null context reports -102, and an empty
     * sign key reports -101, before any data is collected. With isRetry set, a failure without an
     * HTTP response is retried through scheduleRetry instead of being reported at once.
     */
    public static void registerDevice(Context context, String signKey, String mediaSource,
                                      boolean isRetry, final AegisResultListener listener) {

        if (context == null) {
            if (listener != null) {
                listener.onError(
                        (new AegisResult.Builder()).setCode(-102).setMessage("Context is null!")
                                .build());
            }
            return;
        }

        if (TextUtils.isEmpty(signKey)) {
            if (listener != null) {
                listener.onError(
                        (new AegisResult.Builder())
                                .setCode(-101)
                                .setMessage("Aegis sign key is empty!")
                                .build());
            }
            return;
        }

        JSONObject requestBody = new JSONObject();
        JSONObject signBody = new JSONObject();
        try {
            Map<String, Object> deviceInfo = InfoGenerator.generateFPInfo(context);
            // The environment flags go in before copying and sorting, so they are posted and
            // signed just like the fingerprint fields.
            addSecurityInfo(context, deviceInfo);

            JSONObject originJson = new JSONObject();
            for (Entry<String, Object> entry : deviceInfo.entrySet()) {
                originJson.put(entry.getKey(), entry.getValue());
            }
            AegisLog.debug("AegisRequestImpl", "originDeviceInfo: " + originJson);

            List<Entry<String, Object>> list =
                    new ArrayList<>(deviceInfo.entrySet());
            Collections.sort(
                    list,
                    new Comparator<Entry<String, Object>>() {
                        @Override
                        public int compare(Entry<String, Object> o1, Entry<String, Object> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
            JSONObject sortJson = new JSONObject();
            for (Entry<String, Object> entry : list) {
                sortJson.put(entry.getKey(), entry.getValue());
            }

            long timestamp = System.currentTimeMillis();

            // Registration sends android_id where refresh sends device_id, and it signs that value
            // in its place.
            String androidId = DeviceUtil.getAndroidId(context);
            int abi = RomInfo.getAppVersionCode(context);
            String smId = AegisStorage.INSTANCE.getSmId(context);
            if (TextUtils.isEmpty(smId)) {
                smId = SmIdProvider.getDefaultSmId();
            }

            AegisLog.debug("AegisRequestImpl", "sortedDeviceInfo: " + sortJson);

            // The sign covers the sorted device info; the posted body keeps the original order
            signBody.put("android_id", androidId);
            signBody.put("app_version", abi);
            signBody.put("device_info", sortJson);
            signBody.put("media_source", mediaSource);
            signBody.put("sm_id", smId);
            signBody.put("ts", timestamp);

            // Same hash input as in refresh: the key followed directly by signBody's compact JSON
            // text, with its fields put in alphabetical order.
            String hashKey = signKey + signBody;
            String sign = SignUtil.sign(hashKey);

            requestBody.put("android_id", androidId);
            requestBody.put("app_version", abi);
            requestBody.put("device_info", originJson);
            requestBody.put("media_source", mediaSource);
            requestBody.put("sign", sign);
            requestBody.put("sm_id", smId);
            requestBody.put("ts", timestamp);

        } catch (Exception | Error e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(
                        (new AegisResult.Builder())
                                .setCode(-101)
                                .setMessage("PrepareRequestBody Exception: " + e.getMessage())
                                .build());
                return;
            }
        }

        // The retry path resends this exact text, so every attempt carries the original timestamp
        // and sign.
        final JSONObject finalRequestBody = requestBody;

        sendRegisterRequest(
                finalRequestBody.toString(),
                new AegisResponseCallback() {
                    @Override
                    public void onSuccess(AegisInfoResponse response) {
                        int code = response.getCode();
                        String reason = response.getMsg();
                        AegisInfo aegisInfo = response.getAegisInfo();
                        AegisLog.debug(
                                "AegisRequestImpl",
                                "code: "
                                        + code
                                        + ", msg: "
                                        + reason
                                        + ", reject: "
                                        + response.getReject()
                                        + ", aegisInfo: "
                                        + aegisInfo);
                        if (listener != null) {
                            if (aegisInfo == null || TextUtils.isEmpty(aegisInfo.getDeviceId())) {
                                listener.onError((new AegisResult.Builder())
                                        .setCode(code)
                                        .setMessage(reason + ", aegisInfoResponse get deviceId is empty")
                                        .build());
                                return;
                            }

                            // The saved id becomes the device_id that later refreshStatus requests
                            // send.
                            AegisStorage.INSTANCE.saveDeviceId(context, aegisInfo.getDeviceId());
                            listener.onResult(
                                    response.getResult(),
                                    (new AegisResult.Builder())
                                            .setCode(code)
                                            .setMessage(reason)
                                            .build());
                        }
                    }

                    @Override
                    public void onError(AegisInfoResponse response) {
                        int code = response.getCode();
                        String reason = response.getMsg();
                        AegisInfo aegisInfo = response.getAegisInfo();
                        AegisLog.debug("AegisRequestImpl", "onError, code: " + code + ", msg: " + reason + ", aegisInfo: " + aegisInfo);

                        if (listener != null) {
                            switch (code) {
                                case -200:
                                    // Passing this callback routes each retry's reply back through
                                    // the same handler. The loop therefore continues until an HTTP
                                    // response arrives or scheduleRetry gives up.
                                    if (isRetry) {
                                        retryInit(finalRequestBody.toString(), this);
                                    } else {
                                        listener.onError(new AegisResult.Builder().setCode(
                                                -200).setMessage(
                                                "Network connection is error").build());
                                    }
                                    break;
                                case -201:
                                    listener.onError(new AegisResult.Builder().setCode(
                                            -201).setMessage(
                                            "Network connection is error").build());
                                    break;
                                case -100:
                                    listener.onError(new AegisResult.Builder().setCode(
                                            -100).setMessage("Aegis Service is null").build());
                                    break;
                                default:
                                    listener.onError(new AegisResult.Builder().setCode(
                                            code).setMessage(reason).build());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Adds environment flags under fixed keys to the map in place. Any key the fingerprint already
     * holds is overwritten by these values.
     */
    public static void addSecurityInfo(Context context, Map<String, Object> deviceInfo) {
        deviceInfo.put("installer", InstallerUtil.getInstaller(context));
        deviceInfo.put("vpn", EnvChecker.isVpnConnected(context));
        deviceInfo.put("proxy", EnvChecker.isProxyEnabled());
        deviceInfo.put("hooked", EnvChecker.isHooked(context));
        deviceInfo.put("root", EnvChecker.isRooted());
        deviceInfo.put("xposed", EnvChecker.isXposedInstalled());
        deviceInfo.put("emulator", EnvChecker.isEmulator(context));
        deviceInfo.put("virtual", EnvChecker.isVirtualApp(context));
        deviceInfo.put("adb_debug", EnvChecker.isAdbEnabled(context));
        deviceInfo.put("havoc", HavocChecker.check(context));
        deviceInfo.put("language", DeviceUtil.getLanguage(context));
    }

    public static void retryInit(String requestBody, AegisResponseCallback callback) {
        scheduleRetry(requestBody, callback);
    }

    /**
     * A cancelled java.util.Timer accepts no new tasks. Nulling the field lets scheduleRetry
     * create a fresh timer for the next run of retries.
     */
    public static void cancelRetryTimer() {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    /**
     * Resends through the register path, so a reply to the retry also cancels the shared timer.
     */
    public static void retryRequest(String requestBody, AegisResponseCallback callback) {
        sendRegisterRequest(requestBody, callback);
    }

    /**
     * Posts the JSON text to the device-info endpoint and reports every outcome through the
     * callback. It never touches the retry timer.
     */
    public static void sendRefreshRequest(String requestBody,
                                          AegisResponseCallback callback) {
        AegisLog.debug("AegisRequestImpl", "refreshDeviceStatusImpl, requestBody: " + requestBody);

        // Both headers come from HeaderInterceptor, while the media type set here goes with the
        // body.
        RequestBody body = RequestBody.create(RequestBodyUtil.MEDIA_TYPE_JSON, requestBody);
        AegisApi aegisApi = AegisApiClient.getInstance().getApi();
        AegisInfoResponse aegisInfoResponse;
        if (aegisApi == null) {
            if (callback != null) {
                AegisLog.error("AegisRequestImpl", "refreshDeviceStatusImpl: service is null");
                aegisInfoResponse = AegisInfoResponse.newInstance();
                aegisInfoResponse.setCode(-100);
                aegisInfoResponse.setStatus(0);
                aegisInfoResponse.setMsg("Aegis Service is null");
                callback.onError(aegisInfoResponse);
            }
            return;
        }

        aegisApi.postDeviceInfo(body).enqueue(new Callback<AegisInfoResponse>() {
            @Override
            public void onResponse(Call<AegisInfoResponse> call, Response<AegisInfoResponse> response) {
                AegisInfoResponse aegisInfoResponse = response.body();
                int httpCode = response.code();
                AegisLog.debug("AegisRequestImpl", "refreshDeviceStatusImpl, onResponse, httpCode: " + httpCode);
                if (callback != null) {
                    // A 2xx reply whose body is missing or unparsed is treated as an error
                    // carrying that code. For example, a 204 reply becomes code 204 with the
                    // message "No Content, Unknown error".
                    if (httpCode >= 200 && httpCode < 300 && aegisInfoResponse != null) {
                        callback.onSuccess(aegisInfoResponse);
                    } else {
                        AegisLog.error("AegisRequestImpl", "refreshDeviceStatusImpl: onResponse: AegisInfoResponse is null");
                        AegisInfoResponse errorResponse = AegisInfoResponse.newInstance();
                        errorResponse.setCode(httpCode);
                        errorResponse.setStatus(0);
                        // The message starts with the HTTP reason phrase. A 404, for example,
                        // gives "Not Found, Unknown error".
                        errorResponse.setMsg(response.message() + ", Unknown error");
                        callback.onError(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<AegisInfoResponse> call, Throwable tr) {
                AegisLog.error("AegisRequestImpl", "refreshDeviceStatusImpl: onFailure");
                tr.printStackTrace();
                if (callback != null) {
                    AegisInfoResponse errorResponse = AegisInfoResponse.newInstance();
                    // -200 marks a failure with no HTTP response, such as a timeout or an
                    // unreachable host.
                    errorResponse.setCode(-200);
                    errorResponse.setStatus(0);
                    errorResponse.setMsg(tr.getClass().getSimpleName() + ", " + tr.getMessage());
                    callback.onError(errorResponse);
                }
            }
        });
    }

    /**
     * Mirrors sendRefreshRequest against the new-device endpoint, except that any HTTP response
     * first cancels the shared retry timer.
     */
    public static void sendRegisterRequest(String requestBody, AegisResponseCallback callback) {
        AegisLog.debug("AegisRequestImpl", "InitAegisSDK, requestBody: " + requestBody);
        RequestBody body = RequestBody.create(RequestBodyUtil.MEDIA_TYPE_JSON, requestBody);
        AegisApi aegisApi = AegisApiClient.getInstance().getApi();
        AegisInfoResponse aegisInfoResponse;
        if (aegisApi == null) {
            if (callback != null) {
                AegisLog.error("AegisRequestImpl", "registerAegisDevicesImpl: service is null");
                aegisInfoResponse = AegisInfoResponse.newInstance();
                aegisInfoResponse.setCode(-100);
                aegisInfoResponse.setStatus(0);
                aegisInfoResponse.setMsg("Aegis Service is null");
                callback.onError(aegisInfoResponse);
            }
            return;
        }

        aegisApi.postNewDevice(body).enqueue(new Callback<AegisInfoResponse>() {
            @Override
            public void onResponse(Call<AegisInfoResponse> call, Response<AegisInfoResponse> response) {
                AegisInfoResponse aegisInfoResponse = response.body();
                int httpCode = response.code();
                AegisLog.debug("AegisRequestImpl", "InitAegisSDK, onResponse: " + aegisInfoResponse + ", httpCode: " + httpCode);
                // Runs before the callback, so even an error status stops queued retries. Only
                // transport failures leave retrying possible.
                cancelRetry();
                if (callback != null) {
                    if (httpCode >= 200 && httpCode < 300 && aegisInfoResponse != null) {
                        callback.onSuccess(aegisInfoResponse);
                    } else {
                        AegisLog.error("AegisRequestImpl", "InitAegisSDK: onResponse: AegisInfoResponse is null");
                        AegisInfoResponse errorResponse = AegisInfoResponse.newInstance();
                        errorResponse.setCode(httpCode);
                        errorResponse.setStatus(0);
                        errorResponse.setMsg(response.message() + ", Unknown error");
                        callback.onError(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<AegisInfoResponse> call, Throwable tr) {
                AegisLog.error("AegisRequestImpl", "InitAegisSDK: onFailure");
                tr.printStackTrace();

                if (callback != null) {
                    AegisInfoResponse errorResponse = AegisInfoResponse.newInstance();
                    // registerDevice's handler may turn this -200 into another scheduled retry.
                    errorResponse.setCode(-200);
                    errorResponse.setStatus(0);
                    errorResponse.setMsg(tr.getClass().getSimpleName() + ", " + tr.getMessage());
                    callback.onError(errorResponse);
                }
            }
        });
    }

    /**
     * Queues one resend of the same body five seconds later on the shared timer thread.
     */
    public static void scheduleRetry(String requestBody, AegisResponseCallback callback) {
        // Give up after too many attempts and reset the counter
        if (AegisRequestHelper.retryCount > 5) {
            AegisLog.error("AegisRequestImpl", "RetryInitAegis count > 5");
            if (callback != null) {
                AegisInfoResponse errorResponse = AegisInfoResponse.newInstance();
                errorResponse.setCode(-201);
                errorResponse.setMsg("Max retries reached");
                // The give-up result goes to onSuccess with code -201. That is the register
                // handler's success path, not its onError switch.
                callback.onSuccess(errorResponse);
            }
            AegisRequestHelper.retryCount = 0;
            cancelRetryTimer();
            return;
        }

        AegisRequestHelper.retryCount++;
        AegisLog.error("AegisRequestImpl", "Retry count: " + AegisRequestHelper.retryCount);

        // One Timer thread is reused for every retry until it is cancelled.
        if (AegisRequestHelper.retryTimer == null) {
            AegisRequestHelper.retryTimer = new Timer();
        }
        AegisRequestHelper.retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AegisLog.debug("AegisRequestImpl", "do Retry");
                // Runs on the Timer's background thread, so the retried request is enqueued from
                // there.
                AegisRequestHelper.retryRequest(requestBody, callback);
            }
        }, 5000L);
    }
}
