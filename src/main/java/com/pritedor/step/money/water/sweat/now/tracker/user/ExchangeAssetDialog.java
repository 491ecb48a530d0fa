package com.pritedor.step.money.water.sweat.now.tracker.user;

import android.content.Context;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;
import com.pritedor.step.money.water.sweat.now.tracker.widget.DialogBuilder;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

/**
 * Before moving the account to this device: the assets of the old device and what they become here.
 */
public class ExchangeAssetDialog extends DialogBuilder {

    public ExchangeAssetDialog(Context context) {
        super(context);
        setTitle(R.string.exchange_asset_title);
        setLeftButton(R.string.common_no);
        setRightText(R.string.common_sure);
    }

    public ExchangeAssetDialog setAssetInfos(List<PlayWellUserInfo.ExchangeAssetInfo> assetInfos) {
        StringBuilder builder = new StringBuilder();
        if (assetInfos != null) {
            for (PlayWellUserInfo.ExchangeAssetInfo info : assetInfos) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(getContext().getString(R.string.exchange_asset_item, info.getAssetName(),
                        info.getOldPrizeAmount(), info.getNewPrizeAmount()));
            }
        }
        desc = builder.toString();
        return this;
    }

    @Override
    public ExchangeAssetDialog setListener(DialogListener listener) {
        super.setListener(listener);
        return this;
    }
}
