package com.tornerel.tax.bidrequest;

import com.tornerel.tax.network.bidrequest.extra.BidExtraInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bid request: its fields by name, as BidRequestFactory sets them.
 */
public class BidRequest {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final BidRequest request = new BidRequest();

        public Builder put(String name, Object value) {
            request.fields.put(name, value);
            return this;
        }

        public Builder setDevice(String value) {
            return put("device", value);
        }

        public Builder setNetworkType(int value) {
            return put("network_type", value);
        }

        public Builder setIpAddress(String value) {
            return put("ip_address", value);
        }

        public Builder setMacAddress(String value) {
            return put("mac_address", value);
        }

        public Builder setUserAgent(String value) {
            return put("user_agent", value);
        }

        public Builder setAppId(String value) {
            return put("app_id", value);
        }

        public Builder setAppInfo(BidExtraInfo value) {
            return put("app_info", value);
        }

        public Builder setScreenHeight(int value) {
            return put("screen_height", value);
        }

        public Builder setManufacturer(String value) {
            return put("manufacturer", value);
        }

        public Builder setAppName(String value) {
            return put("app_name", value);
        }

        public Builder setBundle(String value) {
            return put("bundle", value);
        }

        public Builder setPackageName(String value) {
            return put("package_name", value);
        }

        public Builder setAppVersionCode(int value) {
            return put("app_version_code", value);
        }

        public Builder setSdkId(String value) {
            return put("sdk_id", value);
        }

        public Builder setBrand(String value) {
            return put("brand", value);
        }

        public Builder setModel(String value) {
            return put("model", value);
        }

        public Builder setHardware(String value) {
            return put("hardware", value);
        }

        public Builder setScreenDensity(float value) {
            return put("screen_density", value);
        }

        public Builder setSdkVersion(String value) {
            return put("sdk_version", value);
        }

        public Builder setAppKey(String value) {
            return put("app_key", value);
        }

        public Builder setAppSecret(String value) {
            return put("app_secret", value);
        }

        public Builder setLocale(String value) {
            return put("locale", value);
        }

        public Builder setTimeout(int value) {
            return put("timeout", value);
        }

        public Builder setMockFlag(String value) {
            return put("mock_flag", value);
        }

        public Builder setActiveInterface(boolean value) {
            return put("active_interface", value);
        }

        public Builder setFirstLaunchTime(String value) {
            return put("first_launch_time", value);
        }

        public Builder setDisplayType(int value) {
            return put("display_type", value);
        }

        public Builder setSensor(int value) {
            return put("sensor", value);
        }

        public Builder setMockOrDebug(int value) {
            return put("mock_or_debug", value);
        }

        public Builder setEmulator(int value) {
            return put("emulator", value);
        }

        public Builder setTimezone(int value) {
            return put("timezone", value);
        }

        public Builder setProxy(int value) {
            return put("proxy", value);
        }

        public Builder setRootMgmt(int value) {
            return put("root_mgmt", value);
        }

        public Builder setCompromised(int value) {
            return put("compromised", value);
        }

        public Builder setDeveloperOptions(int value) {
            return put("developer_options", value);
        }

        public Builder setDebug(int value) {
            return put("debug", value);
        }

        public Builder setDisplay(String value) {
            return put("display", value);
        }

    }
}
