/*
 * Feeds a RecyclerView on an advertiser detail screen with one flat list of MetaOffer rows. The
 * rows are marker rows (privilege tip, today's duration total, duration badge, activation mask),
 * then the advertiser's live duration V2, privilege, sign-in and activation offers, then past
 * offers taken from a MetaOfferRecord. setData rebuilds that list and derives the position fields
 * that the view holders and guide logic read, so those fields only hold meaning after setData has
 * run. getItemViewType maps each row to a view type by marker class, then finished status, then
 * category, and onCreateViewHolder inflates the matching layout. While binding, the row at
 * guideOfferIndex can fire one GuideListener guide callback with the view to highlight, and the
 * same listener is handed to each offer view for reward and countdown callbacks.
 */
package com.app.meta.sdk.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferRecord;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.detail.adapter.view.ActivationOfferView;
import com.app.meta.sdk.ui.detail.adapter.view.DurationV2OfferView;
import com.app.meta.sdk.ui.detail.adapter.view.PrivilegeOfferView;
import com.app.meta.sdk.ui.detail.adapter.view.SignInOfferView;
import com.app.meta.sdk.ui.detail.duration_badge.DurationBadge;
import com.app.meta.sdk.ui.detail.listener.OfferClickListener;
import com.app.meta.sdk.ui.detail.listener.OfferDetailListener;
import com.app.meta.sdk.ui.detail.privilege.PrivilegeTip;
import com.app.meta.sdk.ui.detail.record.OfferRecordView;
import com.app.meta.sdk.ui.detail.total_duration.TotalDuration;
import com.app.meta.sdk.ui.detail.total_duration.TotalDurationView;
import com.app.meta.sdk.ui.guide.GuideConfig;
import com.app.meta.sdk.ui.guide.MetaGuideManager;
import com.app.meta.sdk.ui.privilege.PrivilegeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes several holder classes under the base RecyclerView.ViewHolder type, so binding dispatches
 * with instanceof on the holder rather than on the view type.
 */
