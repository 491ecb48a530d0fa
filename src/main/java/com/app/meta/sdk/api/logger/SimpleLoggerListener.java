/*
 * Implements every LoggerListener callback with an empty body, so a subclass can override only the
 * callbacks it needs and inherit no-ops for the rest. Because no body reads its arguments, null
 * values pass through these defaults without error. Each method added to LoggerListener needs a
 * matching empty override here, or this class and its subclasses stop compiling.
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

/**
 * The class is not abstract, so it can be created directly as a listener that drops every call. An
 * override that calls super gains nothing, since each body is empty.
 */
public class SimpleLoggerListener implements LoggerListener {

    @Override
    public void onAdvertiserDetailEnter(Context context, MetaAdvertiser advertiser) {

    }

    /**
     * The MetaResult here is a different type from this package's Result, which the request-end
     * callbacks further down receive.
     */
    @Override
    public void onAdvertiserDetailRefreshEnd(Context context, MetaAdvertiser advertiser, MetaResult result) {

    }

    @Override
    public void onAdvertiserDetailStartGuideShow(Context context) {

    }

    @Override
    public void onAdvertiserDetailStartGuideClick(Context context) {

    }

    @Override
    public void onAdvertiserDetailDurationOfferGuideShow(Context context) {

    }

    @Override
    public void onAdvertiserDetailDurationOfferGuideClick(Context context) {

    }

    @Override
    public void onAdvertiserDetailSignInOfferGuideShow(Context context) {

    }

    @Override
    public void onAdvertiserDetailSignInOfferGuideClick(Context context) {

    }

    @Override
    public void onAdvertiserDetailPrivilegeOfferGuideShow(Context context) {

    }

    @Override
    public void onAdvertiserDetailPrivilegeOfferGuideClick(Context context) {

    }

    @Override
    public void onAdvertiserDetailActivationOfferRewardingGuideShow(Context context) {

    }

    @Override
    public void onAdvertiserDetailActivationOfferRewardingGuideClick(Context context) {

    }

    @Override
    public void onAdvertiserDetailDurationOfferRewardingGuideClick(Context context) {

    }

    @Override
    public void onAdvertiserDetailDurationOfferRewardingGuideShow(Context context) {

    }

