/*
 * Fetches and caches offer-wall advertisers for one point and delivers them to a single finish
 * listener, with timed refresh and bounded retry. requestAdvertisers first checks the listener and
 * config on a thread pool. requestAdvertiserList then sends either a keep-playing or an offer-wall
 * request and filters the result into onAdvertisersLoaded, which stores the list, calls back,
 * resets retry state and arms the refresh timer. Refresh and retry share one Timer field, and the
 * retrying flag stops visibility changes from cancelling a pending retry. setConfig and
 * setFinishListener must come before requestAdvertisers, or the request ends early.
 */
package com.app.meta.sdk.ui.recommend;

import android.content.Context;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.meta.duration.DurationOffer;
import com.app.meta.sdk.core.meta.event.MetaOfferAction;
import com.app.meta.sdk.core.meta.install.InstallingOffer;
import com.app.meta.sdk.core.meta.offerwall.NoOfferManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.threadpool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * recommend 请求管理
 */
public class TaskRecommendManager {
    /**
     * The constructor appends the point so each manager's log lines can be told apart.
     */
    private String tag = "TaskRecommendManager";

    /**
     * Set from the view's visibility; when false, a fired refresh timer schedules itself again
     * instead of requesting.
     */
    private boolean needRefresh;
    /**
     * True while a retry is pending; setNeedRefresh leaves the timer alone while this is set.
     */
    private boolean retrying;

    private RecommendConfig config;
    private OnFinishListener finishListener;

    /**
     * Shared by refresh and retry tasks, so cancelTimer drops every kind of pending task at once.
     */
    private Timer timer;
    private int retryCount;

    /**
     * The last filtered list, null before the first load. The same list object goes to the
     * listener and is changed in place by removeAdvertiser.
     */
    List<MetaAdvertiser> advertisers;

    /**
     * Retry delay grows linearly and is capped: attempt 1 waits 3000 ms, attempt 4 waits 12000 ms,
     * and attempt 11 would be 33000 ms but is capped at 30000.
     */
    private final long retryBaseDelay = 3 * 1000; // 3 sec
    private final long maxRetryDelay = 30 * 1000; // 30 sec

    NoOfferManager.NoOfferListener noOfferListener;

