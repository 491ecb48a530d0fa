package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

/**
 * 功能开关：签到进度 (enabled) 与步数奖励 (sync) 是否上传到云端用户数据。
 * 远程配置里没有对应的键，两者默认打开。
 */
public class FirebaseFeatures {

    public static FirebaseFeatures instance;

    public boolean enabled = true;
    public boolean syncEnabled = true;

    public static FirebaseFeatures getInstance() {
        if (instance == null) {
            synchronized (FirebaseFeatures.class) {
                if (instance == null) {
                    instance = new FirebaseFeatures();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }
}
