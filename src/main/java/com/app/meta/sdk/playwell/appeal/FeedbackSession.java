/*
 * Gson model of a feedback conversation: a list of Session messages with a count and a total
 * count. Each message carries an integer type, text, a creation time and a list of image strings.
 * Both toString methods build a brace-wrapped debug string, and the outer one nests each session's
 * own string.
 */
package com.app.meta.sdk.playwell.appeal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackSession implements Serializable {
    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("count")
    private int currentCount;

    @SerializedName("list")
    private List<Session> sessionList;

    public int getCurrentCount() {
        return currentCount;
    }

    public List<Session> getSessionList() {
        return sessionList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("mCurrentCount").append(":").append(currentCount).append(",");
        builder.append("mTotalCount").append(":").append(totalCount).append(",");
        builder.append("mSessionList").append(":");
        builder.append("{");
        // A null list and an empty list both print as {}; otherwise every element is followed by a
        // comma, so two sessions give {a,b,} with a trailing comma.
        if (sessionList == null || sessionList.isEmpty()) {
            builder.append("}");
        } else {
            for (Session session : sessionList) {
                builder.append(session.toString()).append(",");
            }
            builder.append("}");
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * One message in the conversation. Its type is meant to be compared against TYPE_USER (0) or
     * TYPE_FEEDBACK (1), but Gson stores whatever integer the JSON holds.
     */
    public static class Session implements Serializable {
        public static final int TYPE_USER = 0;
        public static final int TYPE_FEEDBACK = 1;

        @SerializedName("type")
        private int type;

        @SerializedName("msg")
        private String msg;

        /**
         * Read from create_time_ms into a long so millisecond values fit, and exposed through
         * getCreateTS.
         */
        @SerializedName("create_time_ms")
        private long createTs;

        @SerializedName("image")
        private List<String> images;

        public long getCreateTS() {
            return createTs;
        }

        public List<String> getImages() {
            return images;
        }

        public String getMsg() {
            return msg;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("mType").append(":").append(type).append(",");
            builder.append("mMsg").append(":").append(msg).append(",");
            builder.append("mCreateTS").append(":").append(createTs).append(",");
            builder.append("mImages").append(":");
            builder.append("{");
            // Uses the same layout as the outer list: a null or empty list prints {}, and a null
            // msg or image prints as the text null.
            if (images == null || images.isEmpty()) {
                builder.append("}");
            } else {
                for (String image : images) {
                    builder.append(image).append(",");
                }
                builder.append("}");
            }
            builder.append("}");
            return builder.toString();
        }
    }
}