    /**
     * Registers two listeners with global singletons for the whole life of the manager. The
     * registry creates one manager per point, so this happens once per point.
     */
    public TaskRecommendManager(String point) {
        tag = tag + "_" + point;

        // change when app install
        MetaOfferAction.getInstance().registerListener(new MetaOfferAction.Listener() {

            @Override
            public void onFinishDuration(DurationOffer durationOffer) {
               // ignore
            }

            @Override
            public void onInstalled(InstallingOffer installingOffer, String templateId, boolean isSdk) {
                // Only installs flagged as coming from the SDK drop the installed advertiser from
                // the list.
                if (isSdk) {
                    LogUtil.d(tag, "onEvent: " + installingOffer);

                    if (installingOffer != null) {
                        removeAdvertiser(installingOffer.getAdvertiseId());
                    }
                }
            }
        });

        // change when no-offer
        noOfferListener = new NoOfferManager.NoOfferListener() {
            @Override
            public void onNoOffer(long advertiserId) {

                LogUtil.d(tag, "onNoOffer: " + advertiserId);
                removeAdvertiser(advertiserId);
            }
        };
        NoOfferManager.getInstance().registerListener(noOfferListener);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The loop does not break, so when ids repeat, the last match is the one removed.
     * onAdvertisersLoaded runs even when nothing was removed, which triggers a callback, resets
     * retry state and tries to arm the refresh timer. An emptied list triggers a new request.
     */
    private void removeAdvertiser(long advertiseId) {
        if (this.advertisers != null) {
            MetaAdvertiser remove = null;
            for (MetaAdvertiser advertiser : advertisers) {
                if (advertiser.getId() == advertiseId) {
                    remove = advertiser;
                }
            }
            if (remove != null) {
                advertisers.remove(remove);
            }

            // callback change
            onAdvertisersLoaded(MetaSDK.getInstance().getContext(), this.advertisers);

            // if empty , then refresh
            if (this.advertisers.isEmpty()) {
                refresh(MetaSDK.getInstance().getContext());
            }
        }
    }

    /**
     * Cancels pending refresh and retry tasks before requesting, so a stale task does not fire a
     * second request.
     */
    private void refresh(Context context) {
        LogUtil.d(tag, "refresh");

        if (context == null) {
            return;
        }

        cancelTimer();

        requestAdvertisers(context);
    }

    /**
     * Resetting retryCount means a later failure starts again at the 3000 ms delay;
     * scheduleRefresh does nothing if a timer already exists.
     */
    private void onAdvertisersLoaded(Context context, List<MetaAdvertiser> advertisers) {
        LogUtil.d(tag, "callBack: " + advertisers.size());

        this.advertisers = advertisers;

        // do Callback
        if (finishListener != null) {
            finishListener.onFinish(this.advertisers);
        }

        // reset retry count
        retrying = false;
        retryCount = 0;
        scheduleRefresh(context);
    }

    public void setConfig(RecommendConfig config) {
        LogUtil.d(tag, "setConfig: " + config);

        this.config = config;
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }


    /**
     * Visible arms the refresh timer, which does nothing if a timer exists; hidden cancels it.
     * Neither happens while a retry is pending.
     */
    public void setNeedRefresh(boolean needRefresh) {
        LogUtil.d(tag, "setNeedRefresh: " + needRefresh);

        this.needRefresh = needRefresh;

        if (!retrying) {
            if (needRefresh) {
                scheduleRefresh(MetaSDK.getInstance().getContext());
            } else {
                cancelTimer();
            }
        }
    }

    public List<MetaAdvertiser> getAdvertisers() {
        return advertisers;
    }

    /**
     * Runs only when refreshInterval is positive and no timer exists. The task cancels its own
     * timer first, so the next call can create a fresh one. While hidden, it keeps polling, for
     * example every 60000 ms when the interval is 60000.
     */
    private void scheduleRefresh(final Context context) {

        if (this.config != null && this.config.getRefreshInterval() > 0) {
            LogUtil.d(tag, "refresh After: " + config.getRefreshInterval());
            if (timer == null) {
                LogUtil.d(tag, "start refresh Timer");
                timer = new Timer();

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        cancelTimer();
                        if (needRefresh) {
                            LogUtil.d(tag, "needRefresh: do Refresh");

                            requestAdvertisers(context);
                        } else {
                            LogUtil.d(tag, "not needRefresh: refreshDelay");

                            scheduleRefresh(context);
                        }
                    }
                }, this.config.getRefreshInterval());
            }
        } else {
            LogUtil.d(tag, "don't need Refresh");

            // don't need refresh
        }
    }

    public void requestAdvertisers(Context context) {
        // context must be non-null, because this call runs before the task and outside the try.
        // The async work keeps the application context rather than the caller's.
        final Context appContext = context.getApplicationContext();

        ThreadPoolFactory.getThreadPool().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.d(tag, "request");

                            // Without a listener there is nobody to deliver to, so the request
                            // stops and clears retrying.
                            if (finishListener == null) {
                                LogUtil.e(tag, "OnFinishListener is null");
                                retrying = false;
                                return;
                            }

                            // A null or disabled config calls back with null, so the view reports
                            // no fill and hides. No refresh or retry is scheduled in this case.
                            if (config == null || !config.isEnable()) {
                                LogUtil.e(tag, "Config is null or disable");

                                finishListener.onFinish(null);
                                retrying = false;
                                return;
                            }

                            requestAdvertiserList(appContext);

                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void requestAdvertiserList(final Context context) {

        // Keep-playing mode requests status "ongoing" with offset 0 and count 10. Otherwise it
        // uses status "init" with the configured offset and count.
        boolean isKeep = config.isKeepPlayingFirst(context);
        LogUtil.d(tag, "requestList, isKeepPlayingFirst: " + isKeep + ", tag: " + config.getTag());

        MetaOfferWallManager.RequestOfferWallParam params = new MetaOfferWallManager.RequestOfferWallParam()
                .setOfferWallId(config.getOfferWallId())
                .setTag(config.getTag())
                .setStatus(isKeep ? "ongoing" : "init")
                .setOffset(isKeep ? 0 : config.getOffset())
                .setCount(isKeep ? 10 : config.getCount())
                .setSource("auto");

        MetaOfferWallManager.RequestOfferWallListener listener = new MetaOfferWallManager.RequestOfferWallListener() {
            @Override
            public void onFail(int code, String message) {
                LogUtil.d(tag, "requestList onFail, code: " + code + ", message: " + message);
                // fail
                scheduleRetry(context);
            }

            @Override
            public void onSuccess(MetaOfferWall metaOfferWall) {
                try {
                    LogUtil.d(tag, "requestOfferWall onFinish");

                    List<MetaAdvertiser> advList = metaOfferWall.getAdvertiserList();

                    // An empty response is treated like a failure: the previous list stays in
                    // place with no callback, and scheduleRetry sets retrying again if a retry is
                    // allowed.
                    if (advList.isEmpty()) {
                        LogUtil.e(tag, "advList is empty");
                        retrying = false;
                        scheduleRetry(context);
                        return;
                    }
                    LogUtil.d(tag, "has advList");

                    List<MetaAdvertiser> tempList = new ArrayList<>();

                    // Drops ids that are zero or negative. Outside keep-playing mode it also drops
                    // apk-type advertisers that are already installed, while keep-playing mode
                    // keeps them.
                    for (MetaAdvertiser advertiser : advList) {
                        if (advertiser.getId() <= 0) {
                            // id 不正确
                        } else if (!isKeep && advertiser.isApkTypeAndHasInstalled(context)) {
                            // 已安装
                        } else {
                            tempList.add(advertiser);
                        }
                    }

                    // Unlike an empty response, an empty filtered list is still delivered, so the
                    // view reports no fill.
                    if (tempList.isEmpty()) {
                        LogUtil.e(tag, "Valid advList is empty");
                    }

                    onAdvertisersLoaded(context, tempList);

                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        };

        if (isKeep) {
            LogUtil.d(tag, "requestKeepPlaying");
            MetaOfferWallManager.getInstance().requestKeepPlaying(context, params, listener);
        } else {
            LogUtil.d(tag, "requestOfferWall");
            MetaOfferWallManager.getInstance().requestOfferWall(context, params, listener);
        }
    }


    /**
     * Does nothing when the config is null or retry is disabled. With a max of 3, delays run 3000,
     * 6000 and 9000 ms, and then retries stop. The task cancels the shared timer before
     * requesting, which also drops any refresh task queued on it.
     */
    private void scheduleRetry(final Context context) {
        if (config != null && config.isEnableRetry()) {
            if (retryCount >= config.getMaxRetryCount()) {
                LogUtil.e(tag, "retry reach max count");
                retrying = false;
                return;
            }

            retrying = true;
            retryCount += 1;
            long retryDelay = Math.min(retryCount * retryBaseDelay, maxRetryDelay);
            LogUtil.e(tag, "retryDelay: " + retryDelay + "ms");

            if (timer == null) {
                timer = new Timer();
            }

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil.d(tag, "do Retry");
                    cancelTimer();

                    requestAdvertisers(context);
                }
            }, retryDelay);
        }
    }

    /**
     * The list may be null (config missing or disabled) or empty (everything filtered out).
     */
    public interface OnFinishListener {
        void onFinish(List<MetaAdvertiser> advertisers);
    }
}
