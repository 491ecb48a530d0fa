package com.bririlin.meta.helpcenter;

import android.content.Context;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.playwell.appeal.AppealRequestResult;
import com.app.meta.sdk.playwell.appeal.AppealSubmit;

import java.util.List;

/**
 * 申诉相关的数据，由接入方提供
 */
public interface AppealCallback {

    // 查询申诉记录，从 offset 开始
    void getAppealList(Context context, int offset, HelpCenterCallback<AppealRequestResult> listener);

    // 正在玩的广告主，用于选择申诉的广告主
    List<MetaAdvertiser> getKeepPlaying(Context context);

    // 提交申诉
    void submitAppealInfo(Context context, AppealSubmit appealSubmit, HelpCenterCallback<Boolean> result);
}
