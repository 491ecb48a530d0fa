/*
 * Gson model for a stored push message with title, body, routing fields and receive time, ordered
 * newest first.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

import com.google.gson.annotations.SerializedName;

public class PushMessage implements Comparable<PushMessage> {
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "body")
    private String body;
    /**
     * Filled from either the "type" key or the "type_v2" key.
     */
    @SerializedName(value = "type", alternate = "type_v2")
    private int type;
    @SerializedName(value = "advertiser_id", alternate = "AdvId")
    private long advertiserId;
    @SerializedName(value = "package_name", alternate = "pkgName")
    private String packageName;
    @SerializedName(value = "goto_detail")
    private boolean gotoDetail;
    @SerializedName(value = "auto_start")
    private boolean autoStart;
    @SerializedName(value = "amount")
    private int amount;
    @SerializedName(value = "as_msg")
    private boolean asMsg;
    /**
     * Stays 0 until set, so such messages sort after every message with a positive time.
     */
    @SerializedName(value = "receive_time")
    private long receiveTime;
    @SerializedName(value = "page")
    private String page;
    @SerializedName(value = "task_id")
    private String taskId;

    public String getBody() {
        return body;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Negates Long.compare so a larger, later receive time sorts first: times 200 and 100 compare
     * to 1, which is negated to -1 and puts 200 ahead. The compared value is only -1, 0 or 1, so
     * negating it cannot overflow.
     */
    @Override
    public int compareTo(PushMessage message) {
        // 倒序排列 receive time
        return -Long.compare(receiveTime, message.getReceiveTime());
    }

    @Override
    public String toString() {
        return "Message{" +
                "mTitle='" + title + '\'' +
                ", mBody='" + body + '\'' +
                ", mType=" + type +
                ", mAdvId=" + advertiserId +
                ", mPackageName='" + packageName + '\'' +
                ", mGotoDetail=" + gotoDetail +
                ", mAutoStart=" + autoStart +
                ", mAmount=" + amount +
                ", mAsMsg=" + asMsg +
                ", mReceiveTime=" + receiveTime +
                ", mPage=" + page +
                '}';
    }
}
