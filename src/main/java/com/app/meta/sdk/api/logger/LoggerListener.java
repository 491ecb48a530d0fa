/*
 * Declares every logging callback a host can receive. Each method returns void, takes an Android
 * Context first, and then the data for one event, such as a MetaAdvertiser, an offer, a search
 * keyword, a permission scene or a Result. Nothing here runs code; SimpleLoggerListener gives all
 * of them empty bodies. Adding a method here stops each implementing class from compiling until it
 * declares that method, unless the new method gets a default body.
 */
package com.app.meta.sdk.api.logger;

import android.content.Context;

import com.app.meta.sdk.api.common.MetaError;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.meta.duration.DurationOffer;
import com.app.meta.sdk.core.meta.install.InstallingOffer;
import com.app.meta.sdk.ui.privilege.benefits.PrivilegeBenefit;

public interface LoggerListener {

    void onAdvertiserDetailEnter(Context context, MetaAdvertiser advertiser);

    /**
     * Takes MetaResult from the common package, not the Result class of this package that the
     * request-end callbacks below use.
     */
    void onAdvertiserDetailRefreshEnd(Context context, MetaAdvertiser advertiser, MetaResult result);

    void onAdvertiserDetailStartGuideShow(Context context);

    void onAdvertiserDetailStartGuideClick(Context context);

    void onAdvertiserDetailDurationOfferGuideShow(Context context);

    void onAdvertiserDetailDurationOfferGuideClick(Context context);

    void onAdvertiserDetailSignInOfferGuideShow(Context context);

    void onAdvertiserDetailSignInOfferGuideClick(Context context);

    void onAdvertiserDetailPrivilegeOfferGuideShow(Context context);

    void onAdvertiserDetailPrivilegeOfferGuideClick(Context context);

    void onAdvertiserDetailActivationOfferRewardingGuideShow(Context context);

    void onAdvertiserDetailActivationOfferRewardingGuideClick(Context context);

    void onAdvertiserDetailDurationOfferRewardingGuideClick(Context context);

    void onAdvertiserDetailDurationOfferRewardingGuideShow(Context context);

    void onAdvertiserDetailClickStart(Context context, MetaAdvertiser advertiser);

    void onAdvertiserDetailClickTotalPlaytimeInfo(Context context, MetaAdvertiser advertiser);

    void onAdvertiserDetailClickInfo(Context context, MetaAdvertiser advertiser);

    /**
     * source is a free-form String, and this interface defines no values for it.
     */
    void onAdvertiserDetailClickFeedback(Context context, MetaAdvertiser advertiser, String source);

    void onAdvertiserFirstOpen(Context context, MetaAdvertiser advertiser);

    void onAdvertiserTrackReport(Context context, String url, boolean type, MetaError error);

    /**
     * This Result is the nested type of MetaOfferWallManager.StartAdvertiserListener, a different
     * class from this package's Result. The qualified name keeps the two apart.
     */
    void onAdvertiserRedirectFinish(Context context, MetaAdvertiser advertiser, MetaOfferWallManager.StartAdvertiserListener.Result result);

    /**
     * type and index are both int, so a call site that swaps them still compiles without warning.
     */
    void onAdvertiserOperation(Context context, int type, int index, MetaAdvertiser advertiser);

    /**
     * Receives a DurationOffer from the core package, not the MetaAdvertiser and MetaOffer pair
     * passed to onAdvertiserOfferReward.
     */
    void onAdvertiserOfferFinish(Context context, DurationOffer offer);

    void onAdvertiserOfferReward(Context context, MetaAdvertiser advertiser, MetaOffer offer, MetaResult result);

    /**
     * code and action are both int, so the compiler cannot catch them passed in the wrong order.
     */
    void onAdvertiserNoticeShow(Context context, MetaAdvertiser advertiser, int code, int action);

    void onAdvertiserNoticeClick(Context context, MetaAdvertiser advertiser, int code, int action);

    void onWithdrawRecordFeedbackClick(Context context);

    void onPrivilegeGetBenefitResult(Context context, boolean success, MetaError error, PrivilegeBenefit.Config config, MetaUserPrivilege privilege);

    void onPrivilegeGetBenefitDialogShow(Context context, PrivilegeBenefit.Config config);

    void onPrivilegeGuideDialogShow(Context context);

