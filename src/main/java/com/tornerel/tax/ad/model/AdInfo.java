/*
 * Turns one ad JSON object into a tree of Serializable value objects. AdInfo.parse copies the
 * short keys "a", "b" and "p", then hands the same object to RomInfo.parse for the "adm" creative,
 * price and tracker lists, and to Detail.parse, which builds a BillRule and an SdkConfig from the
 * shared "sdk_config" block. SdkConfig and BillRule take a DefaultConfig value for many keys the
 * server leaves out. SdkConfig.parse also calls JumpSettings, so parsing has an effect beyond the
 * returned object. Because every nested class is Serializable, a parsed tree can be serialized as
 * a whole.
 */
package com.tornerel.tax.ad.model;

import android.text.TextUtils;

import com.tornerel.tax.ad.config.DefaultConfig;
import com.tornerel.tax.log.LogUtil;
import com.tornerel.tax.util.ConfigKeys;
import com.tornerel.tax.util.JsonHelper;
import com.tornerel.tax.util.JumpSettings;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of parse. code, name and placement stay null when their keys are absent, romInfo is null
 * when the ad has no "adm" key, and parse always sets detail.
 */
public class AdInfo implements Serializable {
    public String code;
    public String name;
    public String placement;
    public RomInfo romInfo;
    public Detail detail;

    public String getCode() {
        return code;
    }

    public RomInfo getRomInfo() {
        return romInfo;
    }

    public String getName() {
        return name;
    }

