/*
 * A process-wide singleton that maps a point string to its TaskRecommendManager, creating each one
 * on first use. Every view that uses the same point shares one manager, along with its list, timer
 * and listener slot.
 */
package com.app.meta.sdk.ui.recommend;

import java.util.HashMap;
import java.util.Map;

public class TaskRecommendManagerRegistry {
    private static final TaskRecommendManagerRegistry instance = new TaskRecommendManagerRegistry();
    private Map<String, TaskRecommendManager> managers = new HashMap<>();

    public static TaskRecommendManagerRegistry getInstance() {
        return instance;
    }

    /**
     * A later call for the same point returns the stored instance. A null point is a valid HashMap
     * key, so configs without a point share one manager.
     */
    public TaskRecommendManager getManager(String point) {
        TaskRecommendManager manager = managers.get(point);

        if (manager == null) {
            manager = new TaskRecommendManager(point);
            managers.put(point, manager);
        }
        return manager;
    }
}
