/*
 * Keeps one MaxRewardedVideo per ad unit id in a shared map, creating it on the first request.
 * Callers using the same id therefore share one loading state and one ad object.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedVideoCache {
    public static final MaxRewardedVideoCache instance = new MaxRewardedVideoCache();
    public static MaxRewardedVideoCache getInstance() {
        return instance;
    }
    public final Map<String, MaxRewardedVideo> videos = new HashMap<>();
    public final Map<String, Object> extras = new HashMap<>();

    public MaxRewardedVideo getOrCreate(String adUnitId) {
        if (videos.get(adUnitId) != null) {
            return videos.get(adUnitId);
        } else {
            MaxRewardedVideo video = new MaxRewardedVideo(adUnitId);
            videos.put(adUnitId, video);
            return video;
        }
    }
}
