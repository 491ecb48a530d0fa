/*
 * Runs one daily video-ad task. syncWithServer reads the task's server count and timestamps,
 * caches them under slot 5, and then either fails at once (daily limit reached or interval not yet
 * passed) or moves on to loadAndShowAd. loadAndShowAd shows an ad that is already ready, or loads
 * one under a 10-second timeout. showLoadedAd then plays it, using adLoaded to remember whether a
 * revenue callback came before the ad was hidden. Only in that case does requestMission claim a
 * randomized reward, and every outcome is sent to the caller's TaskRewardListener.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.text.TextUtils;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cash.RewardTaskController;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskLocalInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.MaxRewardedVideo;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.MaxRewardedVideoCache;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

import java.util.Random;

public class AdTaskModel extends DailyTaskViewModel {
   /**
    * Filled lazily by getMaxAd; showLoadedAd reads this field directly, so getMaxAd must have run
    * before it, as it does on both paths of loadAndShowAd.
    */
   public MaxRewardedVideo maxAd;
   /**
    * Set true only by onRevenuePaid, and reset to false when a show starts and after the ad is
    * hidden; onHidden uses it to choose between claiming the reward and a partial success.
    */
   public boolean adLoaded;

   public AdTaskModel(int finishTimes, String rewardTime, DailyTaskInfo updateTime) {
      super(finishTimes, rewardTime, updateTime);
   }

   /**
    * Fetches the rewarded video for the ad unit from the shared MaxRewardedVideoCache on first
    * use; later calls on this model reuse the same object.
    */
   public final MaxRewardedVideo getMaxAd() {
      if (this.maxAd == null) {
         this.maxAd = MaxRewardedVideoCache.getInstance().getOrCreate("YOUR_MAX_AD_UNIT_ID");
      }

      return this.maxAd;
   }

   /**
    * A ready ad is shown at once; otherwise a load starts, a listener is attached, and a timeout
    * is scheduled, so the caller hears a load success, a no-fill failure or a timeout failure.
    */
   public void loadAndShowAd(final TaskRewardListener listener) {
      if (this.getMaxAd().isReady()) {
         this.showLoadedAd(listener);
      } else {
         // After 10 s the load listener is dropped and a timeout is reported
         final Runnable ignore = new Runnable() {
            public final void run() {
               AdTaskModel.this.getMaxAd().setLoadListener(null);
               listener.onFailed(10000022, "");
               EventReporter.reportLoadVideoTimeout2(AdTaskModel.this.context, "timeout");
            }
         };
         this.getMaxAd().loadAd(AppContextHolder.getCurrentActivity());
         this.getMaxAd().setLoadListener(new MaxRewardedVideo.LoadListener() {
            public void onLoadFailed(MaxError error) {
               ThreadUtil2.mainHandler.removeCallbacks(ignore); // answered before the timeout
               listener.onFailed(10000021, "");
               EventReporter.reportLoadVideoTimeout2(AdTaskModel.this.context, "nofills");
            }

            public void onLoaded(MaxAd ad) {
               ThreadUtil2.mainHandler.removeCallbacks(ignore); // answered before the timeout
               AdTaskModel.this.showLoadedAd(listener);
            }
         });
         // The load callbacks cancel this timer by passing the same ignore instance to
         // removeCallbacks, which matches by reference; if neither callback arrives within 10000
         // ms, the timeout runs.
         ThreadUtil2.runOnMainThreadDelayed(ignore, 10000L);
      }
   }

   /**
    * Clears the revenue flag before showing, so that a flag left over from an earlier show cannot
    * trigger a claim.
    */
   public final void showLoadedAd(final TaskRewardListener listener) {
      this.adLoaded = false;
      this.maxAd.show(new MaxRewardedVideo.ShowListener() {
         public void onHidden(MaxAd ad) {
            if (AdTaskModel.this.adLoaded) {
               AdTaskModel.this.requestMission(listener);
            } else {
               listener.onPartialSuccess();
            }

            AdTaskModel.this.adLoaded = false;
         }

         public void onRevenuePaid(MaxAd ad) {
            AdTaskModel.this.adLoaded = true;
         }
      });
   }

   /**
    * The fetched value is parsed as the finish count, and an empty or unparsable value counts as
    * 0; when the last update and the server time fall on different local days, the counter starts
    * over.
    */
   @Override
   public void syncWithServer(final TaskRewardListener listener) {
      EventReporter.reportPunchTaskClick(this.context, "video");
      RichOxManager.getInstance().getUserData2(DailyTaskBase.VIDEO_WATCH_TASK, new ResultCallback<UserData>() {
         public void onSuccess(UserData s) {
            if (s != null) {
               long serverTime = s.getServerTime();
               long updateTime = s.getUpdateTime();
               String countValue = s.getValue();
               int finishCount = 0;
               if (!TextUtils.isEmpty(countValue)) {
                  try {
                     finishCount = Integer.valueOf(countValue);
                  } catch (Exception | Error ex) {
                     ex.printStackTrace();
                  }
               }

               DailyTaskLocalInfo localInfo = AdTaskModel.this.getDailyTaskLocalInfo(AdTaskModel.this.context, 5);
               // After a day change rewardTime becomes 0, so the gap below equals serverTime
               // itself and passes any interval smaller than that timestamp.
               if (!TimeUtil2.isSameDay(TimeUtil2.toLocalMillis(updateTime), TimeUtil2.toLocalMillis(serverTime))) {
                  localInfo.finishTimes = 0;
                  localInfo.updateTime = serverTime;
                  localInfo.rewardTime = 0L;
               } else {
                  localInfo.finishTimes = finishCount;
                  localInfo.rewardTime = updateTime;
                  localInfo.updateTime = serverTime;
               }

               Gson gson = new Gson();
               DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(AdTaskModel.this.context, 5, gson.toJson(localInfo));
               // With the daily limit already reached, the UI state is refreshed on the main
               // thread and the caller is told to stop, without any ad.
               if (localInfo.finishTimes >= AdTaskModel.this.taskInfo.maxTime) {
                  ThreadUtil2.runOnMainThread(new Runnable() {
                     public final void run() {
                        AdTaskModel.this.refreshState();
                     }
                  });
                  listener.onFailed(10000001, "");
               } else {
                  // Example: updateTime 1,000,000 and rewardTime 400,000 give a gap of 600,000, so
                  // an interval of 300,000 shows an ad and an interval of 900,000 fails; abs makes
                  // the order of the two values irrelevant.
                  long gap = Math.abs(localInfo.updateTime - localInfo.rewardTime);
                  if (gap > AdTaskModel.this.taskInfo.interval) {
                     AdTaskModel.this.loadAndShowAd(listener);
                  } else {
                     ThreadUtil2.runOnMainThread(new Runnable() {
                        public final void run() {
                           AdTaskModel.this.refreshState();
                        }
                     });
                     listener.onFailed(10000011, "");
                  }
               }
            } else {
               // A null user record skips the ad and reports only a partial success.
               listener.onPartialSuccess();
            }
         }

         public void onFailed(int code, String msg) {
            listener.onFailed(code, msg);
         }
      });
   }

   /**
    * The reward is the base amount plus 0 to 199, so a rewardAmount of 100 claims between 100 and
    * 299; on success, progress for slot 5 is re-queried with the same listener and the sign time
    * is set to now.
    */
   public final void requestMission(final TaskRewardListener listener) {
      int amount = this.taskInfo.rewardAmount + (new Random()).nextInt(200);
      RewardTaskController controller = new RewardTaskController();
      controller.claimMissionWithoutDialog(this.taskInfo.taskId, amount, new ResultCallback<MissionResult>() {
         public void onSuccess(MissionResult cashData) {
            AdTaskModel.this.queryTaskProgress(5, listener);
            EventReporter.reportPunchTaskFinish(AppContextHolder.getContext(), "video");
            LocalCacheManager.instance.setLastSignTimeNow(AppContextHolder.getContext());
         }

         public void onFailed(int code, String msg) {
            // A non-retryable failure writes the current time and finishTimes = maxTime into the
            // cache, so the task reads as used up until the next sync overwrites it; retryable
            // codes leave the cache unchanged, and in both cases the listener gets onFailed.
            if (!RichOxManager.getInstance().isRetryableCode(code)) {
               long timeNow = System.currentTimeMillis();
               DailyTaskLocalInfo localInfo = AdTaskModel.this.getDailyTaskLocalInfo(AdTaskModel.this.context, 5);
               localInfo.rewardTime = timeNow;
               localInfo.updateTime = timeNow;
               localInfo.finishTimes = AdTaskModel.this.taskInfo.maxTime;
               Gson gson = new Gson();
               DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(AdTaskModel.this.context, 5, gson.toJson(localInfo));
               AdTaskModel.this.reportProgress(localInfo);
               AdTaskModel.this.refreshState();
            }

            listener.onFailed(code, msg);
         }
      });
   }
}
