/*
 * Manages the check-in survey tasks as a singleton. processSurveyTasks parses the task list from a
 * remote-config JSON array and sorts it by weight. It drops tasks whose cached status is 21, asks
 * the server for progress on tasks with status -1 to derive their status, and publishes the
 * remaining list through LiveData. runCheckinWidget shows a user-tag dialog; on completion it
 * sends the tags and claims the ticket reward first, then the coin reward. Each step writes a
 * per-survey status into DailyTaskCache and republishes the list so observers see the change.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.richox.withdraw.model.AssetProcessInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.app.meta.usertag.sdk.UserTagInfo;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.KeyedCheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.MultiRewardItem;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.SurveyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.SurveyResultListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.widget.UserTagDialog;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfig;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySurveyManager2 extends DailyTaskBase {
   /**
    * Created lazily by getInstance, with a second null check inside the class lock so that
    * concurrent first calls share one object.
    */
   public static DailySurveyManager2 instance;
   public String logTag;
   /**
    * Receives the dailyTasks list object itself on every post, so observers always get the same
    * list reference.
    */
   public MutableLiveData<List<SurveyTaskInfo>> taskLiveData;
   /**
    * The visible subset of surveyTasks, rebuilt by processSurveyTasks without the tasks whose
    * cached status is 21.
    */
   public List<SurveyTaskInfo> dailyTasks;
   /**
    * The full parsed list in weight order; findTaskById searches it, including tasks that are
    * hidden from dailyTasks.
    */
   public List<SurveyTaskInfo> surveyTasks;

   public static DailySurveyManager2 getInstance() {
      if (instance == null) {
         synchronized (DailySurveyManager2.class) {
            if (instance == null) {
               instance = new DailySurveyManager2();
            }
         }
      }

      return instance;
   }

   public DailySurveyManager2() {
      this.logTag = "DailySurveyImpl";
      this.taskLiveData = new MutableLiveData<>();
      this.dailyTasks = new ArrayList<>();
      this.surveyTasks = new ArrayList<>();
   }

   /**
    * Uses postValue, so the asynchronous result callbacks can call this off the main thread.
    */
   private void postTaskList() {
      this.taskLiveData.postValue(this.dailyTasks);
   }

   /**
    * Registers a keyed check-in task of type 2 for each visible survey with CheckInManager before
    * publishing the list.
    */
   public final void refreshTaskList() {
      Iterator iterator = this.dailyTasks.iterator();

      while(iterator.hasNext()) {
         SurveyTaskInfo taskInfo = (SurveyTaskInfo)iterator.next();
         CheckInManager.getInstance().addTask(new KeyedCheckInTask(2, taskInfo.surveyTaskId));
      }

      this.taskLiveData.postValue(this.dailyTasks);
   }

   public void processSurveyTasks(final Context context) {
      // The old list is emptied and then replaced by a freshly parsed one; parseSurveyTasks never
      // returns null, so only an empty config stops the method here.
      this.surveyTasks.clear();
      this.surveyTasks = this.parseSurveyTasks();
      if (this.surveyTasks == null || this.surveyTasks.size() == 0) {
         LogUtil2.debug("test_survey", "mSurveyTaskList is null");
         return;
      }

      // Sorts ascending by weight, so weights 3, 1, 2 become 1, 2, 3.
      Collections.sort(this.surveyTasks, new Comparator<SurveyTaskInfo>() {
         public int compare(SurveyTaskInfo a, SurveyTaskInfo b) {
            return a.weight - b.weight;
         }
      });
      this.dailyTasks.clear();

      for(SurveyTaskInfo taskInfo : this.surveyTasks) {
         int state = DailyTaskCache.INSTANCE.getSurveyRewardStatus(context, taskInfo.surveyTaskId);
         // Status 21: all rewards of this survey are already claimed
         if (state == 21) {
            continue;
         }

         this.dailyTasks.add(taskInfo);
         // A status of -1 makes the server decide the status; any other status that is not 21
         // keeps the task visible with no query.
         if (state == -1) {
            List<MultiRewardItem> rewardList = taskInfo.rewardList;
            if (rewardList == null || rewardList.size() == 0) {
               return;
            }

            // Joins the reward task ids with commas and trims the trailing comma, so ids a and b
            // become "a,b," and then "a,b".
            StringBuilder sb = new StringBuilder();

            for(MultiRewardItem rewardItem : rewardList) {
               sb.append(rewardItem.taskId).append(',');
            }

            final SurveyTaskInfo targetTask = taskInfo;
            String tasks = sb.toString();
            if (tasks.endsWith(",")) {
               tasks = tasks.substring(0, tasks.length() - 1);
            }

            LogUtil2.debug("test_survey", "taskList : " + tasks);
            // The reply counts the reward processes updated at least once: 0 maps to status 0, 1
            // to 12, and 2 or more to 21, while an empty or null reply also gives 0. A failed
            // query only logs and leaves the status unset.
            RichOxManager.getInstance().queryAssetProcess(tasks, new ResultCallback<AssetProcessInfo>() {
               public void onSuccess(AssetProcessInfo s) {
                  if (s != null && s.getProcessList() != null && s.getProcessList().size() != 0) {
                     List<AssetProcessInfo.TaskProcess> list = s.getProcessList();
                     int finishTimes = 0;

                     for(AssetProcessInfo.TaskProcess taskProcess : list) {
                        if (taskProcess.getUpdateTimes() >= 1) {
                           ++finishTimes;
                        }
                     }

                     LogUtil2.debug("test_survey", "list size : " + list.size());
                     LogUtil2.debug("test_survey", "finish times : " + finishTimes);
                     // Example: three reward processes, two of them with updateTimes at least 1,
                     // give finishTimes 2 and status 21. The task stays in dailyTasks until the
                     // next processSurveyTasks run filters it out.
                     if (finishTimes == 0) {
                        DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, targetTask.surveyTaskId, 0);
                     } else if (finishTimes == 1) {
                        DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, targetTask.surveyTaskId, 12);
                     } else {
                        DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, targetTask.surveyTaskId, 21);
                     }

                     DailySurveyManager2.this.postTaskList();
                  } else {
                     DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, targetTask.surveyTaskId, 0);
                     DailySurveyManager2.this.postTaskList();
                     LogUtil2.debug("test_survey", "success list null");
                  }
               }

               public void onFailed(int code, String msg) {
                  LogUtil2.debug("test_survey", "query err : " + code + ", " + msg);
               }
            });
         }
      }

      // Publishes the filtered list at once; the server queries above post it again as their
      // answers arrive.
      this.refreshTaskList();
   }

   /**
    * An empty config or an empty array gives an empty list; each element goes through Gson, and a
    * parse error stops the loop but keeps the tasks parsed before it, so the result is never null.
    */
   public final List<SurveyTaskInfo> parseSurveyTasks() {
      List<SurveyTaskInfo> list = new ArrayList<>();
      String configStr = RemoteConfig.getInstance().getCheckInSurveyTaskConfig();
      if (TextUtils.isEmpty(configStr)) {
         return list;
      }

      try {
         JSONArray jsonArray = new JSONArray(configStr);
         if (jsonArray.length() == 0) {
            return list;
         }

         for(int i = 0; i < jsonArray.length(); ++i) {
            JSONObject obj = jsonArray.getJSONObject(i);
            SurveyTaskInfo task = (new Gson()).fromJson(obj.toString(), SurveyTaskInfo.class);
            if (task != null) {
               list.add(task);
            }
         }
      } catch (Error | Exception ex) {
         ex.printStackTrace();
      }

      return list;
   }

   public LiveData<List<SurveyTaskInfo>> getTaskLiveData() {
      return this.taskLiveData;
   }

   /**
    * Case-insensitive match on surveyTaskId against the full list; returns null when nothing
    * matches or the list is empty.
    */
   public SurveyTaskInfo findTaskById(String taskId) {
      if (this.surveyTasks != null && this.surveyTasks.size() > 0) {
         for(SurveyTaskInfo taskInfo : this.surveyTasks) {
            if (taskInfo.surveyTaskId.equalsIgnoreCase(taskId)) {
               return taskInfo;
            }
         }
      }

      return null;
   }

   /**
    * Without surveyContent the caller gets an immediate failure; otherwise the dialog is built on
    * the application context and its result drives tagging, claiming and status updates.
    */
   public void runCheckinWidget(final Context context, final SurveyTaskInfo surveyTaskInfo, final TaskRewardListener listener) {
      if (surveyTaskInfo.surveyContent == null) {
         listener.onFailed(10000000, "");
      } else {
         UserTagDialog userTagDialog = new UserTagDialog(AppContextHolder.getContext());
         userTagDialog.setTaskInfo(surveyTaskInfo);
         userTagDialog.setListener(new SurveyResultListener() {
            public void onSurveyCompleted(UserTagInfo tagInfo, JSONObject tagBean) {
               LogUtil2.debug("UserTag", "onFinish");
               EventReporter.reportUserTagFinish(context, "checkin");
               if (tagInfo != null) {
                  EventReporter.reportUserTagEvent(context, tagInfo);
               }

               if (tagBean != null) {
                  DailySurveyManager2.this.setUserTag(context, tagBean);
                  DailySurveyManager2.this.claimTicketReward(context, surveyTaskInfo, listener);
               } else {
                  listener.onFailed(10000000, "");
               }

               // Status 11 is written after claimTicketReward has been started; if the claim
               // callbacks arrive later, their 12 or 21 replaces it.
               DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 11);
               DailySurveyManager2.this.postTaskList();
               EventReporter.reportBiUserTagSuccess(context);
               EventReporter.reportUserTagClose(context);
            }

            // Cancelling leaves the cached status as it was and reports only a partial success.
            public void onCancel() {
               EventReporter.reportUserTagClose(context, "checkin");
               EventReporter.reportUserTagClose(context);
               listener.onPartialSuccess();
            }
         });
         userTagDialog.show();
         EventReporter.reportUserTagShow(context, "checkin");
      }
   }

   /**
    * Uses the first reward whose assetName is coin. Success sets status 21 and shows the reward
    * dialog with 0 tickets; a failure sets 21 for non-retryable codes and 12 for retryable ones,
    * then republishes the list.
    */
   public void claimCoinReward(final Context context, final SurveyTaskInfo surveyTaskInfo, final TaskRewardListener listener) {
      String coinId = "";

      for(MultiRewardItem reward : surveyTaskInfo.rewardList) {
         if (reward.assetName.equals("coin")) {
            coinId = reward.taskId;
            break;
         }
      }

      RichOxManager.getInstance().doMission2(context, coinId, new ResultCallback<MissionResult>() {
         public void onSuccess(MissionResult s) {
            if (s != null) {
               final int coin = (int)s.mDeltaPrizeAmount;
               DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 21);
               DailySurveyManager2.this.postTaskList();
               ThreadUtil2.runOnMainThread(new Runnable() {
                  public final void run() {
                     DailySurveyManager2.this.reportRewardEvent(coin, 0);
                  }
               });
            }
         }

         public void onFailed(int code, String msg) {
            if (!RichOxManager.getInstance().isRetryableCode(code)) {
               DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 21);
            } else {
               DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 12);
            }

            DailySurveyManager2.this.postTaskList();
         }
      });
   }

   /**
    * Needs a task with a non-empty reward list, or it fails with "unknown error". The loop does
    * not break, so the last ticket and the last coin entry win. The coin mission is started only
    * from the ticket mission's success callback.
    */
   public void claimTicketReward(final Context context, final SurveyTaskInfo surveyTaskInfo, final TaskRewardListener listener) {
      if (surveyTaskInfo != null) {
         List rewardList = surveyTaskInfo.rewardList;
         if (rewardList != null && rewardList.size() != 0) {
            String ticketId = "";
            String coinId = "";

            for(MultiRewardItem reward : surveyTaskInfo.rewardList) {
               if (reward.assetName.equals("ticket")) {
                  ticketId = reward.taskId;
               } else if (reward.assetName.equals("coin")) {
                  coinId = reward.taskId;
               }
            }

            final String coinTaskId = coinId;
            // The coin reward is claimed only after the ticket reward succeeded
            RichOxManager.getInstance().doMission2(context, ticketId, new ResultCallback<MissionResult>() {
               public void onSuccess(MissionResult s) {
                  if (s != null) {
                     final int ticket = (int)s.mDeltaPrizeAmount;
                     // completeSurvey gives the listener its partial success as soon as the ticket
                     // is granted, before the coin claim finishes.
                     DailySurveyManager2.this.completeSurvey(context, surveyTaskInfo, listener);
                     RichOxManager.getInstance().doMission2(context, coinTaskId, new ResultCallback<MissionResult>() {
                        public void onSuccess(MissionResult s) {
                           if (s != null) {
                              final int coin = (int)s.mDeltaPrizeAmount;
                              DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 21);
                              DailySurveyManager2.this.postTaskList();
                              ThreadUtil2.runOnMainThread(new Runnable() {
                                 public final void run() {
                                    DailySurveyManager2.this.reportRewardEvent(coin, ticket);
                                 }
                              });
                           }
                        }

                        // A failed coin claim still shows the dialog with the ticket amount and 0
                        // coins; the status becomes 21 or 12 depending on whether the code is
                        // retryable.
                        public void onFailed(int code, String msg) {
                           if (!RichOxManager.getInstance().isRetryableCode(code)) {
                              DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 21);
                           } else {
                              DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 12);
                           }

                           DailySurveyManager2.this.postTaskList();
                           ThreadUtil2.runOnMainThread(new Runnable() {
                              public final void run() {
                                 DailySurveyManager2.this.reportRewardEvent(0, ticket);
                              }
                           });
                        }
                     });
                  }
               }

               // On a non-retryable ticket failure the listener gets onFailed and then
               // onPartialSuccess through completeSurvey, and the status becomes 12. A retryable
               // failure only notifies the listener.
               public void onFailed(int code, String msg) {
                  if (listener != null) {
                     listener.onFailed(code, msg);
                  }

                  if (!RichOxManager.getInstance().isRetryableCode(code)) {
                     DailySurveyManager2.this.completeSurvey(context, surveyTaskInfo, listener);
                     DailyTaskCache.INSTANCE.setSurveyRewardStatus(context, surveyTaskInfo.surveyTaskId, 12);
                     DailySurveyManager2.this.postTaskList();
                  }
               }
            });
            // Skips the fallback failure below once the ticket mission has been started.
            return;
         }
      }

      listener.onFailed(10000000, "unknown error");
   }

   /**
    * Shows the reward dialog through TaskGuideManager on the application context; callers post
    * this to the main thread.
    */
   private void reportRewardEvent(int assetAmount, int ticketAmount) {
      TaskGuideManager.INSTANCE.showDialog(AppContextHolder.getAppContext(), "offer_get_reward", assetAmount, ticketAmount,
              null);
   }

   /**
    * Sends the tag JSON as a string to MetaUserManager with empty result callbacks, so neither
    * success nor failure has any effect, and also hands it to RangersAppLogHelper.
    */
   public final void setUserTag(Context context, JSONObject userTagInfo) {
      LogUtil2.debug(this.logTag, String.valueOf((new StringBuilder()).append("sendTag, userTagInfo: ").append(userTagInfo)));
      MetaUserManager.getInstance().setUserInfo(context, userTagInfo.toString(), new MetaUserManager.SetUserInfoListener() {
         public void onSuccess() {
         }

         public void onFail(int code, String msg) {
         }
      });
      RangersAppLogHelper.setUserTag(userTagInfo);
   }

   /**
    * Reports a partial success only when a listener is given, then records the survey finish
    * event.
    */
   public final void completeSurvey(Context context, SurveyTaskInfo surveyTaskInfo, final TaskRewardListener listener) {
      if (listener != null) {
         listener.onPartialSuccess();
      }

      EventReporter.reportPunchTaskFinish(AppContextHolder.getContext(), "survey01");
   }
}
