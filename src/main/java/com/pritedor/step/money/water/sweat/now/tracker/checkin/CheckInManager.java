/*
 * Keeps the app-wide list of daily check-in tasks and publishes it through LiveData for the
 * check-in screen. loadTasks clears the list and rebuilds it from TaskInfoProvider. For each kind
 * of task info present, it creates a task model once, starts it and adds a CheckInTask of the
 * matching type. Adds and removes go through synchronized wrappers that match entries by type and
 * key, then post the same list object. The four models live in fields, so later loads and
 * releaseTasks reuse them.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.BonusTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.AdTaskModel;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailySurveyManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailySurveyManager2;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskBase;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.StepCheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.TaskInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class CheckInManager {
    public static CheckInManager instance;

    public DailyTaskViewModel dailyTaskModel;

    public DailyTaskViewModel breathTaskModel;

    public DailyTaskViewModel installActiveModel;

    public DailyTaskViewModel drinkTaskModel;

    public List<CheckInTask> tasks = new ArrayList<>();

    public MutableLiveData<List<CheckInTask>> tasksLiveData = new MutableLiveData<>();

    /**
     * Lazily creates the single shared manager, checking again inside the class lock so threads
     * racing past the first check build only one.
     */
    public static CheckInManager getInstance() {
        if (instance == null) {
            synchronized (CheckInManager.class) {
                if (instance == null) {
                    instance = new CheckInManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rejects duplicates: a keyed task matches an entry with the same type and a key equal
     * ignoring case, while a plain task matches any entry of the same type. Only a real insert
     * posts, and it posts the list itself, so observers share this mutable list.
     */
    public final void addTaskToList(CheckInTask task, List<CheckInTask> tasks, MutableLiveData<List<CheckInTask>> tasksLiveData) {
        for (CheckInTask checkInTask : tasks) {
            if (task instanceof KeyedCheckInTask) {
                if (checkInTask.getType() == task.getType()
                        && ((KeyedCheckInTask) checkInTask).getKey()
                        .equalsIgnoreCase(((KeyedCheckInTask) task).getKey())) {
                    return;
                }
            } else if (checkInTask.getType() == task.getType()) {
                return;
            }
        }
        tasks.add(task);
        // 触发LiveData更新
        tasksLiveData.postValue(tasks);
    }

    public synchronized void addTask(CheckInTask task) {
        addTaskToList(task, tasks, tasksLiveData);
    }

    /**
     * Type 20 follows the bonus info: when present, the info is handed to DailySurveyManager and
     * initialised before the row is added; when missing, any type 20 row is removed.
     */
    public void refreshBonusTask(Context context) {
        BonusTaskInfo info = TaskInfoProvider.getInstance().getBonusTaskInfo();
        if (info != null) {
            DailySurveyManager.getInstance().setBonusTaskInfo(info);
            DailySurveyManager.getInstance().init(context);
            addTask(new CheckInTask(20));
        } else {
            removeTask(new CheckInTask(20));
        }
    }

    public void refresh(Context context) {
        loadTasks(context);
    }

    public void loadTasks(Context context) {
        // Clearing does not post by itself; the rebuild always ends by adding type 10 to the
        // emptied list, so at least that add posts the fresh list.
        tasks.clear();
        DailyTaskInfo info1 = TaskInfoProvider.getInstance().getDailyTaskInfo();
        if (info1 != null) {
            // A model is built only the first time its info is present; later loads restart the
            // existing model, and the newly fetched info is not passed to it.
            if (breathTaskModel == null) {
                breathTaskModel = new DailyTaskViewModel(0,
                        "daily_task_server_info_breath", info1);
            }
            breathTaskModel.start(context);
            addTask(new CheckInTask(0));
        }

        DailyTaskInfo info2 = TaskInfoProvider.getInstance().getLastDailyTaskInfo();
        if (info2 != null) {
            if (dailyTaskModel == null) {
                dailyTaskModel = new DailyTaskViewModel(1,
                        "daily_task_server_info", info2);
            }
            dailyTaskModel.start(context);
            addTask(new CheckInTask(1));
        }

        DailyTaskInfo info3 = TaskInfoProvider.getInstance().getPendingDailyTaskInfo();
        if (info3 != null) {
            if (installActiveModel == null) {
                // The field typed DailyTaskViewModel holds an AdTaskModel here, with model id 5
                // matching row type 5.
                installActiveModel = new AdTaskModel(5,
                        DailyTaskBase.VIDEO_WATCH_TASK, info3);
            }
            installActiveModel.start(context);
            addTask(new CheckInTask(5));
        }

        DailyTaskInfo info4 = TaskInfoProvider.getInstance().getCachedDailyTaskInfo();
        StepTaskInfo stepTaskInfo = TaskInfoProvider.getInstance().getStepTaskInfo();
        // The drink and step row, type 30, needs both the cached daily info and the step info; the
        // drink model uses id 7 while its row uses type 30.
        if (info4 != null && stepTaskInfo != null) {
            if (drinkTaskModel == null) {
                drinkTaskModel = new DailyTaskViewModel(7,
                        "daily_task_server_info_drink", info4);
            }
            drinkTaskModel.start(context);

            StepCheckInManager.getInstance().init(context, stepTaskInfo);
            addTask(new CheckInTask(30));
        }

        // Survey processing runs on every load, and the recommend row, type 10, is always added
        // last.
        DailySurveyManager2.getInstance().processSurveyTasks(context);
        addTask(new CheckInTask(10));
    }

    /**
     * Calls start again on each model already created, skipping null ones, in drink, breath,
     * install-active, daily order; no rows are added or removed.
     */
    public void releaseTasks(Context context) {

        if (drinkTaskModel != null) {
            drinkTaskModel.start(context);
        }
        if (breathTaskModel != null) {
            breathTaskModel.start(context);
        }

        if (installActiveModel != null) {
            installActiveModel.start(context);
        }

        if (dailyTaskModel != null) {
            dailyTaskModel.start(context);
        }
    }

    /**
     * Removes only the first matching entry, using the same type and key rule as addTaskToList,
     * and posts only when something was removed.
     */
    public final void removeTaskFromList(CheckInTask task, List<CheckInTask> tasks, MutableLiveData<List<CheckInTask>> tasksLiveData) {
        CheckInTask founded = null;
        for (CheckInTask checkInTask : tasks) {
            if (task instanceof KeyedCheckInTask) {
                if (checkInTask.getType() == task.getType()
                        && ((KeyedCheckInTask) checkInTask).getKey()
                        .equalsIgnoreCase(((KeyedCheckInTask) task).getKey())) {
                    founded = checkInTask;
                    break;
                }
            } else if (checkInTask.getType() == task.getType()) {
                founded = checkInTask;
                break;
            }
        }
        if (null != founded) {
            tasks.remove(founded);
            tasksLiveData.postValue(tasks);
        }
    }

    public synchronized void removeTask(CheckInTask task) {
        removeTaskFromList(task, tasks, tasksLiveData);
    }

    /**
     * Returns the internal list itself; changes made through it bypass the LiveData posts.
     */
    public List<CheckInTask> getTasks() {
        return tasks;
    }

    public LiveData<List<CheckInTask>> getTasksLiveData() {
        return tasksLiveData;
    }

    public DailyTaskViewModel getDrinkTaskModel() {
        return drinkTaskModel;
    }

    public DailyTaskViewModel getBreathTaskModel() {
        return breathTaskModel;
    }

    public DailyTaskViewModel getDailyTaskModel() {
        return dailyTaskModel;
    }

    public DailyTaskViewModel getInstallActiveModel() {
        return installActiveModel;
    }

    public long lastRefreshTime = 0;
}
