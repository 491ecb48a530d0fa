/*
 * One page of feedback threads, filled in only by Gson from the feedback records endpoint and read
 * through getters. Each FeedbackRecord describes one thread by id, title, type and status. Its
 * feedbackId is the value that the session, reply and close requests send back.
 */
package com.app.meta.sdk.playwell.appeal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackRecords implements Serializable {

    @SerializedName("total_count")
    private int totalCount;//总数目

    @SerializedName("count")
    private int currentCount;//当前数目

    /**
     * Tells the caller whether any thread on the server is still waiting for a reply.
     */
    @SerializedName("exist_pending")
    private boolean existPending;//是否存在待回复状态

    @SerializedName("list")
    private List<FeedbackRecord> feedbackRecordList;//反馈记录，包括待回复，回复完成

    public boolean hasExistPending() {
        return existPending;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<FeedbackRecord> getFeedbackRecordList() {
        return feedbackRecordList;
    }

    /**
     * Status values defined here are 0 for waiting, 1 for replied and 3 for finished.
     */
    public static class FeedbackRecord implements Serializable{

        //新建反馈，等待处理
        public static final int STATUS_WAITING = 0;

        //回复状态
        public static final int STATUS_REPLY = 1;

        //反馈完成
        public static final int STATUS_FINISHED = 3;

        /**
         * 反馈状态
         */
        @SerializedName("status")
        private int status;

        /**
         * 反馈事件id
         */
        @SerializedName("feedback_id")
        private int feedbackId;

        /**
         * 反馈事件标题
         */
        @SerializedName("title")
        private String title;

        /**
         * 反馈事件类型
         */
        @SerializedName("type")
        private int type;

        public int getFeedbackId() {
            return feedbackId;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            // Prints with a trailing comma before the brace, e.g. "{mFeedbackId : 5,mTitle :
            // t,mType : 0,mStatus : 1,}".
            return "{" +
                    "mFeedbackId : "  + feedbackId +
                    ",mTitle : " + title +
                    ",mType : " + type +
                    ",mStatus : " + status +
                    ",}";
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("mCurrentCount").append(":").append(currentCount).
                append(",").append("mTotalCount").append(":").append(totalCount).
                append(",").append("mFeedbackRecordList").append(":").append("{");
        // A null list and an empty list print the same way, e.g.
        // "{mCurrentCount:0,mTotalCount:0,mFeedbackRecordList:{}}"; existPending is never printed.
        if(null == feedbackRecordList || feedbackRecordList.isEmpty()){
            builder.append("}");
        }else{
            // Each record is followed by a comma, so one record gives
            // "...mFeedbackRecordList:{{...},}}".
            for (FeedbackRecord feedbackRecord : feedbackRecordList) {
                builder.append(feedbackRecord.toString()).append(",");
            }
            builder.append("}");
        }
        builder.append("}");
        return builder.toString();
    }
}