    void onPrivilegeGuideDialogClick(Context context);

    void onPrivilegeGameListShow(Context context, MetaAdvertiser advertiser);

    void onPrivilegeGameListClick(Context context, MetaAdvertiser advertiser);

    void onPrivilegeGameListEnter(Context context, String source);

    void onPrivilegeLevelUpDialogShow(Context context, MetaUserPrivilege privilege);

    void onPrivilegePageEnter(Context context, MetaUserPrivilege privilege, String source);

    void onPrivilegePageRulesDialogShow(Context context);

    void onBlockDialogShow(Context context, String message, MetaError error);

    void onOnGoingEnter(Context context);

    /**
     * The bare name Result resolves to com.app.meta.sdk.api.logger.Result in this same package, so
     * no import is needed. The same holds for the sign-in, discover and search callbacks below.
     */
    void onOnGoingRequestEnd(Context context, Result result, String source);

    void onOnGoingAdvertiserShow(Context context, MetaAdvertiser advertiser);

    void onOnGoingAdvertiserClick(Context context, MetaAdvertiser advertiser);

    void onOnGoingSwipeGuideShow(Context context);

    void onOnGoingSwipeGuideClick(Context context);

    void onKeepPlayingAdvertiserShow(Context context, MetaAdvertiser advertiser);

    void onKeepPlayingAdvertiserClick(Context context, MetaAdvertiser advertiser);

    void onPermissionGuideShow(Context context);

    /**
     * The int is named type here but scene in the click, start and end permission callbacks. These
     * declarations do not tie the two sets of values together.
     */
    void onPermissionGuideDialogShow(Context context, int type);

    void onPermissionGuideDialogClick(Context context, int scene);

    void onPermissionRequestStart(Context context, int scene);

    void onPermissionRequestEnd(Context context, int scene, boolean result);

    void onPermissionPrivacyPolicyClick(Context context);

    void onPermissionTermsOfUseClick(Context context);

    void onPwTokenInvalid(Context context);

    void onSignInAdvertiserShow(Context context, MetaAdvertiser advertiser);

    void onSignInAdRequestEnd(Context context, Result result);

    void onDiscoverEnter(Context context);

    void onDiscoverRequestEnd(Context context, Result result);

    void onDiscoverAdvertiserShow(Context context, MetaAdvertiser advertiser);

    void onDiscoverAdvertiserClick(Context context, MetaAdvertiser advertiser);

    void onDiscoverAdvertiserGuideShow(Context context);

    void onDiscoverAdvertiserGuideClick(Context context);

    void onSearchSuggestEnd(Context context, Result result);

    void onSearchAssociatedResult(Context context, String keyword, Result result);

    /**
     * keyword and recallName are both Strings and sit on either side of the Result, so call sites
     * must keep their order.
     */
    void onSearchRequestEnd(Context context, String keyword, Result result, String recallName);

    void onSearchResultShow(Context context, String keyword, MetaAdvertiser advertiser);

    void onSearchResultClick(Context context, String keyword, MetaAdvertiser advertiser, int position);

    /**
     * advertiser comes before keyword, the reverse of onSearchResultShow. Because the types
     * differ, a swap is a compile error rather than a silent mix-up.
     */
    void onSearchSuggestAdShow(Context context, MetaAdvertiser advertiser, String keyword);

    void onSearchSuggestAdClick(Context context, MetaAdvertiser advertiser, String keyword);

    void onAdvertiserInstalled(Context context, InstallingOffer offer, String financialName, boolean isBackground);

    void onAdvertiserActiveResult(Context context, MetaAdvertiser advertiser, boolean isActiveSub);

    /**
     * Interface methods are public anyway, so the modifier on this method and the next four
     * changes nothing.
     */
    public void onSearchGenrePageEnter(Context context, String genre);

    public void onSearchGenreAdvertiserShow(Context context, String genre, MetaAdvertiser advertiser);

    public void onSharePageShow(Context context, String channel);

    public void onShareClick(Context context, String channel);

    /**
     * channel, title and desc are three Strings in a row, so passing them in the wrong order still
     * compiles.
     */
    public void onShareAppClick(Context context, String channel, String title, String desc);

    void onTimeCheatStart(Context context, String type);

    void onTimeCheatTrigger(Context context, String cheatType, DurationOffer offer);
}
