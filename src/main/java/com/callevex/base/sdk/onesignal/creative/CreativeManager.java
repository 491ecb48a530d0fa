/*
 * Chooses one creative to show for a scene from notification extra data. It first fetches the
 * scene config, the shared creative library and the display rules, then resolves candidate ids and
 * maps them to creatives. Next it drops those already shown, using a per-scene-config id list kept
 * in CacheManager2. Finally it picks by "order" or "random" mode and records the pick in that
 * cache. The cache restarts each day on the first show and whenever every candidate has been
 * shown.
 */
package com.callevex.base.sdk.onesignal.creative;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.base.sdk.cache.CacheManager2;
import com.callevex.base.sdk.onesignal.OSAdditionalData;
import com.callevex.base.sdk.onesignal.OneSignalHelper;
import com.callevex.base.sdk.onesignal.scene.OneSignalSceneInfo;
import com.callevex.base.sdk.onesignal.scene.SceneConfig;
import com.callevex.base.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreativeManager {

    private static final String TAG = "OSCreativeManager";

    /**
     * Returns null as soon as any input is missing or no candidate remains. The cache is only
     * written when a creative is picked.
     */
    public static Creative getCreative(Context context, OSAdditionalData extraData) {

        Logger.debug(TAG, "getCreative start...");

        // scene config id
        SceneConfig sceneConfig = extraData.getSceneConfig();
        if (sceneConfig == null) {
            Logger.error(TAG, "sceneConfig is null");
            return null;
        }
        int sceneConfigId = sceneConfig.getId();
        Logger.debug(TAG, "sceneConfig id: " + sceneConfigId);

        // creative library
        CreativeLibrary creativeLibrary = OneSignalHelper.getInstance()
                .getCreativeLibrary();
        if (creativeLibrary == null
                || !creativeLibrary.hasCreatives()) {
            Logger.error(TAG, "creativeLibrary is null or inValid");
            return null;
        }

        Logger.debug(TAG, "creativeLibrary: " + creativeLibrary);

        // creative display
        CreativeDisplay creativeDisplay = extraData.getCreative();
        if (creativeDisplay == null
                || !creativeDisplay.isValid()) {
            Logger.error(TAG, "creativeDisplay is null or inValid");
            return null;
        }

        Logger.debug(TAG, "creativeDisplay: " + creativeDisplay);

        // creative id list
        List<String> creativeIdList = creativeDisplay.resolveCreativeIds(creativeLibrary);
        if (creativeIdList == null
                || creativeIdList.isEmpty()) {
            Logger.debug(TAG, "creativeDisplay no creativeIdList");
            return null;
        }

        // filter
        List<Creative> creativeList = creativeLibrary.filterCreatives(creativeIdList);
        if (creativeList.isEmpty()) {
            Logger.error(TAG, "no can used creativeList");
            return null;
        }

        Logger.debug(TAG, "can used creativeList: " + creativeList);

        // reset
        OneSignalSceneInfo sceneInfo = extraData.getSceneRecord();
        // A scene record showing exactly one show today marks the first show of the day, so the
        // rotation restarts daily.
        if (sceneInfo != null
                && sceneInfo.getTodayShowCount() == 1) {
            Logger.debug(TAG, "today first show, clear creative display cache");
            CacheManager2.getInstance().clearOneSignalCreativeDisplay(context, sceneConfigId);
        }

        List<String> displayedIdList = CacheManager2.getInstance()
                .getOneSignalCreativeDisplay(context, sceneConfigId);

        Logger.debug(TAG, "displayedIdList: " + displayedIdList);

        // filter already display
        List<Creative> distinctList = new ArrayList<>();
        // Keeps candidates whose id is not in the displayed list. For example, candidates [a, b,
        // c] with displayed [a] leave [b, c].
        for (Creative item : creativeList) {
            if (!displayedIdList.contains(item.getId())) {
                distinctList.add(item);
            }
        }

        // when no can used creative
        if (distinctList.isEmpty()) {
            // Every candidate has been shown, so the cache is cleared and the full filtered list
            // is used again. In order mode this restarts at the first listed id.
            CacheManager2.getInstance()
                    .clearOneSignalCreativeDisplay(context, sceneConfigId);
            // avoid show the last one again
            if ("random".equals(creativeDisplay.getMode())
                    && creativeList.size() > 1
                    && !displayedIdList.isEmpty()) {
                // The last id in the displayed list is dropped from the candidates. The size check
                // guarantees at least one candidate still remains.
                String lastId = displayedIdList.get(displayedIdList.size() - 1);
                for (Creative item : creativeList) {
                    if (TextUtils.equals(item.getId(), lastId)) {
                        creativeList.remove(item);
                        break;
                    }
                }
            }
        } else {
            creativeList = distinctList;
        }

        Logger.debug(TAG, "result creativeList: " + creativeList);

        // pick one
        Creative creative = null;
        // Any mode other than "random" takes the order branch.
        switch (creativeDisplay.getMode()) {
            case "order":
            default:
                // Read creative_id_list, remove invalid ids, read sequentially, and present unrepeated ones.
                for (String ids : creativeIdList) {
                    for (Creative item : creativeList) {
                        if (TextUtils.equals(ids, item.getId())) {
                            creative = item;
                            break;
                        }
                    }
                    if (creative != null) {
                        break;
                    }
                }
                break;
            case "random":
                // Shuffling changes only this local list, which came from filterCreatives or the
                // distinct copy, so the library's own list is untouched.
                Collections.shuffle(creativeList);
                creative = creativeList.get(0);
                break;
        }

        if (creative != null) {
            CacheManager2.getInstance()
                    .addOneSignalCreativeDisplay(context, sceneConfigId, creative.getId());
        }

        return creative;
    }
}