public class AdvertiserDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final float REWARDING_BUTTON_ANIM_VALUE = 1.2F;
    public static final int REWARDING_BUTTON_ANIM_DURATION = 500;
    protected final Context mContext;
    /**
     * The view type values must stay distinct, because getItemViewType returns them and
     * onCreateViewHolder matches on them with plain equality; viewTypeDefault has no layout and
     * falls to the empty holder.
     */
    public final int viewTypeDefault = 0;
    public final int viewTypePrivilegeTip = 1;
    public final int viewTypeTotalDuration = 2;
    public final int viewTypeDurationBadge = 3;
    public final int viewTypeDurationV2 = 4;
    public final int viewTypeActivationMask = 5;
    public final int viewTypeActivation = 6;
    public final int viewTypePrivilege = 7;
    public final int viewTypeSignIn = 8;
    public final int viewTypeRecord = 9;
    /**
     * These marker rows are single instances created with the adapter, so each setData call adds
     * the same objects to the fresh list again rather than new ones.
     */
    public final PrivilegeTip privilegeTip = new PrivilegeTip();
    public final TotalDuration totalDuration = new TotalDuration();
    public final DurationBadge durationBadge = new DurationBadge();
    /**
     * Replaced with a new list on every setData; it stays null until then, which only getItemCount
     * guards against.
     */
    protected List<MetaOffer> mOfferList;
    public MetaAdvertiser advertiser;
    public GuideListener offerListener;
    /**
     * Positions in mOfferList computed by calculateOfferIndexes, with -1 meaning no such offer;
     * the view holders compare them against their own position to mark first and last rows.
     */
    public int firstDurationV2Index = -1;
    public int lastDurationV2Index = -1;
    public int lastActivationIndex = -1;
    /**
     * Set by appendRecordOffers and forwarded to every record row so the record view can offer
     * more history.
     */
    public boolean hasMoreRecords;
    /**
     * Once-per-adapter flags for each guide callback; setData does not reset them, so a guide
     * already fired is not fired again for a later data set in the same adapter.
     */
    public boolean activationRewardingGuideShown;
    public boolean durationRewardingGuideShown;
    public boolean durationGuideShown;
    public boolean signInGuideShown;
    public boolean privilegeGuideShown;
    /**
     * Set while binding the row at firstDurationV2Index: its init-state view, or null when that
     * offer is not in init status.
     */
    public View firstDurationOfferView;
    /**
     * The view to highlight for the last guide fired; it is assigned just before the guide
     * callback so the listener can read it through getGuideView.
     */
    public View guideView;
    /**
     * Position of the single row that may trigger a guide, or -1 when no guide applies; chosen by
     * calculateGuideIndex.
     */
    public int guideOfferIndex = -1;
    /**
     * Size of the list before record offers were appended, so rows at or beyond it are record rows
     * and the row equal to it is the first of them.
     */
    public int recordStartIndex = -1;

    public AdvertiserDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Chooses the one row that gets a guide, in fixed priority: the first duration V2 offer if it
     * is in init status, else the sign-in offer, else the privilege offer, else the first
     * rewarding duration V2 or activation offer in list order. Each step needs its cached shown
     * flag still false and its GuideConfig switch on. It must run after buildOfferList and before
     * appendRecordOffers, so the indexes point into the live part of the list and record rows are
     * never scanned.
     */
    private void calculateGuideIndex(MetaAdvertiser advertiser) {
        MetaOffer guideOffer = null;
        MetaGuideManager metaGuideManager = MetaGuideManager.getInstance();
        GuideConfig guideConfig = metaGuideManager.getConfig();
        LogUtil.d("AdvertiserDetailAdapter", "calculateGuideIndex, guideConfig: " + guideConfig);

        CacheManager cacheManager = CacheManager.INSTANCE;
        boolean hasShowDurationGuide = cacheManager.getHasShowAdvertiserDetailDurationOfferGuide(mContext);
        boolean hasShowSignInGuide = cacheManager.getHasShowAdvertiserDetailSignInOfferGuide(mContext);
        boolean hasShowPrivilegeGuide = cacheManager.getHasShowAdvertiserDetailPrivilegeOfferGuide(mContext);
        boolean hasShowDurationRewardingGuide = cacheManager.getHasShowAdvertiserDetailDurationOfferRewardingGuide(mContext);
        boolean hasShowActivationRewardingGuide = cacheManager.getHasShowAdvertiserDetailActivationOfferRewardingGuide(mContext);
        LogUtil.d("AdvertiserDetailAdapter", "hasShowDurationGuide: " + hasShowDurationGuide
                + ", hasShowSignInGuide: " + hasShowSignInGuide
                + ", hasShowPrivilegeGuide: " + hasShowPrivilegeGuide
                + ", hasShowDurationRewardingGuide: " + hasShowDurationRewardingGuide
                + ", hasShowActivationRewardingGuide: " + hasShowActivationRewardingGuide);

        // Cleared first so an earlier data set's guide position cannot survive into this one.
        guideOfferIndex = -1;
        if (!hasShowDurationGuide) {
            if (guideConfig.isEnableAdvertiserDetailDurationOffer()) {
                MetaOffer firstDurationV2Offer = advertiser.getFirstDurationV2Offer();
                if (firstDurationV2Offer != null && firstDurationV2Offer.isInitStatus()) {
                    // indexOf returns -1 when the offer was left out of mOfferList, which lets the
                    // next priority step run; for example a finished sign-in offer is never added
                    // by buildOfferList, so its lookup yields -1 and the privilege offer is tried
                    // next.
                    guideOfferIndex = mOfferList.indexOf(firstDurationV2Offer);
                    guideOffer = firstDurationV2Offer;
                }
            }
        }

        // Each later step runs only while no earlier step has found a row in the list.
        if (guideOfferIndex == -1) {
            if (!hasShowSignInGuide) {
                if (guideConfig.isEnableAdvDetailSignInOffer()) {
                    MetaOffer signOffer = advertiser.getSignInOffer();
                    if (signOffer != null) {
                        guideOfferIndex = mOfferList.indexOf(signOffer);
                        guideOffer = signOffer;
                    }
                }
            }
        }

        if (guideOfferIndex == -1) {
            if (!hasShowPrivilegeGuide) {
                if (guideConfig.isEnableAdvertiserDetailPrivilegeOffer()) {
                    MetaOffer privilegeOffer = advertiser.getPrivilegeOffer();
                    if (privilegeOffer != null) {
                        guideOfferIndex = mOfferList.indexOf(privilegeOffer);
                        guideOffer = privilegeOffer;
                    }
                }
            }
        }

        // Fallback scan in list order; a rewarding offer whose guide is already shown or switched
        // off does not stop the loop, so a later offer of the other category can still be chosen.
        if (guideOfferIndex == -1) {
            for (int i = 0; i < mOfferList.size(); i++) {
                MetaOffer offer = mOfferList.get(i);
                if (offer.isRewardingStatus()) {
                    if (offer.isDurationV2Category()) {
                        if (!hasShowDurationRewardingGuide) {
                            if (guideConfig.isEnableAdvertiserDetailDurationOfferRewarding()) {
                                guideOfferIndex = i;
                                guideOffer = offer;
                                break;
                            }
                        }
                    } else if (offer.isActivationCategory()) {
                        if (!hasShowActivationRewardingGuide) {
                            if (guideConfig.isEnableAdvertiserDetailActivationOfferRewarding()) {
                                guideOfferIndex = i;
                                guideOffer = offer;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // guideOffer is only kept for this log line; binding finds the offer again through
        // guideOfferIndex.
        LogUtil.d("AdvertiserDetailAdapter", "mGuideOfferIndex: " + guideOfferIndex + ", guideOffer: " + guideOffer);
    }

    /**
     * Records the first and last duration V2 positions and the last activation position in one
     * pass. For example, with duration V2 offers at positions 2 and 3 and an activation offer at
     * 5, the fields become 2, 3 and 5. setData calls it before appending record offers, so record
     * rows never move these bounds.
     */
    public final void calculateOfferIndexes() {
        firstDurationV2Index = -1;
        lastDurationV2Index = -1;
        lastActivationIndex = -1;

        // An offer that is neither duration V2 nor activation leaves all three values unchanged,
        // so they stay -1 when no such offer exists.
        for (int i = 0; i < mOfferList.size(); i++) {
            MetaOffer offer = mOfferList.get(i);
            if (offer.isDurationV2Category()) {
                if (firstDurationV2Index == -1) {
                    firstDurationV2Index = i;
                }
                lastDurationV2Index = i;
            } else if (offer.isActivationCategory()) {
                lastActivationIndex = i;
            }
        }

        LogUtil.d("AdvertiserDetailAdapter", "mFirstDurationV2OfferIndex: " + firstDurationV2Index
                + ", mLastDurationV2OfferIndex: " + lastDurationV2Index
                + ", mLastActivationOfferIndex: " + lastActivationIndex);
    }

    /**
     * Appends past offers after the live rows and sets the record paging flag. A null record
     * appends nothing, leaves recordStartIndex at the current list size and sets hasMoreRecords to
     * false.
     */
    public final void appendRecordOffers(MetaOfferRecord record) {
        // Taken before appending, so it is the position of the first record row whenever at least
        // one passes the filter.
        recordStartIndex = mOfferList.size();
        if (record != null) {
            List<MetaOffer> offers = record.getOfferList();
            for (MetaOffer offer : offers) {
                // Filters on isDurationCategory, not the V2 check used elsewhere, plus activation
                // and sign-in; offers of other categories in the record are dropped.
                if (offer.isDurationCategory() || offer.isActivationCategory() || offer.isSignInCategory()) {
                    mOfferList.add(offer);
                }
            }
        }

        // Compares the record's reported total with 5, not the number of rows appended: a total of
        // 6 gives true, a total of 5 gives false.
        hasMoreRecords = record != null && record.getTotalCount() > 5;
    }

    /**
     * Empty hook called by setData after the standard rows are built and before indexes are
     * computed, so rows a subclass adds here are counted by calculateOfferIndexes and
     * calculateGuideIndex.
     */
    public void addExtraOffer(MetaAdvertiser advertiser, MetaOfferRecord record) {
    }

    public MetaAdvertiser getAdvertiser() {
        return advertiser;
    }

    public View getFirstDurationOfferView() {
        return firstDurationOfferView;
    }

    public View getGuideView() {
        return guideView;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData has created the list, so RecyclerView can ask before data
        // arrives.
        return null != mOfferList ? mOfferList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Marker classes are checked first, then finished status, then category; any offer in
        // finished status is drawn as a record row whatever its category.
        MetaOffer offer = mOfferList.get(position);

        if (offer instanceof PrivilegeTip) {
            return viewTypePrivilegeTip;
        }

        if (offer instanceof TotalDuration) {
            return viewTypeTotalDuration;
        }

        if (offer instanceof DurationBadge) {
            return viewTypeDurationBadge;
        }

        if (offer instanceof ActivationMask) {
            return viewTypeActivationMask;
        }

        if (offer.isFinishedStatus()) {
            return viewTypeRecord;
        }

        if (offer.isDurationV2Category()) {
            return viewTypeDurationV2;
        }

        if (offer.isActivationCategory()) {
            return viewTypeActivation;
        }

        if (offer.isPrivilegeCategory()) {
            return viewTypePrivilege;
        }

        if (offer.isSignInCategory()) {
            return viewTypeSignIn;
        }

        return viewTypeDefault;
    }

    public List<MetaOffer> getOfferList() {
        return mOfferList;
    }

    /**
     * Adds rows in display order: privilege tip, today's duration total, duration badge, duration
     * V2 offers, activation mask, privilege offer, sign-in offer, activation offers. The first
     * three blocks read the advertiser field and the rest read the parameter, so the field must
     * already be set; setData sets it and passes the same object.
     */
    public final void buildOfferList(MetaAdvertiser advertiser) {
        MetaUserPrivilege.Config config;
        // 权益提示
        if (!PrivilegeManager.getInstance().isShowAdvDetailTip()) {
            LogUtil.e("AdvertiserDetailAdapter", "don't showAdvDetailTip");
        } else {
            // The tip needs the tip switch on, privilege enabled for the user, and a config whose
            // asset ratio is above 1.0; a ratio of exactly 1.0 adds no tip.
            MetaUserManager metaUserManager = MetaUserManager.getInstance();
            if (!metaUserManager.isPrivilegeEnable(mContext)) {
                LogUtil.e("AdvertiserDetailAdapter", "privilege disabled");
            } else {
                config = MetaUserManager.getInstance().getCurrentPrivilegeConfig(mContext);
                LogUtil.d("AdvertiserDetailAdapter", "Privilege Config: " + config);
                if (null != config && config.getAssetRatio() > 1.0F) {
                    privilegeTip.setConfig(config);
                    mOfferList.add(privilegeTip);
                }
            }
        }

        // 今日时长
        if (this.advertiser.isApkType()) {
            // Shown for APK advertisers when some time was already recorded today or a duration V2
            // offer exists, even with zero time so far.
            if (this.advertiser.getTodayDuration() > 0 || null != this.advertiser.getFirstDurationV2Offer()) {
                LogUtil.d("AdvertiserDetailAdapter", "add TotalDuration");
                mOfferList.add(totalDuration);
            }
        }

        // 完成时长奖励任务后，如果没有正在执行的时长任务，显示完成徽章
        if (null != this.advertiser.getFinishedDurationV2Offer()) {
            // The badge appears only when a finished duration V2 offer exists and no duration
            // offer is still rewarding.
            LogUtil.d("AdvertiserDetailAdapter", "has Finished V2");
            if (null == this.advertiser.getRewardingDurationOffer()) {
                // 完成V2任务，并且没有未完成的V2任务
                LogUtil.d("AdvertiserDetailAdapter", "don't has Rewarding V2");
                mOfferList.add(durationBadge);
            }
        }

        // Both loops below walk this list once each, so duration V2 rows always come before the
        // privilege, sign-in and activation rows, whatever their order in the source list.
        List<MetaOffer> offerList = advertiser.getOfferList();

        // 时长任务
        for (MetaOffer offer : offerList) {
            // Finished V2 offers are skipped; rewarding ones are kept only while their reward has
            // not been received; any other status is kept.
            if (offer.isDurationV2Category()) {
                if (offer.isFinishedStatus()) {
                    // finished duration offers are not listed here
                } else if (offer.isRewardingStatus()) {
                    if (!MetaOfferWallManager.getInstance().hasReceiveOfferReward(offer.getId())) {
                        mOfferList.add(offer);
                    }
                } else {
                    mOfferList.add(offer);
                }
            }
        }

        // 激活遮罩
        // NOTE: show ActivationMask for non-form ads which has not been activated
        if (!advertiser.isFormType() && !advertiser.hasActive()) {
            // A fresh marker on each build; binding does nothing with it, so its layout alone
            // makes up the row.
            mOfferList.add(new ActivationMask());
        }

        // 权益任务
        MetaOffer privilegeOffer = advertiser.getPrivilegeOffer();
        // The privilege offer is added whatever its status; if it is finished, getItemViewType
        // draws it as a record row.
        if (null != privilegeOffer) {
            mOfferList.add(privilegeOffer);
        }

        // 签到任务
        MetaOffer signInOffer = advertiser.getSignInOffer();
        if (signInOffer != null && !signInOffer.isFinishedStatus()) {
            mOfferList.add(signInOffer);
        }

        // 激活任务
        for (MetaOffer offer : offerList) {
            // Rewarding activation offers are kept until their reward is received, finished ones
            // are hidden, and any other status is kept unless expired.
            if (offer.isActivationCategory()) {
                if (offer.isRewardingStatus()) {
                    if (!MetaOfferWallManager.getInstance().hasReceiveOfferReward(offer.getId())) {
                        mOfferList.add(offer);
                    }
                } else if (offer.isFinishedStatus()) {
                    // hide finished offer
                } else {
                    if (!offer.isExpire()) {
                        mOfferList.add(offer);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class; a DurationBadge holder and the empty default holder
        // match no branch, so those rows are not bound.
        MetaOffer offer = mOfferList.get(position);
        if (holder instanceof PrivilegeTipViewHolder) {
            PrivilegeTipViewHolder viewHolder = (PrivilegeTipViewHolder) holder;
            viewHolder.bind(mContext, (PrivilegeTip) offer);
        } else if (holder instanceof TotalDurationViewHolder) {
            TotalDurationViewHolder viewHolder = (TotalDurationViewHolder) holder;
            viewHolder.bind(advertiser);
        } else if (holder instanceof ActivationMaskViewHolder) {
            // do nothing
        } else if (holder instanceof DurationV2ViewHolder) {
            DurationV2ViewHolder viewHolder = (DurationV2ViewHolder) holder;
            viewHolder.bind(advertiser, offer, position);

            // Refreshed whenever the first duration V2 row is bound, so it follows the offer's
            // current status and becomes null once the offer leaves init status.
            if (position == firstDurationV2Index) {
                firstDurationOfferView = offer.isInitStatus() ? viewHolder.getOfferView().getInitOfferView() : null;
            }

            // A guide fires only when a listener is set; if the row is bound before
            // setOfferListener, its flag stays false and the guide can still fire on a later bind.
            if (position == guideOfferIndex && null != offerListener) {
                if (offer.isInitStatus()) {
                    if (!durationGuideShown) {
                        durationGuideShown = true;
                        LogUtil.d("AdvertiserDetailAdapter", "showDurationGuide");
                        // Set before the callback so the listener can read the highlighted view
                        // through getGuideView.
                        guideView = viewHolder.getOfferView().getInitOfferView();
                        offerListener.showDurationGuide(offer);
                    }
                } else if (offer.isRewardingStatus() && !durationRewardingGuideShown) {
                    durationRewardingGuideShown = true;
                    LogUtil.d("AdvertiserDetailAdapter", "showDurationV2RewardingGuide");
                    guideView = viewHolder.getOfferView().getRewardingOfferView();
                    offerListener.showDurationRewardingGuide(offer);
                }
            }
        } else if (holder instanceof ActivationViewHolder) {
            ActivationViewHolder viewHolder = (ActivationViewHolder) holder;
            viewHolder.bind(advertiser, offer, position);
            // Unlike the duration branch, no status is checked here; calculateGuideIndex only
            // picks an activation row when it is rewarding.
            if (position == guideOfferIndex && null != offerListener) {
                if (!activationRewardingGuideShown) {
                    activationRewardingGuideShown = true;
                    LogUtil.d("AdvertiserDetailAdapter", "showActivationRewardingGuide");
                    guideView = viewHolder.getOfferView().getContentLayout();
                    offerListener.showActivationRewardingGuide(offer);
                }
            }
        } else if (holder instanceof PrivilegeViewHolder) {
            PrivilegeViewHolder viewHolder = (PrivilegeViewHolder) holder;
            viewHolder.bind(advertiser, offer, position);

            if (position == guideOfferIndex && null != offerListener) {
                if (!privilegeGuideShown) {
                    privilegeGuideShown = true;
                    LogUtil.d("AdvertiserDetailAdapter", "showPrivilegeGuide");
                    guideView = viewHolder.getOfferView();
                    offerListener.showPrivilegeGuide(offer);
                }
            }
        } else if (holder instanceof SignInViewHolder) {
            SignInViewHolder viewHolder = (SignInViewHolder) holder;
            viewHolder.bind(advertiser, offer, position);

            if (position == guideOfferIndex && null != offerListener) {
                if (!signInGuideShown) {
                    signInGuideShown = true;
                    LogUtil.d("AdvertiserDetailAdapter", "showSingInGuide");
                    guideView = viewHolder.getOfferView();
                    offerListener.showSignInGuide(offer);
                }
            }
        } else if (holder instanceof OfferRecordViewHolder) {
            OfferRecordViewHolder viewHolder = (OfferRecordViewHolder) holder;
            MetaOffer lastOffer = null;
            // Record rows chain to the row above them for their layout; the first record row gets
            // no previous offer, so it never chains to a live row.
            boolean isFirst = position == recordStartIndex;
            if (!isFirst) {
                lastOffer = mOfferList.get(position - 1);
            }
            // Compared with the whole list size, which works because record rows always sit at the
            // end.
            boolean isLast = position == getItemCount() - 1;
            viewHolder.bind(advertiser, offer, lastOffer, isFirst, isLast, hasMoreRecords);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type inflates its own layout into the parent without attaching it, as
        // RecyclerView requires.
        if (viewType == viewTypePrivilegeTip) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_privilege_tip, parent, false);
            return new PrivilegeTipViewHolder(itemView);
        }

        if (viewType == viewTypeTotalDuration) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_total_duration, parent, false);
            return new TotalDurationViewHolder(itemView);
        }

        if (viewType == viewTypeDurationBadge) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_duration_badge, parent, false);
            // The duration badge needs no binding, so an anonymous holder only wraps the inflated
            // view.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        if (viewType == viewTypeActivationMask) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_activation_mask, parent, false);
            return new ActivationMaskViewHolder(itemView);
        }

        if (viewType == viewTypeDurationV2) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_duration_v2, parent, false);
            return new DurationV2ViewHolder(itemView);
        }

        if (viewType == viewTypeActivation) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_activation, parent, false);
            return new ActivationViewHolder(itemView);
        }

        if (viewType == viewTypePrivilege) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_privilege, parent, false);
            return new PrivilegeViewHolder(itemView);
        }

        if (viewType == viewTypeSignIn) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_sign_in, parent, false);
            return new SignInViewHolder(itemView);
        }

        if (viewType == viewTypeRecord) {
            View itemView = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_record, parent, false);
            return new OfferRecordViewHolder(itemView);
        }

        // viewTypeDefault and any unmatched type get a bare empty View, so such offers take up a
        // row with no content.
        RecyclerView.ViewHolder emptyHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
        return emptyHolder;
    }

    public void setData(MetaAdvertiser advertiser, MetaOfferRecord record) {
        this.advertiser = advertiser;

        // A new list each time, so rows from the previous data set never leak into the new one.
        mOfferList = new ArrayList<>();
        buildOfferList(this.advertiser);
        addExtraOffer(this.advertiser, record);
        // Index and guide calculation must run after the extra offers and before records are
        // appended; changing this order would let record rows shift the duration bounds or be
        // picked for a guide.
        calculateOfferIndexes();
        calculateGuideIndex(this.advertiser);
        appendRecordOffers(record);
    }

    public void setOfferListener(GuideListener offerListener) {
        this.offerListener = offerListener;
    }

    /**
     * Shows the privilege tip using the level and asset ratio from the config stored on the
     * PrivilegeTip marker.
     */
    public static class PrivilegeTipViewHolder extends RecyclerView.ViewHolder {
        public final View tipLayout;
        public final ImageView iconView;
        public final ImageView frontImageView;
        public final TextView ratioView;

        public PrivilegeTipViewHolder(View itemView) {
            super(itemView);
            tipLayout = itemView.findViewById(ViewIds.layout_tip);
            iconView = (ImageView) itemView.findViewById(ViewIds.imageView_icon);
            frontImageView = (ImageView) itemView.findViewById(ViewIds.imageView_front);
            ratioView = (TextView) itemView.findViewById(ViewIds.textView_ratio);
        }

        public void bind(Context context, PrivilegeTip item) {
            MetaUserPrivilege.Config config = item.getConfig();
            int icon = DrawableIds.meta_sdk_privilege_adv_detail_tip_1;
            int frontImage = DrawableIds.meta_sdk_privilege_adv_detail_tip_line_1;
            int layoutBg = DrawableIds.meta_sdk_privilege_adv_detail_tip_bg_1;

            // Levels 2 and 3 choose their own icon, line image and background; any other level
            // keeps the level 1 set.
            int level = config.getLevel();
            if (level == 2) {
                icon = DrawableIds.meta_sdk_privilege_adv_detail_tip_2;
                frontImage = DrawableIds.meta_sdk_privilege_adv_detail_tip_line_2;
                layoutBg = DrawableIds.meta_sdk_privilege_adv_detail_tip_bg_2;
            } else if (level == 3) {
                icon = DrawableIds.meta_sdk_privilege_adv_detail_tip_3;
                frontImage = DrawableIds.meta_sdk_privilege_adv_detail_tip_line_3;
                layoutBg = DrawableIds.meta_sdk_privilege_adv_detail_tip_bg_3;
            }

            iconView.setImageResource(icon);
            frontImageView.setImageResource(frontImage);

            tipLayout.setBackgroundResource(layoutBg);

            // The float ratio becomes a whole percentage by truncation, for example 1.5 gives 150.
            int ratio = (int) (config.getAssetRatio() * 100);
            ratioView.setText(context.getString(StringRes.meta_sdk_adv_detail_privilege_tip_ratio, ratio));
        }
    }

    public static class TotalDurationViewHolder extends RecyclerView.ViewHolder {
        public final TotalDurationView totalDurationView;

        public TotalDurationViewHolder(View itemView) {
            super(itemView);
            totalDurationView = (TotalDurationView) itemView.findViewById(ViewIds.totalDurationView);
        }

        public void bind(MetaAdvertiser advertiser) {
            totalDurationView.setData(advertiser);
        }
    }

    public static class ActivationMaskViewHolder extends RecyclerView.ViewHolder {
        public ActivationMaskViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner, not static, because binding reads the adapter's firstDurationV2Index,
     * lastDurationV2Index and offerListener.
     */
    public class DurationV2ViewHolder extends RecyclerView.ViewHolder {
        public final DurationV2OfferView durationV2OfferView;

        public DurationV2ViewHolder(View itemView) {
            super(itemView);
            durationV2OfferView = (DurationV2OfferView) itemView.findViewById(ViewIds.durationV2OfferView);
        }

        public DurationV2OfferView getOfferView() {
            return durationV2OfferView;
        }

        public void bind(MetaAdvertiser advertiser, MetaOffer offer, int position) {
            // Tells the view whether this row is the first or last duration V2 row, so it can draw
            // the ends of the group.
            durationV2OfferView.bindOffer(advertiser, offer, position == firstDurationV2Index, position == lastDurationV2Index);
            durationV2OfferView.setGetRewardListener(offerListener);
        }
    }

    public class ActivationViewHolder extends RecyclerView.ViewHolder {
        public final ActivationOfferView activationOfferView;

        public ActivationViewHolder(View itemView) {
            super(itemView);
            activationOfferView = (ActivationOfferView) itemView.findViewById(ViewIds.activationOfferView);
        }

        public ActivationOfferView getOfferView() {
            return activationOfferView;
        }

        public void bind(MetaAdvertiser advertiser, MetaOffer offer, int position) {
            activationOfferView.bindOffer(advertiser, offer, position == lastActivationIndex);
            // The adapter's listener serves both as countdown and reward listener and is set again
            // on each bind, so a recycled view always carries the current listener.
            activationOfferView.setCountdownOverListener(offerListener);
            activationOfferView.setGetRewardListener(offerListener);
        }
    }

    public class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        public final PrivilegeOfferView privilegeOfferView;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            privilegeOfferView = (PrivilegeOfferView) itemView.findViewById(ViewIds.privilegeView);
        }

        public PrivilegeOfferView getOfferView() {
            return privilegeOfferView;
        }

        public void bind(MetaAdvertiser advertiser, MetaOffer offer, int position) {
            privilegeOfferView.bindOffer(advertiser, offer);
            privilegeOfferView.setGetRewardListener(offerListener);
        }
    }

    public class SignInViewHolder extends RecyclerView.ViewHolder {
        public final SignInOfferView signInOfferView;

        public SignInViewHolder(View itemView) {
            super(itemView);
            signInOfferView = (SignInOfferView) itemView.findViewById(ViewIds.signOfferView);
        }

        public SignInOfferView getOfferView() {
            return signInOfferView;
        }

        public void bind(MetaAdvertiser advertiser, MetaOffer offer, int position) {
            signInOfferView.bindOffer(advertiser, offer);
            signInOfferView.setGetRewardListener(offerListener);
        }
    }

    /**
     * Static because record rows get everything they need, including their neighbour and paging
     * flag, through bind arguments.
     */
    public static class OfferRecordViewHolder extends RecyclerView.ViewHolder {
        public final OfferRecordView offerRecordView;

        public OfferRecordViewHolder(View itemView) {
            super(itemView);

            offerRecordView = (OfferRecordView) itemView.findViewById(ViewIds.offerRecordView);
        }

        public void bind(MetaAdvertiser advertiser, MetaOffer offer, MetaOffer lastOffer, boolean isStart, boolean isLast, boolean hasMoreRecords) {
            offerRecordView.bind(advertiser, offer, lastOffer, isStart, isLast, hasMoreRecords);
        }
    }

    /**
     * One listener covers offer clicks, detail events and the five guide callbacks; the guide
     * callbacks fire from onBindViewHolder after getGuideView has been updated.
     */
    public interface GuideListener extends OfferClickListener, OfferDetailListener {

        void showDurationGuide(MetaOffer offer);

        void showDurationRewardingGuide(MetaOffer offer);

        void showActivationRewardingGuide(MetaOffer offer);

        void showPrivilegeGuide(MetaOffer offer);

        void showSignInGuide(MetaOffer offer);
    }
}
