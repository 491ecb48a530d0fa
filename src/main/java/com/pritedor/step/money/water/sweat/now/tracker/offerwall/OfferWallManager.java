package com.pritedor.step.money.water.sweat.now.tracker.offerwall;

import android.content.Context;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

/**
 * The app's entry to the offer-wall SDK.
 */
public class OfferWallManager {
    private static final String TAG = "OfferWallManager";
    private static final OfferWallManager instance = new OfferWallManager();

    public static OfferWallManager getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return MetaSDK.getInstance().hasInit();
    }

    public void requestOfferWall(Context context, MetaOfferWallManager.RequestOfferWallParam param,
                                 MetaOfferWallManager.RequestOfferWallListener listener) {
        LogUtil2.debug(TAG, "requestOfferWall, status: " + param.status);
        MetaOfferWallManager.getInstance().requestOfferWall(context, param, listener);
    }
}
