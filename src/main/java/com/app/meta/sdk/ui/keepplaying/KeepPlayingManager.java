/*
 * Keeps one process-wide list of "ongoing" advertisers fetched from the offer wall and tells
 * registered listeners whenever that list may have changed. init wires up three event sources: a
 * successful finish report for an install-category offer and a reward on a repeatable offer each
 * trigger refresh, while a no-offer event drops one advertiser by id. refresh blocks overlapping
 * requests with the refreshing flag, which finishRefreshing clears after listeners are notified on
 * both success and failure. init is expected to run first, because the request is sent with the
 * context that init stores.
 */
package com.app.meta.sdk.ui.keepplaying;

import android.content.Context;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.meta.event.MetaOfferFinish;
import com.app.meta.sdk.core.meta.offerwall.NoOfferManager;
import com.app.meta.sdk.core.util.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class KeepPlayingManager {

    public final static KeepPlayingManager instance = new KeepPlayingManager();

    public static KeepPlayingManager getInstance() {
        return instance;
    }

    public Context appContext;

    /**
     * Copy-on-write, so views can read and copy this list while the request callbacks clear and
     * refill it; getAdvertiserList hands out this live list.
     */
    public final CopyOnWriteArrayList<MetaAdvertiser> advertiserList = new CopyOnWriteArrayList<>();

    public CopyOnWriteArraySet<OnRefreshListener> refreshListeners = new CopyOnWriteArraySet<>();

    /**
     * True while a request is in flight; it is read and written only inside synchronized methods,
     * so concurrent refresh calls collapse into one request.
     */
    public boolean refreshing;

    public void init(Context context) {
        // Keeping the application context, not the passed one, keeps the singleton from holding a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
        MetaOfferFinish.getInstance().registerListener(new MetaOfferFinish.Listener() {
            @Override
            public void onFinishReport(MetaOfferFinish.Listener.OfferEvent event) {
                if (event.isSuccess()) {
                    // Only successful finishes of install-category offers start a refresh.
                    if (MetaOffer.Category.isInstallCategory(event.getOfferFinishEvent().getCategory())) {
                        LogUtil.d("KeepPlayingManager", "Adv Installed, auto refresh");
                        refresh();
                    }
                }
            }
        });

        NoOfferManager.getInstance().registerListener(new NoOfferManager.NoOfferListener() {
            @Override
            public void onNoOffer(long advId) {
                removeNoOfferAdvertiser(advId);
            }
        });

        MetaOfferWallManager.getInstance().registerOfferWallStatusChangeListener(new MetaOfferWallManager.OfferWallStatusChangeListener() {
            @Override
            public void onOfferWallStyleChanged(int type) {
                // Nothing to do.
            }

            @Override
            public void onOfferComplete(MetaAdvertiser advertiser, MetaOffer offer) {
                // Nothing to do.
            }

            @Override
            public void onOfferReward(MetaAdvertiser advertiser, MetaOffer offer) {
                // Only offers that can be finished multiple times start a refresh; other rewards
                // leave the list as it is.
                if (offer.canFinishMultipleTimes()) {
                    refresh();
                }
            }

            @Override
            public void onAdvertiserInstalled(MetaAdvertiser advertiser) {
                // Nothing to do.
            }
        });

        refresh();
    }

    public synchronized void refresh() {
        LogUtil.d("KeepPlayingManager", "refresh");
        // A call made while a request is running is dropped, not queued, so a change that arrives
        // meanwhile shows up only after a later refresh.
        if (refreshing) {
            return;
        }
        refreshing = true;
        requestAdvertisers(appContext);
    }

    /**
     * Listeners are notified even when nothing matched or the list was empty; the refreshing flag
     * is not touched.
     */
    public synchronized void removeNoOfferAdvertiser(long advId) {
        LogUtil.d("KeepPlayingManager", "removeNoOfferAdv");
        if (!advertiserList.isEmpty()) {
            MetaAdvertiser currentNoOfferAdv = null;
            for (final MetaAdvertiser advertiser : advertiserList) {
                // If ids repeat, only the first match is removed.
                if (advertiser.getId() == advId) {
                    currentNoOfferAdv = advertiser;
                    break;
                }
            }
            if (currentNoOfferAdv != null) {
                advertiserList.remove(currentNoOfferAdv);
            }
        }
        notifyRefreshFinished();
    }

    public final void requestAdvertisers(Context context) {
        LogUtil.d("KeepPlayingManager", "requestAdvertiserList");
        // Always asks from offset 0, so each refresh replaces the whole list instead of paging.
        MetaOfferWallManager.RequestOfferWallParam requestOfferWallParam = new MetaOfferWallManager.RequestOfferWallParam()
                .setStatus("ongoing")
                .setOffset(0)
                .setSource("auto");
        MetaOfferWallManager.getInstance().requestKeepPlaying(context, requestOfferWallParam, new MetaOfferWallManager.RequestOfferWallListener() {
            @Override
            public void onSuccess(MetaOfferWall offerWall) {
                LogUtil.d("KeepPlayingManager", "requestKeepPlaying onSuccess, count: " + offerWall.getCount());
                List<MetaAdvertiser> adList = offerWall.getAdvertiserList();
                // The old list is replaced, not merged; an empty result leaves it empty, which
                // makes views hide.
                advertiserList.clear();
                if (!adList.isEmpty()) {
                    LogUtil.d("KeepPlayingManager", "adList size: " + adList.size());
                    advertiserList.addAll(adList);
                }
                finishRefreshing();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtil.e("KeepPlayingManager", "requestKeepPlaying onFail, code: " + errorCode + ", message: " + errorMsg);
                // On failure the previous list is kept, but listeners are still notified and the
                // flag is reset so a later refresh can run.
                finishRefreshing();
            }
        });
    }

    public CopyOnWriteArrayList<MetaAdvertiser> getAdvertiserList() {
        return advertiserList;
    }

    /**
     * Listeners run before the flag is cleared, and the lock is reentrant, so a listener that
     * calls refresh from onFinish on this thread is ignored.
     */
    public final synchronized void finishRefreshing() {
        notifyRefreshFinished();
        refreshing = false;
    }

    /**
     * Nulls are ignored, and the set keeps one entry per listener even if it is registered twice.
     */
    public void registerRefreshListener(OnRefreshListener listener) {
        if (listener != null) {
            refreshListeners.add(listener);
        }
        LogUtil.d("KeepPlayingManager", "registerRefreshListener, size: " + refreshListeners.size());
    }

    public void unRegisterRefreshListener(OnRefreshListener listener) {
        if (listener != null) {
            refreshListeners.remove(listener);
        }
        LogUtil.d("KeepPlayingManager", "unRegisterRefreshListener, size: " + refreshListeners.size());
    }

    /**
     * Listeners are called on the calling thread; the set iterates over a snapshot, so a listener
     * may unregister during the loop.
     */
    public final void notifyRefreshFinished() {
        if (!refreshListeners.isEmpty()) {
            for (OnRefreshListener listener : refreshListeners) {
                listener.onFinish();
            }
        }
    }

    /**
     * Carries no data; receivers read getAdvertiserList themselves.
     */
    public interface OnRefreshListener {
        void onFinish();
    }

}
