// Stand-in for ByteDance AppLog's InitConfig (com.bytedance.applog:RangersAppLog), which the registry does not
// serve: the app id, channel and options the app initialises AppLog with.
package com.bytedance.applog;

import com.bytedance.applog.picker.Picker;

public class InitConfig {
    private final String appId;
    private final String channel;
    private String appName;
    ILogger logger;
    private Picker picker;
    private boolean abEnable;
    private boolean autoStart = true;
    private boolean autoTrackEnabled = true;
    private boolean h5CollectEnable = true;
    private int process;
    private int uriConfig;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setPicker(Picker picker) {
        this.picker = picker;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setH5CollectEnable(boolean h5CollectEnable) {
        this.h5CollectEnable = h5CollectEnable;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    @Override
    public String toString() {
        return "InitConfig{appId='" + appId + "', channel='" + channel + "', appName='" + appName
                + "', abEnable=" + abEnable + ", autoStart=" + autoStart + ", autoTrackEnabled=" + autoTrackEnabled
                + ", h5CollectEnable=" + h5CollectEnable + ", process=" + process + ", uriConfig=" + uriConfig
                + ", picker=" + (picker != null) + "}";
    }
}