    public void setRomInfo(RomInfo romInfo) {
        this.romInfo = romInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * obj must be non-null, because the has checks dereference it before any guard. The same obj
     * goes to both child parsers, so "adm", "trackers", "price", "bundle" and "sdk_config" are all
     * read from this one level, not from a nested object.
     */
    public static AdInfo parse(JSONObject obj) {
        AdInfo ai = new AdInfo();
        // optString is only reached after has succeeds, so an absent key leaves the field null
        // instead of the empty string optString would return for a missing key.
        if (obj.has("a")) {
            ai.setCode(obj.optString("a"));
        }
        if (obj.has("b")) {
            ai.setName(obj.optString("b"));
        }
        if (obj.has("p")) {
            ai.setPlacement(obj.optString("p"));
        }

        // This can store null, since RomInfo.parse returns null when there is no "adm" key.
        // Callers of getRomInfo must check it before use.
        ai.setRomInfo(RomInfo.parse(obj));
        ai.setDetail(Detail.parse(obj));
        return ai;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlacement() {
        return placement;
    }

    /**
     * Creative and tracking data for one ad. fillCommon fills price, the four tracker lists, the
     * track URL prefix and the bundle from the outer ad object. type, markup, ext, the endcard
     * fields, deeplink, fallback and api come from the nested "adm" object.
     */
    public static class RomInfo implements Serializable {
        public float price;
        public String type;
        public String bundle;
        public String deeplink;
        public String fallback;
        public int api;
        public String id;
        public String markup;
        public String trackUrlPrefix;
        public String endcardIconUrl;
        public String endcardTitle;
        public String endcardCta;

        /**
         * The tracker lists start empty rather than null, so fillCommon can append with addAll
         * without a null check. The setters swap in the caller's list instance and the getters
         * return the live list, so a change made through either one is seen by this object.
         */
        public ArrayList<String> clickTrackers = new ArrayList<>();
        public ArrayList<String> impTrackers = new ArrayList<>();
        public ArrayList<String> billTrackers = new ArrayList<>();
        public ArrayList<String> omidTrackers = new ArrayList<>();
        public Ext ext;

        public String getMarkup() {
            return markup;
        }

        public String getType() {
            return type;
        }

        public int getApi() {
            return api;
        }

        public ArrayList<String> getBillTrackers() {
            return billTrackers;
        }

        public String getBundle() {
            return bundle;
        }

        public ArrayList<String> getClickTrackers() {
            return clickTrackers;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getEndcardCta() {
            return endcardCta;
        }

        public String getEndcardIconUrl() {
            return endcardIconUrl;
        }

        public String getEndcardTitle() {
            return endcardTitle;
        }

        public Ext getExt() {
            return ext;
        }

        public String getFallback() {
            return fallback;
        }

        public String getId() {
            return id;
        }

        public ArrayList<String> getImpTrackers() {
            return impTrackers;
        }

        public ArrayList<String> getOmidTrackers() {
            return omidTrackers;
        }

        public float getPrice() {
            return price;
        }

        public String getTrackUrlPrefix() {
            return trackUrlPrefix;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setEndcardCta(String endcardCta) {
            this.endcardCta = endcardCta;
        }

        public void setEndcardIconUrl(String endcardIconUrl) {
            this.endcardIconUrl = endcardIconUrl;
        }

        public void setEndcardTitle(String endcardTitle) {
            this.endcardTitle = endcardTitle;
        }

        public void setFallback(String fallback) {
            this.fallback = fallback;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTrackUrlPrefix(String trackUrlPrefix) {
            this.trackUrlPrefix = trackUrlPrefix;
        }

        public void setApi(int api) {
            this.api = api;
        }

        public void setClickTrackers(ArrayList<String> clickTrackers) {
            this.clickTrackers = clickTrackers;
        }

        public void setImpTrackers(ArrayList<String> impTrackers) {
            this.impTrackers = impTrackers;
        }

        public void setOmidTrackers(ArrayList<String> omidTrackers) {
            this.omidTrackers = omidTrackers;
        }

        public void setExt(Ext ext) {
            this.ext = ext;
        }

        public void setMarkup(String markup) {
            this.markup = markup;
        }

        public void setBillTrackers(ArrayList<String> billTrackers) {
            this.billTrackers = billTrackers;
        }

        /**
         * Returns null when obj is null or has no "adm" key, so a RomInfo only exists alongside a
         * creative block. fillCommon runs on the outer object first, and the remaining fields are
         * then read from admObj through JsonHelper.
         */
        public static RomInfo parse(JSONObject obj) {

            if (obj == null || !obj.has("adm")) {
                return null;
            }

            RomInfo romInfo = new RomInfo();

            // This is called with obj, not admObj, because trackers, price and bundle sit beside
            // "adm" in the outer object.
            fillCommon(romInfo, obj);

            JSONObject admObj = JsonHelper.getJsonObject(obj, "adm");

            // the markup is stored under the key named by its type
            romInfo.setType(JsonHelper.getString(admObj, "type"));
            // Matching ignores case, so "VAST" and "vast" both read the "vast" key. For any other
            // type, or a null type, markup stays null, but ext, the endcard fields, deeplink,
            // fallback and api are still filled below.
            if ("vast".equalsIgnoreCase(romInfo.getType())) {
                romInfo.setMarkup(JsonHelper.getString(admObj, "vast"));
            } else if ("native".equalsIgnoreCase(romInfo.getType())) {
                romInfo.setMarkup(JsonHelper.getString(admObj, "native"));
            } else if ("html".equalsIgnoreCase(romInfo.type)) {
                romInfo.setMarkup(JsonHelper.getString(admObj, "html"));
            }

            // An Ext is only created when admObj holds an "ext" object, so getExt returns null
            // otherwise. Inside it, a Disclaimer exists only when a "disclaimer" object is
            // present.
            JSONObject extObj = JsonHelper.getJsonObject(admObj, "ext");
            if (extObj != null) {
                Ext ext = new Ext();
                romInfo.setExt(ext);
                JSONObject disclaimerObj = JsonHelper.getJsonObject(extObj, "disclaimer");
                if (disclaimerObj != null) {
                    Ext.Disclaimer disclaimer = new Ext.Disclaimer();
                    ext.setDisclaimer(disclaimer);
                    String text = JsonHelper.getString(disclaimerObj, "text");
                    int percent = JsonHelper.getInt(disclaimerObj, "percent");
                    disclaimer.setText(text);
                    disclaimer.setPercent(percent);
                }
                String adAbuseUrl = JsonHelper.getString(extObj, "ad_abuse_url");
                // TextUtils.isEmpty covers both null and "", so a missing or empty ad_abuse_url
                // leaves adAbuseUrl null. Callers therefore only need a null test.
                if (!TextUtils.isEmpty(adAbuseUrl)) {
                    ext.setAdAbuseUrl(adAbuseUrl);
                }
            }

            // The endcard values are read from keys prefixed endcard2_ and stored in fields
            // without that prefix.
            romInfo.setEndcardIconUrl(JsonHelper.getString(admObj, "endcard2_icon_url"));
            romInfo.setEndcardTitle(JsonHelper.getString(admObj, "endcard2_title"));
            romInfo.setEndcardCta(JsonHelper.getString(admObj, "endcard2_cta"));

            romInfo.setDeeplink(JsonHelper.getString(admObj, "deeplink"));
            romInfo.setFallback(JsonHelper.getString(admObj, "fallback"));
            romInfo.setApi(JsonHelper.getInt(admObj, "api"));

            // Logs the whole markup string. When the type matched none of the three branches, this
            // prints "adm : null".
            LogUtil.iv("tornerel", "adm : " + romInfo.getMarkup());

            return romInfo;
        }

        /**
         * Public and static, so it can fill any RomInfo from an object that carries the shared
         * keys. It returns without effect if either argument is null. It appends to the tracker
         * lists without clearing them, so calling it twice on the same RomInfo repeats every
         * tracker URL.
         */
        public static void fillCommon(RomInfo romInfo, JSONObject obj) {

            if (romInfo == null || obj == null) {
                return;
            }

            // For a missing key, org.json's optString returns the empty string, so trackUrlPrefix
            // is never null after this call. The same holds for bundle at the end.
            romInfo.setTrackUrlPrefix(obj.optString("track_url_prefix"));
            Double priceDouble = obj.optDouble("price");
            if (priceDouble != null) {
                // The double is narrowed to float, which keeps about seven significant digits, so
                // 1.23456789 is stored as roughly 1.2345679.
                romInfo.setPrice(priceDouble.floatValue());
            }

            JSONObject tracker = obj.optJSONObject("trackers");
            // A missing "trackers" object is replaced by an empty one so the four lookups below
            // need no null check. Each optJSONArray then returns null, and whatever toList gives
            // back for it is skipped by the null and empty test.
            if (tracker == null) {
                tracker = new JSONObject();
            }
            // The tracker keys are upper case: IMP, BILL, CLICK and OMID feed impTrackers,
            // billTrackers, clickTrackers and omidTrackers respectively.
            List<String> imp = JsonHelper.toList(tracker.optJSONArray("IMP"));
            if (imp != null && !imp.isEmpty()) {
                romInfo.impTrackers.addAll(imp);
            }

            List<String> bill = JsonHelper.toList(tracker.optJSONArray("BILL"));
            if (bill != null && !bill.isEmpty()) {
                romInfo.billTrackers.addAll(bill);
            }

            List<String> click = JsonHelper.toList(tracker.optJSONArray("CLICK"));
            if (click != null && !click.isEmpty()) {
                romInfo.clickTrackers.addAll(click);
            }

            List<String> omid = JsonHelper.toList(tracker.optJSONArray("OMID"));
            if (omid != null && !omid.isEmpty()) {
                romInfo.omidTrackers.addAll(omid);
            }

            romInfo.setBundle(obj.optString("bundle"));
        }

        /**
         * Optional extras from adm.ext. Both fields may be null, and adAbuseUrl is never an empty
         * string when set by RomInfo.parse.
         */
        public static class Ext implements Serializable {
            public Disclaimer disclaimer;
            public String adAbuseUrl;

            public String getAdAbuseUrl() {
                return adAbuseUrl;
            }

            public void setDisclaimer(Disclaimer disclaimer) {
                this.disclaimer = disclaimer;
            }

            public void setAdAbuseUrl(String adAbuseUrl) {
                this.adAbuseUrl = adAbuseUrl;
            }

            public Disclaimer getDisclaimer() {
                return disclaimer;
            }

            /**
             * Holds the disclaimer text and an integer percent exactly as read, with no scaling,
             * unlike BillRule's ratio.
             */
            public static class Disclaimer implements Serializable {
                public String text;
                public int percent;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }
            }
        }
    }

    /**
     * Groups the billing rule and the SDK settings. Both come from the same "sdk_config" block of
     * the ad object, and each parser looks that block up on its own.
     */
    public static class Detail implements Serializable {

        public BillRule billRule;
        public SdkConfig sdkConfig;

        public BillRule getBillRule() {
            return billRule;
        }

        public void setBillRule(BillRule billRule) {
            this.billRule = billRule;
        }

        public void setSdkConfig(SdkConfig sdkConfig) {
            this.sdkConfig = sdkConfig;
        }

        /**
         * Unless a child throws, the returned Detail has both parts non-null. BillRule.parse
         * answers a JSONException with an empty rule, and SdkConfig.parse falls back to defaults.
         * obj must be non-null, because both children call optJSONObject on it.
         */
        public static Detail parse(JSONObject obj) {
            Detail detail = new Detail();
            detail.setBillRule(BillRule.parse(obj));
            detail.setSdkConfig(SdkConfig.parse(obj));
            return detail;
        }

        public SdkConfig getSdkConfig() {
            return sdkConfig;
        }

        /**
         * Playback and display settings. Values from keys ending in _ms are stored as read, in
         * milliseconds, with no unit conversion, unlike BillRule. endcard2EnableV2,
         * endcard2CloseTime, blurEnable and extraConfig never receive a DefaultConfig value, so
         * they stay false, 0 or null unless the server sends them.
         */
        public static class SdkConfig implements Serializable {
            public int rewardVideoAllowSkipTime;
            public int endcardCloseButtonShowTime;
            public float ratio;
            public String rewardName;
            public int rewardValue;
            public long rewardVideoCloseButtonShowTime;
            public long instlCloseButtonShowTime;
            public int endcard2CloseTime;
            public long adCacheTtl;
            public int jumpMethod;
            public long instlAllowSkipTime;
            public boolean allowSkip;
            public boolean endcard2EnableV2;
            public boolean playWhileDownloadingEnableV2;
            public String extraConfig;
            public boolean blurEnable;

            /**
             * The app-open settings have getters but no setters, so parse assigns these fields
             * directly.
             */
            public boolean appOpenEnabled;
            public boolean appOpenAutoClose;
            public float appOpenRatio;
            public long appOpenAllowSkipTime;
            public long appOpenCountdownTime;
            public boolean appOpenUseSkip;
            public long appOpenVideoCountdownTime;
            public int appOpenType;

            public long getAdCacheTtl() {
                return adCacheTtl;
            }

            public long getAppOpenAllowSkipTime() {
                return appOpenAllowSkipTime;
            }

            public float getAppOpenRatio() {
                return appOpenRatio;
            }

            public long getAppOpenCountdownTime() {
                return appOpenCountdownTime;
            }

            public long getAppOpenVideoCountdownTime() {
                return appOpenVideoCountdownTime;
            }

            public float getRatio() {
                return ratio;
            }

            public String getExtraConfig() {
                return extraConfig;
            }

            public int getEndcard2CloseTime() {
                return endcard2CloseTime;
            }

            public int getEndcardCloseButtonShowTime() {
                return endcardCloseButtonShowTime;
            }

            public long getInstlCloseButtonShowTime() {
                return instlCloseButtonShowTime;
            }

            public long getInstlAllowSkipTime() {
                return instlAllowSkipTime;
            }

            public int getJumpMethod() {
                return jumpMethod;
            }

            public int getRewardValue() {
                return rewardValue;
            }

            public String getRewardName() {
                return rewardName;
            }

            public long getRewardVideoCloseButtonShowTime() {
                return rewardVideoCloseButtonShowTime;
            }

            public int getAppOpenType() {
                return appOpenType;
            }

            public int getRewardVideoAllowSkipTime() {
                return rewardVideoAllowSkipTime;
            }

            public boolean getAppOpenEnabled() {
                return appOpenEnabled;
            }

            public boolean getAppOpenAutoClose() {
                return appOpenAutoClose;
            }

            public boolean getAppOpenUseSkip() {
                return appOpenUseSkip;
            }

            public boolean getAllowSkip() {
                return allowSkip;
            }

            public boolean getBlurEnable() {
                return blurEnable;
            }

            public boolean getEndcard2EnableV2() {
                return endcard2EnableV2;
            }

            public boolean getPlayWhileDownloadingEnableV2() {
                return playWhileDownloadingEnableV2;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public void setEndcardCloseButtonShowTime(int endcardCloseButtonShowTime) {
                this.endcardCloseButtonShowTime = endcardCloseButtonShowTime;
            }

            public void setJumpMethod(int jumpMethod) {
                this.jumpMethod = jumpMethod;
            }

            public void setRewardValue(int rewardValue) {
                this.rewardValue = rewardValue;
            }

            public void setAppOpenType(int appOpenType) {
                this.appOpenType = appOpenType;
            }

            public void setRewardVideoAllowSkipTime(int rewardVideoAllowSkipTime) {
                this.rewardVideoAllowSkipTime = rewardVideoAllowSkipTime;
            }

            public void setEndcard2CloseTime(int endcard2CloseTime) {
                this.endcard2CloseTime = endcard2CloseTime;
            }

            public void setInstlCloseButtonShowTime(long instlCloseButtonShowTime) {
                this.instlCloseButtonShowTime = instlCloseButtonShowTime;
            }

            public void setInstlAllowSkipTime(long instlAllowSkipTime) {
                this.instlAllowSkipTime = instlAllowSkipTime;
            }

            public void setRewardVideoCloseButtonShowTime(long rewardVideoCloseButtonShowTime) {
                this.rewardVideoCloseButtonShowTime = rewardVideoCloseButtonShowTime;
            }

            public void setAdCacheTtl(long adCacheTtl) {
                this.adCacheTtl = adCacheTtl;
            }

            public void setRewardName(String rewardName) {
                this.rewardName = rewardName;
            }

            public void setEndcard2EnableV2(boolean endcard2EnableV2) {
                this.endcard2EnableV2 = endcard2EnableV2;
            }

            public void setPlayWhileDownloadingEnableV2(boolean playWhileDownloadingEnableV2) {
                this.playWhileDownloadingEnableV2 = playWhileDownloadingEnableV2;
            }

            public void setExtraConfig(String extraConfig) {
                this.extraConfig = extraConfig;
            }

            public void setBlurEnable(boolean blurEnable) {
                this.blurEnable = blurEnable;
            }

            public void setAllowSkip(boolean allowSkip) {
                this.allowSkip = allowSkip;
            }

            /**
             * There are two paths. With an "sdk_config" object, each key is read when present, and
             * seventeen of the twenty-four fields take their DefaultConfig value when their key is
             * missing. Without the object, the else branch fills the defaulted fields in one
             * block. Either way, the method ends by passing the jump method to JumpSettings.
             */
            public static SdkConfig parse(JSONObject obj) {
                SdkConfig sdkConfig = new SdkConfig();

                JSONObject sdkConfigObj = obj.optJSONObject("sdk_config");
                if (sdkConfigObj != null) {
                    if (sdkConfigObj.has("reward_video_allow_skip_time_ms")) {
                        // optInt gives 0 for a present value that cannot be read as a number. A
                        // bad value therefore becomes 0, and the default is used only when the key
                        // is absent altogether.
                        sdkConfig.setRewardVideoAllowSkipTime(sdkConfigObj.optInt("reward_video_allow_skip_time_ms"));
                    } else {
                        // The cast narrows the default from whatever numeric type the
                        // DefaultConfig getter returns to this int field.
                        sdkConfig.setRewardVideoAllowSkipTime((int) DefaultConfig.getRewardVideoAllowSkipTime());
                    }

                    if (sdkConfigObj.has("endcard_close_button_show_time_ms")) {
                        sdkConfig.setEndcardCloseButtonShowTime(sdkConfigObj.optInt("endcard_close_button_show_time_ms"));
                    } else {
                        sdkConfig.setEndcardCloseButtonShowTime((int) DefaultConfig.getEndcardCloseButtonShowTime());
                    }

                    if (sdkConfigObj.has(ConfigKeys.RATIO)) {
                        // The ratio is read as a double and narrowed to float. The key name comes
                        // from ConfigKeys, so the server's key must match that constant.
                        sdkConfig.setRatio((float) sdkConfigObj.optDouble(ConfigKeys.RATIO));
                    } else {
                        sdkConfig.setRatio(DefaultConfig.getRatio());
                    }

                    // reward_name and reward_value have no fallback on this path. When sdk_config
                    // exists without them, rewardName stays null and rewardValue stays 0, whereas
                    // the no-sdk_config branch takes both from DefaultConfig.
                    if (sdkConfigObj.has("reward_name")) {
                        sdkConfig.setRewardName(sdkConfigObj.optString("reward_name"));
                    }

                    if (sdkConfigObj.has("reward_value")) {
                        sdkConfig.setRewardValue(sdkConfigObj.optInt("reward_value"));
                    }

                    if (sdkConfigObj.has("reward_video_close_button_show_time_ms")) {
                        sdkConfig.setRewardVideoCloseButtonShowTime(sdkConfigObj.optLong("reward_video_close_button_show_time_ms"));
                    } else {
                        sdkConfig.setRewardVideoCloseButtonShowTime(DefaultConfig.getRewardVideoCloseButtonShowTime());
                    }

                    if (sdkConfigObj.has("instl_allow_skip_time_ms")) {
                        sdkConfig.setInstlAllowSkipTime(sdkConfigObj.optLong("instl_allow_skip_time_ms"));
                    } else {
                        sdkConfig.setInstlAllowSkipTime(DefaultConfig.getInstlAllowSkipTime());
                    }

                    if (sdkConfigObj.has("instl_close_button_show_time_ms")) {
                        sdkConfig.setInstlCloseButtonShowTime(sdkConfigObj.optLong("instl_close_button_show_time_ms"));
                    } else {
                        sdkConfig.setInstlCloseButtonShowTime(DefaultConfig.getInstlCloseButtonShowTime());
                    }

                    if (sdkConfigObj.has("ad_cache_ttl_ms")) {
                        sdkConfig.setAdCacheTtl(sdkConfigObj.optLong("ad_cache_ttl_ms"));
                    } else {
                        sdkConfig.setAdCacheTtl(DefaultConfig.getAdCacheTtl());
                    }

                    // jumpMethod is settled here on both paths before the JumpSettings call at the
                    // end reads it.
                    if (sdkConfigObj.has("jump_method")) {
                        sdkConfig.setJumpMethod(sdkConfigObj.optInt("jump_method"));
                    } else {
                        sdkConfig.setJumpMethod(DefaultConfig.getJumpMethod());
                    }

                    if (sdkConfigObj.has(ConfigKeys.ALLOW_SKIP)) {
                        sdkConfig.setAllowSkip(sdkConfigObj.optBoolean(ConfigKeys.ALLOW_SKIP));
                    } else {
                        sdkConfig.setAllowSkip(DefaultConfig.isAllowSkip());
                    }

                    // endcard2_enable_v2, endcard2_close_time_ms and blur_enable get no
                    // DefaultConfig value on either path, so each stays false or 0 unless it is
                    // sent.
                    if (sdkConfigObj.has("endcard2_enable_v2")) {
                        sdkConfig.setEndcard2EnableV2(sdkConfigObj.optBoolean("endcard2_enable_v2"));
                    }

                    if (sdkConfigObj.has("endcard2_close_time_ms")) {
                        sdkConfig.setEndcard2CloseTime(sdkConfigObj.optInt("endcard2_close_time_ms"));
                    }

                    if (sdkConfigObj.has("blur_enable")) {
                        sdkConfig.setBlurEnable(sdkConfigObj.optBoolean("blur_enable"));
                    }

                    // On this path a missing key leaves the flag false. Only the no-sdk_config
                    // branch uses DefaultConfig.isPlayWhileDownloadingEnabled.
                    if (sdkConfigObj.has("play_while_downloading_enable_v2")) {
                        sdkConfig.setPlayWhileDownloadingEnableV2(
                                sdkConfigObj.optBoolean("play_while_downloading_enable_v2"));
                    }

                    if (sdkConfigObj.has("app_open_auto_close")) {
                        // Assigned to the field directly because app-open settings have no
                        // setters. The seven app-open settings below it follow the same
                        // present-or-default pattern.
                        sdkConfig.appOpenAutoClose = sdkConfigObj.optBoolean("app_open_auto_close");
                    } else {
                        sdkConfig.appOpenAutoClose = DefaultConfig.isAppOpenAutoClose();
                    }

                    if (sdkConfigObj.has(ConfigKeys.APP_OPEN_RATIO)) {
                        sdkConfig.appOpenRatio = (float) sdkConfigObj.optDouble(ConfigKeys.APP_OPEN_RATIO);
                    } else {
                        sdkConfig.appOpenRatio = DefaultConfig.getAppOpenRatio();
                    }

                    if (sdkConfigObj.has("app_open_allow_skip_time_ms")) {
                        sdkConfig.appOpenAllowSkipTime = sdkConfigObj.optLong("app_open_allow_skip_time_ms");
                    } else {
                        sdkConfig.appOpenAllowSkipTime = DefaultConfig.getAppOpenAllowSkipTime();
                    }

                    if (sdkConfigObj.has("app_open_countdown_time_ms")) {
                        sdkConfig.appOpenCountdownTime = sdkConfigObj.optLong("app_open_countdown_time_ms");
                    } else {
                        sdkConfig.appOpenCountdownTime = DefaultConfig.getAppOpenCountdownTime();
                    }

                    if (sdkConfigObj.has("app_open_use_skip")) {
                        sdkConfig.appOpenUseSkip = sdkConfigObj.optBoolean("app_open_use_skip");
                    } else {
                        sdkConfig.appOpenUseSkip = DefaultConfig.isAppOpenUseSkip();
                    }

                    if (sdkConfigObj.has("app_open_video_countdown_time_ms")) {
                        sdkConfig.appOpenVideoCountdownTime = sdkConfigObj.optLong("app_open_video_countdown_time_ms");
                    } else {
                        sdkConfig.appOpenVideoCountdownTime = DefaultConfig.getAppOpenVideoCountdownTime();
                    }

                    if (sdkConfigObj.has(ConfigKeys.APP_OPEN_ENABLED)) {
                        sdkConfig.appOpenEnabled = sdkConfigObj.optBoolean(ConfigKeys.APP_OPEN_ENABLED);
                    } else {
                        sdkConfig.appOpenEnabled = DefaultConfig.isAppOpenEnabled();
                    }

                    if (sdkConfigObj.has(ConfigKeys.APP_OPEN_TYPE)) {
                        sdkConfig.appOpenType = sdkConfigObj.optInt(ConfigKeys.APP_OPEN_TYPE);
                    } else {
                        sdkConfig.appOpenType = DefaultConfig.getAppOpenType();
                    }

                    // Kept as a raw string and not parsed here. If the value is a nested JSON
                    // object, optString yields its JSON text. It stays null when the key is
                    // absent, on either path.
                    if (sdkConfigObj.has(ConfigKeys.EXTRA_CONFIG)) {
                        sdkConfig.setExtraConfig(sdkConfigObj.optString(ConfigKeys.EXTRA_CONFIG));
                    }

                } else {
                    // Without sdk_config, every defaulted field comes from DefaultConfig. That
                    // includes rewardName, rewardValue and playWhileDownloadingEnableV2, which the
                    // other branch leaves unset when their keys are missing.
                    sdkConfig.setRewardVideoAllowSkipTime((int) DefaultConfig.getRewardVideoAllowSkipTime());
                    sdkConfig.setEndcardCloseButtonShowTime((int) DefaultConfig.getEndcardCloseButtonShowTime());
                    sdkConfig.setRatio(DefaultConfig.getRatio());
                    sdkConfig.setRewardName(DefaultConfig.getRewardName());
                    sdkConfig.setRewardValue(DefaultConfig.getRewardValue());
                    sdkConfig.setInstlAllowSkipTime(DefaultConfig.getInstlAllowSkipTime());
                    sdkConfig.setRewardVideoCloseButtonShowTime(DefaultConfig.getRewardVideoCloseButtonShowTime());
                    sdkConfig.setInstlCloseButtonShowTime(DefaultConfig.getInstlCloseButtonShowTime());
                    sdkConfig.setAdCacheTtl(DefaultConfig.getAdCacheTtl());
                    sdkConfig.setJumpMethod(DefaultConfig.getJumpMethod());
                    sdkConfig.setAllowSkip(DefaultConfig.isAllowSkip());
                    sdkConfig.setPlayWhileDownloadingEnableV2(DefaultConfig.isPlayWhileDownloadingEnabled());

                    sdkConfig.appOpenAutoClose = DefaultConfig.isAppOpenAutoClose();
                    sdkConfig.appOpenRatio = DefaultConfig.getAppOpenRatio();
                    sdkConfig.appOpenAllowSkipTime = DefaultConfig.getAppOpenAllowSkipTime();
                    sdkConfig.appOpenCountdownTime = DefaultConfig.getAppOpenCountdownTime();
                    sdkConfig.appOpenUseSkip = DefaultConfig.isAppOpenUseSkip();
                    sdkConfig.appOpenVideoCountdownTime = DefaultConfig.getAppOpenVideoCountdownTime();
                    sdkConfig.appOpenEnabled = DefaultConfig.isAppOpenEnabled();
                    sdkConfig.appOpenType = DefaultConfig.getAppOpenType();
                }

                // Runs after both paths, so jumpMethod is final here. JumpSettings receives true
                // only when jumpMethod is exactly 2. Each parse calls setAlternateJump again, so
                // the value passed by the most recent parse is the latest one given.
                JumpSettings.setAlternateJump(sdkConfig.jumpMethod == 2);
                return sdkConfig;
            }
        }

        /**
         * Billing thresholds from sdk_config.bill_rule, stored as ints: a ratio scaled by 100 and
         * two durations converted from milliseconds.
         */
        public static class BillRule implements Serializable {
            public int visibleAreaRatio;
            public int showDuration;
            public int playDuration;

            public int getVisibleAreaRatio() {
                return visibleAreaRatio;
            }

            public int getShowDuration() {
                return showDuration;
            }

            public int getPlayDuration() {
                return playDuration;
            }

            public void setVisibleAreaRatio(int visibleAreaRatio) {
                this.visibleAreaRatio = visibleAreaRatio;
            }

            public void setShowDuration(int showDuration) {
                this.showDuration = showDuration;
            }

            public void setPlayDuration(int playDuration) {
                this.playDuration = playDuration;
            }

            // visible area ratio is kept as a percentage, durations in seconds
            public static BillRule parse(JSONObject obj) {
                // Only JSONException is caught, and here it comes from getDouble when
                // visible_area_ratio is not numeric. A null obj throws a NullPointerException,
                // which this catch does not handle.
                try {
                    BillRule rule = new BillRule();

                    JSONObject sdkConfigObj = obj.optJSONObject("sdk_config");
                    if (sdkConfigObj != null) {
                        JSONObject billObj = sdkConfigObj.optJSONObject("bill_rule");
                        if (billObj != null) {
                            if (billObj.has("visible_area_ratio")) {
                                // The ratio goes through a BigDecimal built from its decimal
                                // string so that multiplying by 100 is exact. For example, 0.57
                                // becomes "0.57", times 100 gives 57.00, and the cast yields 57,
                                // whereas 0.57 * 100 in double arithmetic is 56.99999999999999,
                                // which would cast to 56. The int cast still truncates, so 0.505
                                // becomes 50.
                                rule.setVisibleAreaRatio((int) (new BigDecimal(String.valueOf(billObj.getDouble(
                                        "visible_area_ratio")))
                                        .multiply(new BigDecimal(String.valueOf(100)))).doubleValue());
                            } else {
                                // The DefaultConfig ratio goes through the same scaling, so a
                                // default of 0.5 is stored as 50.
                                rule.setVisibleAreaRatio((int) (new BigDecimal(String.valueOf(DefaultConfig.getVisibleAreaRatio()))
                                        .multiply(new BigDecimal(String.valueOf(100)))).doubleValue());
                            }

                            if (billObj.has("show_duration_ms")) {
                                // Integer division drops the remainder, so 1500 ms becomes 1 and
                                // 999 ms becomes 0. optLong gives 0 for a present but non-numeric
                                // value.
                                rule.setShowDuration((int) (billObj.optLong("show_duration_ms") / 1000));
                            } else {
                                rule.setShowDuration((int) (DefaultConfig.getShowDuration() / 1000));
                            }

                            if (billObj.has("play_duration_ms")) {
                                rule.setPlayDuration((int) (billObj.optLong("play_duration_ms") / 1000));
                            } else {
                                rule.setPlayDuration((int) (DefaultConfig.getPlayDuration() / 1000));
                            }
                        } else {
                            // A sdk_config without bill_rule and an ad with no sdk_config at all
                            // both end up with these same three defaults.
                            rule.setVisibleAreaRatio((int) (new BigDecimal(String.valueOf(DefaultConfig.getVisibleAreaRatio()))
                                    .multiply(new BigDecimal(String.valueOf(100)))).doubleValue());
                            rule.setShowDuration((int) (DefaultConfig.getShowDuration() / 1000));
                            rule.setPlayDuration((int) (DefaultConfig.getPlayDuration() / 1000));
                        }
                    } else {
                        rule.setVisibleAreaRatio((int) (new BigDecimal(String.valueOf(DefaultConfig.getVisibleAreaRatio()))
                                .multiply(new BigDecimal(String.valueOf(100)))).doubleValue());
                        rule.setShowDuration((int) (DefaultConfig.getShowDuration() / 1000));
                        rule.setPlayDuration((int) (DefaultConfig.getPlayDuration() / 1000));
                    }
                    return rule;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The returned rule has all three fields at 0, not the DefaultConfig values
                    // used when keys are merely absent, so one bad ratio also discards the
                    // durations.
                    return new BillRule();
                }
            }
        }
    }

}
