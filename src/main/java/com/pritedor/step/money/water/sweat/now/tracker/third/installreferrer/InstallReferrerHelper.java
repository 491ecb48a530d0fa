/*
 * Connects once to the Play install referrer service, stores the raw referrer string, and parses
 * it on demand to pull out utm_source and values packed inside utm_content. init or connect builds
 * the client and starts the connection. When setup finishes, the result is handled on a
 * BackgroundExecutor task; on OK it reads the referrer into referrerUrl and stores the utm_source
 * through LocalCacheManager. Until a read succeeds, referrerUrl is null, so getInvitationCode,
 * getUid and getUtmSource each return an empty string.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.installreferrer;

import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;

import java.net.URLDecoder;
import java.util.HashMap;

public class InstallReferrerHelper {
    public final String tag = "InstallReferrerHelper";
    public static InstallReferrerHelper instance = new InstallReferrerHelper();
    public InstallReferrerHelper() {}
    public static InstallReferrerHelper getInstance() {
        return instance;
    }

    /**
     * Built and started by connect. If readInstallReferrer runs before connect, the null client
     * throws, the catch absorbs it, and the method logs the null-response error.
     */
    public InstallReferrerClient referrerClient;
    /**
     * Raw query-style referrer such as "utm_source=ads&utm_content=...", written by
     * readInstallReferrer. Every parsing getter treats null or empty here as no data.
     */
    public String referrerUrl;


    /**
     * Returns the "invitation" entry packed inside the decoded utm_content, or "" when it is
     * missing.
     */
    public String getInvitationCode() {
        String invitationCode = getUtmContentValue("invitation");
        return invitationCode;
    }

    /**
     * Any Exception or Error thrown by the client leaves response null, so the call logs instead
     * of propagating. On success only the referrer string is kept; the timestamps and the instant
     * flag are just logged.
     */
    public final void readInstallReferrer() {
        ReferrerDetails response = null;
        try {
            response = referrerClient.getInstallReferrer();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (response != null) {
            // Each successful read overwrites the previous referrer string.
            referrerUrl = response.getInstallReferrer();
            long referrerClickTime = response.getReferrerClickTimestampSeconds();
            long appInstallTime = response.getInstallBeginTimestampSeconds();
            boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

            LogUtil2.debug(tag, "referrerUrl: " + referrerUrl + ", referrerClickTime: " + referrerClickTime +
                    ", appInstallTime: " + appInstallTime + ", instantExperienceLaunched: " + instantExperienceLaunched);
        } else {
            LogUtil2.error(tag, "getInstallReferrer is null");
        }
    }

    /**
     * Splits the referrer on "&", then splits each piece once on "=", so a value may itself
     * contain "=". Pieces without "=" are skipped, and a repeated key keeps its last value. For
     * example, "utm_source=ads&utm_medium=cpc" gives "ads", and a referrer without utm_source
     * gives "". The value is returned without URL-decoding.
     */
    public final String getUtmSource() {
        if (!TextUtils.isEmpty(referrerUrl)) {
            HashMap<String, String> referrerUrlMap = new HashMap<>();
            String[] referrerUrlInfo = referrerUrl.split("&");
            for (String referrerUrlKeyField : referrerUrlInfo) {
                String[] keyValue = referrerUrlKeyField.split("=", 2);
                if (keyValue.length > 1) {
                    String key = keyValue[0];
                    String value = keyValue[1];
                    referrerUrlMap.put(key, value);
                }
            }
            if (referrerUrlMap.containsKey("utm_source")) {
                String utmSource = referrerUrlMap.get("utm_source");
                return utmSource;
            }
        }
        return "";
    }

    /**
     * Returns the "uid" entry packed inside the decoded utm_content, or "".
     */
    public String getUid() {
        String uid = getUtmContentValue("uid");
        return uid;
    }


    // utm_content is URL-encoded and holds "|"-separated key=value pairs
    public final String getUtmContentValue(final String key) {
        // The outer parse matches getUtmSource. utm_content is only examined when a utm_source key
        // is also present; otherwise "" is returned even if utm_content exists.
        if (!TextUtils.isEmpty(referrerUrl)) {
            HashMap<String, String> referrerUrlMap = new HashMap<>();
            String[] referrerUrlInfo = referrerUrl.split("&");
            for (String referrerUrlKeyField : referrerUrlInfo) {
                String[] keyValue = referrerUrlKeyField.split("=", 2);
                if (keyValue.length > 1) {
                    String googleKey = keyValue[0];
                    String googleValue = keyValue[1];
                    referrerUrlMap.put(googleKey, googleValue);
                }
            }
            if (referrerUrlMap.containsKey("utm_source")) {
                String utmContent = referrerUrlMap.get("utm_content");
                if (!TextUtils.isEmpty(utmContent)) {
                    try {
                        // Decoding turns "%7C" into "|", "%3D" into "=" and "+" into a space. A
                        // malformed escape throws, and the catch below then falls through to the
                        // final empty return.
                        String decodedContent = URLDecoder.decode(utmContent, "utf-8");

                        HashMap<String, String> utmContentMap = new HashMap<>();
                        String[] utmContentInfo = decodedContent.split("\\|");
                        for (String utmContentKeyField : utmContentInfo) {
                            // This split has no limit, so a value containing "=" is cut at its
                            // first "=": "uid=a=b" yields "a". For example, utm_content
                            // "uid%3D42%7Cinvitation%3DAB" decodes to "uid=42|invitation=AB", and
                            // getUid returns "42".
                            String[] keyValue = utmContentKeyField.split("=");
                            if (keyValue.length > 1) {
                                String key1 = keyValue[0];
                                String value = keyValue[1];
                                utmContentMap.put(key1, value);
                            }
                        }

                        if (utmContentMap.containsKey(key)) {
                            String value = utmContentMap.get(key);
                            return value;
                        } else {
                            return "";
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Delegates to connect; no state is checked, so each call starts a new connection.
     */
    public void init(Context context) {
        connect(context);
    }

    public final void connect(final Context context) {
        // The client and the background task capture only the application context, not the
        // caller's context.
        final Context appContext = context.getApplicationContext();


        // Each call replaces referrerClient with a freshly built client.
        referrerClient = InstallReferrerClient.newBuilder(appContext).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(final int responseCode) {
                // The setup result is processed on BackgroundExecutor, so the referrer read and
                // the cache write run there rather than on the callback's thread.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil2.debug(tag, "onInstallReferrerSetupFinished: " + responseCode);
                        // Any response code other than the three cases below gets only the log
                        // line above.
                        switch (responseCode) {
                            case InstallReferrerResponse.OK:
                                // Connection established.
                                LogUtil2.debug(tag, "Connection established.");

                                readInstallReferrer();
                                if (!TextUtils.isEmpty(referrerUrl)) {
                                    // Logs at most the first 128 characters of the referrer.
                                    LogUtil2.debug(tag, "reportReferrerUrl: " + referrerUrl.substring(0, Math.min(referrerUrl.length(), 128)));
                                }

                                String source = getUtmSource();
                                // Stores "" when the referrer has no utm_source.
                                LocalCacheManager.instance.setInstallReferSource(appContext, source);
                                LogUtil2.debug(tag, "source: " + source + ", uid: " + getUid() + ", invitationCode: " + getInvitationCode());
                                break;
                            case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                // API not available on the current Play Store app.
                                LogUtil2.debug(tag,"API not available on the current Play Store app.");
                                break;
                            case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                // Connection couldn't be established.
                                LogUtil2.debug(tag, "Connection couldn't be established.");
                                break;
                        }
                    }
                });

            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A disconnect is only logged; this code does not reconnect.
                LogUtil2.error(tag, "onInstallReferrerServiceDisconnected");
            }
        });


    }

}
