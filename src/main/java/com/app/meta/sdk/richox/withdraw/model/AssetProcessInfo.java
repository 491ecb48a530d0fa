package com.app.meta.sdk.richox.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How often each queried mission has been done.
 */
public class AssetProcessInfo implements Serializable {

    @SerializedName("process_list")
    private List<TaskProcess> processList;

    public List<TaskProcess> getProcessList() {
        return processList != null ? processList : new ArrayList<TaskProcess>();
    }

    @Override
    public String toString() {
        return "AssetProcessInfo{" +
                "mProcessList=" + processList +
                '}';
    }

    public static class TaskProcess implements Serializable {

        @SerializedName("task_id")
        private String taskId;

        @SerializedName("update_times")
        private int updateTimes;

        public String getTaskId() {
            return taskId;
        }

        public int getUpdateTimes() {
            return updateTimes;
        }

        @Override
        public String toString() {
            return "TaskProcess{" +
                    "mTaskId='" + taskId + '\'' +
                    ", mUpdateTimes=" + updateTimes +
                    '}';
        }
    }
}
