/*
 * Holds the daily game task state in one shared instance: the config record, a list of game task
 * ids, and a status LiveData that observers see read-only. The count getters return 0 instead of
 * throwing when the list or the config is null.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyGameTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class DailyGameTaskManager extends DailyTaskBase {

    public static DailyGameTaskManager instance;

    /**
     * Created lazily under the class lock; every caller then shares the same list, config and
     * status.
     */
    public static DailyGameTaskManager getInstance() {
        if (instance == null) {
            synchronized (DailyGameTaskManager.class) {
                if (instance == null) {
                    instance = new DailyGameTaskManager();
                }
            }
        }
        return instance;
    }

    public List<String> gameTaskIds = new ArrayList<>();

    public DailyGameTaskInfo gameTaskInfo;

    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();

    public LiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    public DailyGameTaskInfo getGameTaskInfo() {
        return gameTaskInfo;
    }

    public int getGameTaskCount() {
        return gameTaskIds == null ? 0 : gameTaskIds.size();
    }

    public int getGameNeeded() {
        return gameTaskInfo != null ? gameTaskInfo.gameNeeded : 0;
    }

}
