// Stand-in for ByteDance AppLog's IDataObserver (com.bytedance.applog:RangersAppLog), which the registry does
// not serve: told of the device ids when they are loaded (the other callbacks need a server and never come).
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean changed, JSONObject abConfig);

    void onAbVidsChange(String vids, String extVids);
}
