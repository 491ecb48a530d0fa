/*
 * Process-wide holder of the ongoing keep-playing offer list. `requestOngoingOffers` asks the
 * offer wall for ongoing offers from offset 0. On success it reports the count, posts a filtered
 * advertiser list to `advertisers`, caches the count and hands the unfiltered list to
 * `InstallActiveV2Manager` to schedule reward checks. Usage minutes and the total count are then
 * recorded on a background executor.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.keepplaying;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppExecutors;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.OfferWallManager;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.event.OfferWallEvents;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.OfferWallUtils;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.SwitchConfig2;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.UserPropertyManager;

import java.util.ArrayList;
import java.util.List;

public class KeepPlayingViewModel extends ViewModel {
    /**
     * Created lazily by `getInstance` rather than through a ViewModelProvider, so it lives as long
     * as the process.
     */
    public static KeepPlayingViewModel instance;
    public MutableLiveData<List<MetaAdvertiser>> advertisers = new MutableLiveData<>();

    private KeepPlayingViewModel() {

    }

    /**
     * Returns the same LiveData as `getAdvertisers`, but as a raw type.
     */
    public static MutableLiveData getAdvertiserData(KeepPlayingViewModel viewModel) {
        return viewModel.advertisers;
    }

    public boolean isEnabled() {
        return SwitchConfig2.getInstance().isEnable();
    }

    public static KeepPlayingViewModel getInstance() {
        if (instance == null) {
            synchronized (KeepPlayingViewModel.class) {
                if (instance == null) {
                    instance = new KeepPlayingViewModel();
                }
            }
        }

        return instance;
    }

    public LiveData<List<MetaAdvertiser>> getAdvertisers() {
        return advertisers;
    }

    public void requestOngoingOffers(Context context) {
        MetaOfferWallManager.RequestOfferWallParam param = new MetaOfferWallManager.RequestOfferWallParam();

        param.setStatus("ongoing");
        param.setOffset(0);

        MetaOfferWallManager.RequestOfferWallListener requestListener = new MetaOfferWallManager.RequestOfferWallListener() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failure is only reported. The LiveData keeps whatever list it last held.
                OfferWallEvents.reportRequestFailed(context, errorCode, errorMsg, "ongoing");
            }

            @Override
            public void onSuccess(MetaOfferWall result) {
                // A null result is ignored with no report and no update.
                if (result != null) {
                    OfferWallEvents.reportRequestSuccess(context, result.getCount(), "ongoing");

                    ArrayList<MetaAdvertiser> advertisers = result.getAdvertiserList();
                    // `postValue` is used because it may be called from any thread. Observers get
                    // the filtered list, while the check below uses the unfiltered one.
                    KeepPlayingViewModel.this.advertisers.postValue(OfferWallUtils.filterAdvertisers(advertisers));

                    // The cached count is `getCount()`, whereas the background task below uses
                    // `getTotalCount()`.
                    LocalCacheManager.instance.setTotalKeepPlayingAdvCount(context, result.getCount());

                    InstallActiveV2Manager.getInstance().scheduleRewardCheck(MetaSDK.getInstance().getServerTime(), advertisers);

                    AppExecutors.getExecutor().execute(() -> {
                        int totalCount = result.getTotalCount();
                        // Milliseconds are turned into whole minutes by integer division. For
                        // example, 150000 ms gives 2.
                        long useTime = MetaOfferWallManager.getInstance().getKeepPlayingAdvertiserUseTime(context) / 60000L;

                        UserPropertyManager.getInstance().setKeepPlayingMinutes(context, (int) useTime);

                        RangersAppLogHelper.setKeepPlaying(totalCount, useTime);
                    });
                }
            }
        };

        OfferWallManager.getInstance().requestOfferWall(context, param, requestListener);
    }
}
