package com.tornerel.tax.core.loader;

import com.tornerel.tax.api.TorneRelAdError;
import com.tornerel.tax.log.LogUtil;

/**
 * The load listener of BaseAdLoader when none is set: logs what it is told.
 */
public class LoadListener {

    public void onAdLoadFailed(TorneRelAdError error) {
        LogUtil.d("tornerel", "onAdLoadFailed: " + error);
    }
}
