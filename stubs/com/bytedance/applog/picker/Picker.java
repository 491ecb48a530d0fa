// Stand-in for ByteDance AppLog's Picker (com.bytedance.applog:RangersAppLog), which the registry does not
// serve: the real one lets testers circle views to define events on the DataRangers site; with no site, it
// only belongs to the config it was made for.
package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.InitConfig;

public class Picker {

    public Picker(Application application, InitConfig config) {
    }
}
