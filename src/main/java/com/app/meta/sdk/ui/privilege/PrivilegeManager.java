/*
 * Builds the content of the privilege screens and decides when they open. A single eagerly created
 * instance holds two configurations set from outside: mPrivilege (guide image URL and close-tip
 * template) and mWithdraw (per-level withdraw data). It also holds two display flags. The
 * constructor hands generateTabList to PrivilegeActivity, which turns the user's MetaUserPrivilege
 * into four PrivilegeTab objects, one per level 0 to 3, each filled by the createXxxData
 * factories. The other methods map a level to icons, names and frames, with a fixed fallback for
 * unknown levels, and decide whether the guide dialog or the privilege page opens.
 */
package com.app.meta.sdk.ui.privilege;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.TimeUtil;
import com.app.meta.sdk.ui.privilege.benefits.PrivilegeBenefitManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class PrivilegeManager {

    public final String TAG = "PrivilegeManager";
    /**
     * Created when the class is first initialised, so the constructor's listener registration has
     * run before any caller gets the instance.
     */
    public static final PrivilegeManager instance = new PrivilegeManager();
    /**
     * Set through setPrivilege; while null, getClientCloseTip returns an empty string and the
     * guide dialog gets an empty image URL.
     */
    public Privilege mPrivilege;
    /**
     * Set through setPrivilegeWithdraw; while null, getWithdrawConfig returns null and no tab gets
     * the withdraw item.
     */
    public PrivilegeWithdraw mWithdraw;
    /**
     * Display flags read through their is... getters; the speed-up text starts shown and the ad
     * detail tip starts hidden.
     */
    public boolean showSpeedUpTextView = true;
    public boolean showAdvDetailTip = false;

    public PrivilegeManager() {
        // PrivilegeActivity asks for its tab list through this callback.
        PrivilegeActivity.setGenerateTabListListener(this::generateTabList);
    }

    public static PrivilegeManager getInstance() {
        return instance;
    }

    /**
     * Level 0 gets only the purchase item. Any level above 0 adds, in this order, coin, gem, the
     * withdraw item when withdraw is non-null, and the avatar frame, so a level-2 tab with
     * withdraw data holds five items. config is read only for levels above 0 and must then be
     * non-null, because the coin and gem factories call into it.
     */
    public final PrivilegeTab buildTab(Context context, int level, MetaUserPrivilege.Config config, PrivilegeWithdraw.Config withdraw) {
        PrivilegeTab tab = new PrivilegeTab(level, getTabTitle(context, level));
        ArrayList<PrivilegeTab.Data> dataList = new ArrayList<>();
        dataList.add(createMakePurchaseData(context, level));
        if (level > 0) {
            dataList.add(createEarnCoinData(context, level, config));
            dataList.add(createEarnGemData(context, level, config));
            if (withdraw != null) {
                dataList.add(createUnLockWithdrawData(context, level, withdraw));
            }
            dataList.add(createAvatarFrameData(context, level));
        }
        tab.setDataList(dataList);
        return tab;
    }

    /**
     * Returns null when no withdraw configuration has been set, which makes buildTab leave out the
     * withdraw item.
     */
    public final PrivilegeWithdraw.Config getWithdrawConfig(int level) {
        if (mWithdraw != null) {
            return mWithdraw.getConfig(level);
        }
        return null;
    }

    /**
     * Levels 2 and 3 have their own icon; level 1 and any other value, including 0, use the
     * level-1 icon. The coin, gem and withdraw factories use the same mapping.
     */
    public PrivilegeTab.Data createAvatarFrameData(Context context, int level) {
        int iconResId;
        switch (level) {
            case 2:
                iconResId = DrawableIds.meta_sdk_privilege_item_avatar_frame_2;
                break;
            case 3:
                iconResId = DrawableIds.meta_sdk_privilege_item_avatar_frame_3;
                break;
            default:
                iconResId = DrawableIds.meta_sdk_privilege_item_avatar_frame_1;
                break;
        }
        return new PrivilegeTab.Data(PrivilegeTab.Data.ID.Avatar_Frame)
                .setIconResId(iconResId)
                .setTitle(context.getString(StringRes.meta_sdk_privilege_item_avatar_frame_title))
                .setDesc(context.getString(StringRes.meta_sdk_privilege_item_avatar_frame_desc));
    }

    /**
     * Both strings take the asset ratio and the shared rewards name, in opposite order: the title
     * gets ratio then name, the description gets name then ratio.
     */
    public PrivilegeTab.Data createEarnCoinData(Context context, int level, MetaUserPrivilege.Config config) {
        int iconResId;
        switch (level) {
            case 2:
                iconResId = DrawableIds.meta_sdk_privilege_item_earn_coin_2;
                break;
            case 3:
                iconResId = DrawableIds.meta_sdk_privilege_item_earn_coin_3;
                break;
            default:
                iconResId = DrawableIds.meta_sdk_privilege_item_earn_coin_1;
                break;
        }
        return new PrivilegeTab.Data(PrivilegeTab.Data.ID.Earn_Coin)
                .setIconResId(iconResId)
                .setTitle(context.getString(StringRes.meta_sdk_privilege_item_earn_coin_title, config.getAssetRatioString(), context.getString(StringRes.meta_sdk_comm_rewards_name)))
                .setDesc(context.getString(StringRes.meta_sdk_privilege_item_earn_coin_desc, context.getString(StringRes.meta_sdk_comm_rewards_name), config.getAssetRatioString()));
    }

    /**
     * Like the coin item but with the gem ratio and the privilege rewards name, again ratio first
     * in the title and name first in the description.
     */
    public PrivilegeTab.Data createEarnGemData(Context context, int level, MetaUserPrivilege.Config config) {
        int iconResId;
        switch (level) {
            case 2:
                iconResId = DrawableIds.meta_sdk_privilege_item_earn_gem_2;
                break;
            case 3:
                iconResId = DrawableIds.meta_sdk_privilege_item_earn_gem_3;
                break;
            default:
                iconResId = DrawableIds.meta_sdk_privilege_item_earn_gem_1;
                break;
        }
        String name = context.getString(StringRes.meta_sdk_privilege_rewards_name);
        return new PrivilegeTab.Data(PrivilegeTab.Data.ID.Earn_Gem)
                .setIconResId(iconResId)
                .setTitle(context.getString(StringRes.meta_sdk_privilege_item_earn_gem_title, config.getGemRatioString(), name))
                .setDesc(context.getString(StringRes.meta_sdk_privilege_item_earn_gem_desc, name, config.getGemRatioString()));
    }

    /**
     * Unlike the other factories this one has a separate icon for level 1, and every value outside
     * 1 to 3 uses the level-0 icon; it is also the only item buildTab adds for level 0.
     */
    public PrivilegeTab.Data createMakePurchaseData(Context context, int level) {
        int iconResId;
        switch (level) {
            case 1:
                iconResId = DrawableIds.meta_sdk_privilege_item_make_purchase_1;
                break;
            case 2:
                iconResId = DrawableIds.meta_sdk_privilege_item_make_purchase_2;
                break;
            case 3:
                iconResId = DrawableIds.meta_sdk_privilege_item_make_purchase_3;
                break;
            default:
                iconResId = DrawableIds.meta_sdk_privilege_item_make_purchase_0;
                break;
        }

        String name = context.getString(StringRes.meta_sdk_privilege_rewards_name);
        return new PrivilegeTab.Data(PrivilegeTab.Data.ID.Make_Purchase)
                .setIconResId(iconResId)
                .setTitle(context.getString(StringRes.meta_sdk_privilege_item_make_purchase_title, name))
                .setDesc(context.getString(StringRes.meta_sdk_privilege_item_make_purchase_desc, name));
    }

    /**
     * The description is formatted with the unlock level taken from the withdraw config, which
     * must be non-null.
     */
    public PrivilegeTab.Data createUnLockWithdrawData(Context context, int level, PrivilegeWithdraw.Config config) {
        int iconResId;
        switch (level) {
            case 2:
                iconResId = DrawableIds.meta_sdk_privilege_item_unlock_withdraw_2;
                break;
            case 3:
                iconResId = DrawableIds.meta_sdk_privilege_item_unlock_withdraw_3;
                break;
            default:
                iconResId = DrawableIds.meta_sdk_privilege_item_unlock_withdraw_1;
                break;
        }
        return new PrivilegeTab.Data(PrivilegeTab.Data.ID.UnLock_Withdraw)
                .setIconResId(iconResId)
                .setTitle(context.getString(StringRes.meta_sdk_privilege_item_unlock_withdraw_title))
                .setDesc(context.getString(StringRes.meta_sdk_privilege_item_unlock_withdraw_desc, config.getUnLockWithdrawLevel()));
    }

    /**
     * If the benefit manager reports that it showed its dialog, the page is not opened here;
     * otherwise the call goes on to enterPrivilegePageDirectly.
     */
    public void enterPrivilegePage(Activity context, String source) {
        boolean showGuideDialog = PrivilegeBenefitManager.getInstance().showDialog(context);
        if (showGuideDialog) {
            return;
        }
        enterPrivilegePageDirectly(context, source);
    }

    /**
     * Does nothing unless the user's privilege exists, is enabled and has configuration; the
     * caller gets no signal when the page is not started.
     */
    public void enterPrivilegePageDirectly(Context context, String source) {
        MetaUserPrivilege privilege = MetaUserManager.getInstance().getPrivilege(context);
        if (privilege != null && privilege.isEnableStatus() && privilege.hasConfig()) {
            PrivilegeActivity.start(context, source);
        }
    }

    /**
     * Returns null when the user has no privilege data. Otherwise it returns four tabs, built for
     * levels 0 to 3 with each level's privilege config and withdraw config.
     */
    public ArrayList<PrivilegeTab> generateTabList(Context context) {
        MetaUserPrivilege privilege = MetaUserManager.getInstance().getPrivilege(context);
        if (privilege == null) {
            return null;
        }
        ArrayList<PrivilegeTab> tabList = new ArrayList<>();

        // The bound 4 matches the levels 0 to 3 that the icon and title switches handle.
        for (int level = 0; level < 4; level++) {
            tabList.add(buildTab(context, level, privilege.getConfig(level), getWithdrawConfig(level)));
        }

        return tabList;
    }

    /**
     * A disabled privilege feature yields the empty frame whatever the level. When enabled, levels
     * 1 to 3 map to their own frames and every other value to the level-0 frame.
     */
    public int getAvatarFrameResId(Context context, int level) {
        if (!MetaUserManager.getInstance().isPrivilegeEnable(context)) {
            return DrawableIds.meta_sdk_privilege_avatar_frame_none;
        }
        int resId;
        switch (level) {
            case 1:
                resId = DrawableIds.meta_sdk_privilege_avatar_frame_1;
                break;
            case 2:
                resId = DrawableIds.meta_sdk_privilege_avatar_frame_2;
                break;
            case 3:
                resId = DrawableIds.meta_sdk_privilege_avatar_frame_3;
                break;
            default:
                resId = DrawableIds.meta_sdk_privilege_avatar_frame_0;
                break;
        }
        return resId;
    }

    /**
     * Fills the configured close-tip template with three arguments in order: the app name, the
     * current privilege end date, and the first day of the current month. Both dates are formatted
     * as yyyy-MM-dd in UTC. Returns an empty string when no template is configured or the user has
     * no privilege data.
     */
    public String getClientCloseTip(Context context) {
        if (mPrivilege != null && !TextUtils.isEmpty(mPrivilege.getClientCloseTip())) {
            MetaUserPrivilege privilege = MetaUserManager.getInstance().getPrivilege(context);
            if (privilege != null) {
                String name = AppUtil.getAppName(context);
                String endTime = TimeUtil.getFormatTimeUTC(privilege.getCurrentEndTime(), "yyyy-MM-dd");
                // Starts from now in UTC and moves to day 1 of the month; only the date survives
                // formatting, so a call on the 17th gives the 1st of that month.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long startTime = calendar.getTimeInMillis();
                String target = TimeUtil.getFormatTimeUTC(startTime, "yyyy-MM-dd");
                return String.format(mPrivilege.getClientCloseTip(), name, endTime, target);
            }
        }
        return "";
    }

    public Privilege getPrivilege() {
        return mPrivilege;
    }

    /**
     * Unknown levels reuse the level-0 title.
     */
    public String getTabTitle(Context context, int level) {
        String title;
        switch (level) {
            case 0:
                title = context.getString(StringRes.meta_sdk_privilege_tab_0);
                break;
            case 1:
                title = context.getString(StringRes.meta_sdk_privilege_tab_1);
                break;
            case 2:
                title = context.getString(StringRes.meta_sdk_privilege_tab_2);
                break;
            case 3:
                title = context.getString(StringRes.meta_sdk_privilege_tab_3);
                break;
            default:
                title = context.getString(StringRes.meta_sdk_privilege_tab_0);
                break;
        }
        return title;
    }

    /**
     * Levels 1 to 3 have their own logo; 0 and any other value use the level-0 logo.
     */
    public int getVIPGemResId(int level) {
        switch (level) {
            case 1:
                return DrawableIds.meta_sdk_privilege_logo_1;
            case 2:
                return DrawableIds.meta_sdk_privilege_logo_2;
            case 3:
                return DrawableIds.meta_sdk_privilege_logo_3;
            default:
                return DrawableIds.meta_sdk_privilege_logo_0;
        }
    }

    /**
     * Unknown levels get the level-0 name.
     */
    public String getVIPName(Context context, int level) {
        String title;
        switch (level) {
            case 1:
                title = context.getString(StringRes.meta_sdk_privilege_name_1);
                break;
            case 2:
                title = context.getString(StringRes.meta_sdk_privilege_name_2);
                break;
            case 3:
                title = context.getString(StringRes.meta_sdk_privilege_name_3);
                break;
            default:
                title = context.getString(StringRes.meta_sdk_privilege_name_0);
                break;
        }
        return title;
    }

    /**
     * Unlike the other mappings this one has no level-0 drawable: 0 and any unknown level return
     * the level-1 image.
     */
    public int getVIPNameDrawableId(int level) {
        switch (level) {
            case 1:
                return DrawableIds.meta_sdk_privilege_info_vip_1;
            case 2:
                return DrawableIds.meta_sdk_privilege_info_vip_2;
            case 3:
                return DrawableIds.meta_sdk_privilege_info_vip_3;
            default:
                return DrawableIds.meta_sdk_privilege_info_vip_1;
        }
    }

    public boolean isShowAdvDetailTip() {
        return showAdvDetailTip;
    }

    public boolean isShowSpeedUpTextView() {
        return showSpeedUpTextView;
    }

    public void setPrivilege(Privilege privilege) {
        mPrivilege = privilege;
    }

    public void setPrivilegeWithdraw(PrivilegeWithdraw privilegeWithdraw) {
        this.mWithdraw = privilegeWithdraw;
    }

    public void setShowAdvDetailTip(boolean showAdvDetailTip) {
        this.showAdvDetailTip = showAdvDetailTip;
    }

    public void setShowSpeedUpTextView(boolean showSpeedUpTextView) {
        this.showSpeedUpTextView = showSpeedUpTextView;
    }

    /**
     * Shows the guide dialog at most once, tracked by a cached flag. Returns false if it was shown
     * before or if the privilege is missing or disabled, and true after showing it. The flag is
     * written only after a show, so a user whose privilege is disabled now can still see the
     * dialog later.
     */
    public boolean showPrivilegeGuideDialog(Activity activity) {
        LogUtil.d(TAG, "showPrivilegeGuideDialog");
        boolean hasShowPrivilegeGuideDialog = CacheManager.INSTANCE.hasShowPrivilegeGuideDialog(activity);
        if (hasShowPrivilegeGuideDialog) {
            LogUtil.e(TAG, "hasShowPrivilegeGuideDialog");
            return false;
        }
        MetaUserPrivilege privilege = MetaUserManager.getInstance().getPrivilege(activity);
        LogUtil.d(TAG, "privilege: " + privilege);
        if (privilege == null || !privilege.isEnableStatus()) {
            return false;
        }

        // Falls back to an empty image URL when no Privilege configuration has been set.
        new PrivilegeGuideDialog(activity)
                .setImageUrl(mPrivilege != null ? mPrivilege.getGuideImageUrl() : "")
                .show();

        CacheManager.INSTANCE.setShowPrivilegeGuideDialog(activity);
        return true;
    }

}
