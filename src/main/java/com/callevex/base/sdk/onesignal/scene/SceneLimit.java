/*
 * Gson model of the scene limit list: each item is keyed by scene id and holds an interval in
 * minutes, a daily max count and a delay in seconds. Each item converts the interval and the delay
 * to milliseconds for SceneHelper.
 */
package com.callevex.base.sdk.onesignal.scene;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SceneLimit {
    @SuppressWarnings("all")
    @SerializedName("item_list")
    private ArrayList<SceneLimitItem> items;

    public ArrayList<SceneLimitItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "OSSceneLimit{" +
                "mItemList=" + items +
                '}';
    }

    public static class SceneLimitItem {
        @SerializedName("id")
        private String itemId;
        @SerializedName("interval")
        private int intervalMinutes;
        @SerializedName("max_count")
        private int maxCount;
        @SerializedName("delay")
        private int delaySeconds;

        /**
         * Example: a delay of 3 gives 3000 ms; the product is computed as a long and then narrowed
         * to int.
         */
        public int getDelayMillis() {
            return (int) (delaySeconds * 1000L);
        }

        public String getItemId() {
            return itemId;
        }

        /**
         * Example: an interval of 30 gives 1800000 ms, which SceneHelper compares with the time
         * elapsed since the scene last triggered.
         */
        public int getIntervalMillis() {
            return (int) (intervalMinutes * 60000L);
        }

        public int getMaxCount() {
            return maxCount;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "mId='" + itemId + '\'' +
                    ", mInterval=" + intervalMinutes +
                    ", mMaxCount=" + maxCount +
                    ", mDelay=" + delaySeconds +
                    '}';
        }
    }
}
