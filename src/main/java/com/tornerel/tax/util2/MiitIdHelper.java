/*
 * Keeps one shared instance holding a support flag, an ID value field and an initialized flag.
 * getInstance creates that instance lazily under a class lock with double-checked locking. init
 * only sets the initialized flag, and isInitialized reads it.
 */
package com.tornerel.tax.util2;

import android.content.Context;

public class MiitIdHelper {

    // 默认为true
    public boolean supportEnabled = true;

    public String idValue;

    // 静态单例实例
    public static MiitIdHelper instance;

    public static final String MIIT_MDID_KEY = "MiitMdid";


    /**
     * 标记为已初始化
     *
     * @param context 应用上下文
     */
    public void init(Context context) {
        // The context is not used, and repeated calls have no further effect.
        initialized = true;
    }

    /**
     * 获取单例实例的静态方法（双重检查锁定模式）
     *
     * @return MiitIdHelper实例
     */
    public static MiitIdHelper getInstance() {
        if (instance == null) {
            synchronized (MiitIdHelper.class) {
                if (instance == null) {
                    instance = new MiitIdHelper();
                }
            }
        }
        return instance;
    }

    // 是否已初始化，默认为false
    public boolean initialized = false;

    /**
     * 检查是否已初始化
     *
     * @return 如果已初始化返回true，否则返回false
     */
    public boolean isInitialized() {
        return initialized;
    }
}
