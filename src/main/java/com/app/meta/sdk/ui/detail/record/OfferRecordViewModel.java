package com.app.meta.sdk.ui.detail.record;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferRecord;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.util.LogUtil;

import java.util.ArrayList;

/**
 * Loads an advertiser's offer records page by page for {@link OfferRecordActivity}.
 */
public class OfferRecordViewModel extends ViewModel {

    public static final String TAG = "OfferRecordViewModel";
    public static final int PAGE_COUNT = 20;

    public final MutableLiveData<ArrayList<MetaOffer>> offerList = new MutableLiveData<>();

    public LiveData<ArrayList<MetaOffer>> getOfferList() {
        return offerList;
    }

    /**
     * @param refresh true: load the first page again; false: load the next page
     */
    public void loadOffers(Context context, String offerWallId, long advertiserId, final boolean refresh) {
        final ArrayList<MetaOffer> current = offerList.getValue();
        MetaOfferWallManager.RequestOfferRecordParam param = new MetaOfferWallManager.RequestOfferRecordParam();
        param.setOfferWallId(offerWallId);
        param.setAdvertiserId(advertiserId);
        param.setOffset(refresh || current == null ? 0 : current.size());
        param.setCount(PAGE_COUNT);
        MetaOfferWallManager.getInstance().requestOfferRecord(context, param, new MetaOfferWallManager.RequestOfferRecordListener() {
            @Override
            public void onSuccess(MetaOfferRecord record) {
                ArrayList<MetaOffer> list = new ArrayList<>();
                if (!refresh && current != null) {
                    list.addAll(current);
                }
                if (record != null && record.getOfferList() != null) {
                    list.addAll(record.getOfferList());
                }
                offerList.setValue(list);
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.e(TAG, "loadOffers onFail, code: " + code + ", message: " + message);
                offerList.setValue(current);
            }
        });
    }
}