    @Override
    public void onAdvertiserDetailClickStart(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onAdvertiserDetailClickTotalPlaytimeInfo(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onAdvertiserDetailClickInfo(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onAdvertiserDetailClickFeedback(Context context, MetaAdvertiser advertiser, String source) {

    }

    @Override
    public void onAdvertiserFirstOpen(Context context, MetaAdvertiser advertiser) {

    }

    /**
     * An override that reads error should check it first, since neither this class nor the
     * interface says when it is set.
     */
    @Override
    public void onAdvertiserTrackReport(Context context, String url, boolean type, MetaError error) {

    }

    @Override
    public void onAdvertiserRedirectFinish(Context context, MetaAdvertiser advertiser, MetaOfferWallManager.StartAdvertiserListener.Result result) {

    }

    /**
     * type and index are both int, so an override must read them in declared order; a swap would
     * compile silently.
     */
    @Override
    public void onAdvertiserOperation(Context context, int type, int index, MetaAdvertiser advertiser) {

    }

    @Override
    public void onAdvertiserOfferFinish(Context context, DurationOffer offer) {

    }

    @Override
    public void onAdvertiserOfferReward(Context context, MetaAdvertiser advertiser, MetaOffer offer, MetaResult result) {

    }

    /**
     * code comes before action, and both are int. An override that reverses them still compiles.
     */
    @Override
    public void onAdvertiserNoticeShow(Context context, MetaAdvertiser advertiser, int code, int action) {

    }

    @Override
    public void onAdvertiserNoticeClick(Context context, MetaAdvertiser advertiser, int code, int action) {

    }

    @Override
    public void onWithdrawRecordFeedbackClick(Context context) {

    }

    /**
     * success and error arrive together in one call, and this empty body checks neither.
     */
    @Override
    public void onPrivilegeGetBenefitResult(Context context, boolean success, MetaError error, PrivilegeBenefit.Config config, MetaUserPrivilege privilege) {

    }

    @Override
    public void onPrivilegeGetBenefitDialogShow(Context context, PrivilegeBenefit.Config config) {

    }

    @Override
    public void onPrivilegeGuideDialogShow(Context context) {

    }

    @Override
    public void onPrivilegeGuideDialogClick(Context context) {

    }

    @Override
    public void onPrivilegeGameListShow(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onPrivilegeGameListClick(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onPrivilegeGameListEnter(Context context, String source) {

    }

    @Override
    public void onPrivilegeLevelUpDialogShow(Context context, MetaUserPrivilege privilege) {

    }

    @Override
    public void onPrivilegePageEnter(Context context, MetaUserPrivilege privilege, String source) {

    }

    @Override
    public void onPrivilegePageRulesDialogShow(Context context) {

    }

    @Override
    public void onBlockDialogShow(Context context, String message, MetaError error) {

    }

    @Override
    public void onOnGoingEnter(Context context) {

    }

    /**
     * The bare name Result here is this package's holder. An override can read it through
     * isSuccess, getCode, getCount and the other getters, or through the public fields.
     */
    @Override
    public void onOnGoingRequestEnd(Context context, Result result, String source) {

    }

    @Override
    public void onOnGoingAdvertiserShow(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onOnGoingAdvertiserClick(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onOnGoingSwipeGuideShow(Context context) {

    }

    @Override
    public void onOnGoingSwipeGuideClick(Context context) {

    }

    @Override
    public void onKeepPlayingAdvertiserShow(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onKeepPlayingAdvertiserClick(Context context, MetaAdvertiser advertiser) {

    }

    @Override
    public void onPermissionGuideShow(Context context) {

    }

    /**
     * This callback names its int type, while click, start and end name theirs scene. An override
     * should not assume the values share one meaning.
     */
    @Override
    public void onPermissionGuideDialogShow(Context context, int type) {

    }

    @Override
    public void onPermissionGuideDialogClick(Context context, int scene) {

    }

    @Override
    public void onPermissionRequestStart(Context context, int scene) {

    }

    @Override
    public void onPermissionRequestEnd(Context context, int scene, boolean result) {

    }

    @Override
    public void onPermissionPrivacyPolicyClick(Context context) {

    }

    @Override
    public void onPermissionTermsOfUseClick(Context context) {

    }

    @Override
    public void onPwTokenInvalid(Context context) {

    }

    @Override
    public void onSignInAdvertiserShow(Context context, MetaAdvertiser advertiser) {

    }

    /**
     * Receives this package's Result, as do the discover and search request callbacks below.
     */
    @Override
    public void onSignInAdRequestEnd(Context context, Result result) {

    }

    @Override
    public void onDiscoverEnter(Context context) {
    }

    @Override
    public void onDiscoverRequestEnd(Context context, Result result) {
    }

    @Override
    public void onDiscoverAdvertiserShow(Context context, MetaAdvertiser advertiser) {
    }

    @Override
    public void onDiscoverAdvertiserClick(Context context, MetaAdvertiser advertiser) {
    }

    @Override
    public void onDiscoverAdvertiserGuideShow(Context context) {
    }

    @Override
    public void onDiscoverAdvertiserGuideClick(Context context) {
    }

    @Override
    public void onSearchSuggestEnd(Context context, Result result) {
    }

    @Override
    public void onSearchAssociatedResult(Context context, String keyword, Result result) {
    }

    /**
     * An override sees keyword and recallName as two Strings split by the Result, so reading them
     * by position matters.
     */
    @Override
    public void onSearchRequestEnd(Context context, String keyword, Result result, String recallName) {
    }

    @Override
    public void onSearchResultShow(Context context, String keyword, MetaAdvertiser advertiser) {
    }

    /**
     * position arrives as a plain int; neither this class nor the interface sets a range for it.
     */
    @Override
    public void onSearchResultClick(Context context, String keyword, MetaAdvertiser advertiser, int position) {
    }

    @Override
    public void onSearchSuggestAdShow(Context context, MetaAdvertiser advertiser, String keyword) {
    }

    @Override
    public void onSearchSuggestAdClick(Context context, MetaAdvertiser advertiser, String keyword) {
    }

    /**
     * Takes an InstallingOffer rather than a MetaAdvertiser, plus a String financialName and an
     * isBackground flag, all ignored here.
     */
    @Override
    public void onAdvertiserInstalled(Context context, InstallingOffer offer, String financialName, boolean isBackground) {

    }

    @Override
    public void onAdvertiserActiveResult(Context context, MetaAdvertiser advertiser, boolean isActiveSub) {

    }

    @Override
    public void onSearchGenrePageEnter(Context context, String genre) {

    }

    @Override
    public void onSearchGenreAdvertiserShow(Context context, String genre, MetaAdvertiser advertiser) {

    }

    @Override
    public void onSharePageShow(Context context, String channel) {

    }

    @Override
    public void onShareClick(Context context, String channel) {

    }

    /**
     * channel, title and desc are consecutive Strings, so an override that swaps two of them
     * compiles but reads the wrong values.
     */
    @Override
    public void onShareAppClick(Context context, String channel, String title, String desc) {

    }

    @Override
    public void onTimeCheatStart(Context context, String type) {
    }

    /**
     * Like every other body, this one ignores cheatType and the DurationOffer; only an override
     * gives the call an effect.
     */
    @Override
    public void onTimeCheatTrigger(Context context, String cheatType, DurationOffer offer) {
    }
}
