/*
 * Holds one advertiser entry of an offer wall as Gson fills it from JSON, together with the list
 * of offers that belong to it. Category and status queries all scan the private `offers` list in
 * order and match through `matchesCategory`, so the first match in list order is the one returned.
 * The install offer is kept apart: `getInstallOffer` caches it, and the "exclude install" lists
 * and status lookups are built by removing it from a fresh copy of `offers`. `getInstallTime`
 * merges the server's install times with the first-install time read from the device, caching the
 * device value in a transient field. The nested objects hold the string and integer codes that the
 * status checks compare against.
 */
package com.app.meta.sdk.api.offerwall

import android.app.Activity
import android.content.Context
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.core.util.AppUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.TimeUtil
import com.app.meta.sdk.core.util.debugFormatDuration
import com.app.meta.sdk.core.util.debugFormatTime
import com.app.meta.sdk.ui.dialog.ConfirmDialog
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

/**
 * Equality and hashing use only `advertiserId`, so two instances with the same id are equal even
 * if their offers or status differ.
 */
class MetaAdvertiser : Serializable {

    @SerializedName("offerwall_id")
    var offerWallId: String = ""
        get() {
            // Falls back to the SDK-wide offer wall id from `MetaSDK.initConfig` whenever the JSON
            // left this empty.
            return if (field.isEmpty()) MetaSDK.initConfig.offerWallId else field
        }

    @SerializedName("adv_detail_id")
    var advertiserDetailId: Long = 0

    @SerializedName("advertiser_id")
    private var advertiserId: Long = 0

    @SerializedName("package_name")
    var packageName: String = ""

    @SerializedName("title")
    var name: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("developer")
    var developer: String = ""

    @SerializedName("material")
    var material: Material = Material()

    /**
     * Stored as Float but exposed only as Int through `getHistoryAssetAmount`, which truncates
     * toward zero (12.9 becomes 12).
     */
    @SerializedName("history_asset")
    private var historyAsset: Float = 0f

    @SerializedName("total_asset")
    private var totalAsset: Float = 0f

    @SerializedName("gem_amount")
    var gemAmount: Int = 0

    @SerializedName("score")
    var score: Float = 0f

    @SerializedName("icon_url")
    var iconUrl: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("finish_code")
    var finishCode: Int = 0

    @SerializedName("active_status")
    var activeStatus: Int = 0

    @SerializedName("genre")
    var genre: String = ""

    @SerializedName("ast")
    var appStoreType: Int = 0

    @SerializedName("monetization")
    var monetization: String = ""

    @SerializedName("click_url")
    var clickUrl: String = ""

    @SerializedName("tracking_url_imp")
    var impTrackingUrlList: ArrayList<String> = arrayListOf()

    @SerializedName("tracking_url_list_click")
    var clickTrackingUrlList: ArrayList<String> = arrayListOf()

    @SerializedName("tracking_url_detail_imp")
    var detailImpTrackingUrlList: ArrayList<String> = arrayListOf()

    @SerializedName("tracking_url_click")
    var detailClickTrackingUrlList: ArrayList<String> = arrayListOf()

    @SerializedName("tracking_url_event")
    var eventTrackingUrlList: ArrayList<String> = arrayListOf()

    @SerializedName("active_time_ms")
    var activeTime: Long = 0

    @SerializedName("rt_id")
    var requestTrackingId: String = ""

    @SerializedName("total_duration")
    var totalDuration: Long = 0

    @SerializedName("today_duration")
    var todayDuration: Long = 0

    @SerializedName("real_installs")
    var installCount: Long = 0

    @SerializedName("has_rewarding_offer")
    var hasRewardingOffer: Boolean = false

    @SerializedName("is_top")
    var isTop: Boolean = false

    @SerializedName("origin_index")
    var originIndex: Int = 0

    /**
     * Server-supplied flag that only its own getter and setter read; `getCanStartDurationOffer`
     * does not consult it.
     */
    @SerializedName("sdk_can_start_duration_offer")
    private var canStartDurationOffer: Boolean = false

    // 平台统计的安装完成时间
    @SerializedName("install_completed_time")
    var installCompleteTime: Long = 0L

    /**
     * Source list for every offer query; the public getters hand out copies, so callers cannot
     * change it through them.
     */
    @SerializedName("offers")
    private var offers: ArrayList<MetaOffer> = arrayListOf()

    /**
     * Lazily filled by `getInstallOffer`; transient, so it is not written out and must be looked
     * up again after a restore.
     */
    @Transient
    private var installOffer: MetaOffer? = null

    // 手机上记录的app安装时间
    @Transient
    private var localInstallTime: Long = -1L

    @Transient
    var customData: Any? = null

    private val logTag: String = "MetaAdvertiser"

    fun getId(): Long {
        return advertiserId
    }

    fun setId(id: Long) {
        this.advertiserId = id
    }

    /**
     * True only when there is an offer other than the install offer, because `getOfferList` drops
     * it.
     */
    fun hasOffer(): Boolean {
        return getOfferList().isNotEmpty()
    }

    fun isFormType(): Boolean {
        return isFormType(appStoreType)
    }

    fun isOfflineApkType(): Boolean {
        return isOfflineApkType(appStoreType)
    }

    fun getAppStoreTypeString(): String {
        return getAppStoreTypeString(appStoreType)
    }

    fun getInstallOffer(): MetaOffer? {
        // Only a non-null result is cached, so an advertiser with no install offer repeats the
        // scan on every call. Once cached, the offer stays the same even if `offers` is replaced
        // later.
        if (installOffer == null) {
            installOffer = findOfferByCategory("install")
        }
        return installOffer
    }

    fun hasOffer(category: String): Boolean {
        for (offer in this.offers) {
            // Offers with a null category are skipped and can never match.
            val offerCategory = offer.category ?: continue
            if (matchesCategory(category, offerCategory)) {
                return true
            }
        }
        return false
    }

    private fun findOfferByCategory(category: String): MetaOffer? {
        for (offer in this.offers) {
            val offerCategory: String = offer.category ?: continue
            if (matchesCategory(category, offerCategory)) {
                return offer
            }
        }
        return null
    }

    // category may list several comma-separated values
    private fun matchesCategory(category: String, offerCategory: String?): Boolean {
        // Split without trimming, so the values must be joined without spaces:
        // "activate,use_time_v2" matches an offer with category "activate", but "activate,
        // use_time_v2" does not match "use_time_v2".
        val categoryCollection = category.split(",")
        return categoryCollection.contains(offerCategory)
    }

    private fun findLastOfferByCategory(category: String): MetaOffer? {
        // Same matching as `findOfferByCategory`, but walks a reversed copy so the last matching
        // offer wins.
        for (offer in this.offers.reversed()) {
            val offerCategory: String = offer.category ?: continue
            if (matchesCategory(category, offerCategory)) {
                return offer
            }
        }
        return null
    }

    private fun findOfferByStatus(status: String): MetaOffer? {
        // Status strings go through the same comma-split matching as categories, and the install
        // offer is left out of the search.
        for (offer in this.getOfferListExcludeInstall()) {
            val offerStatus = offer.status ?: continue
            if (matchesCategory(status, offerStatus)) {
                return offer
            }
        }
        return null
    }

    private fun getOffersByCategory(category: String): ArrayList<MetaOffer> {
        val arrayList = ArrayList<MetaOffer>()
        for (offer in this.offers) {
            val offerCategory = offer.category ?: continue
            if (matchesCategory(category, offerCategory)) {
                arrayList.add(offer)
            }
        }
        return arrayList
    }

    fun getOfferList(): ArrayList<MetaOffer> {
        return getOfferListExcludeInstall()
    }

    fun getOfferListExcludeInstall(): ArrayList<MetaOffer> {
        val allOfferList = getAllOfferList()
        // `remove` drops the first element equal to the install offer. The result is a new list,
        // so this never touches `offers`.
        allOfferList.remove(getInstallOffer())
        return allOfferList
    }

    fun getDurationOfferList(): ArrayList<MetaOffer> {
        return getOffersByCategory("use_time_v2")
    }

    fun getActivationOfferList(): ArrayList<MetaOffer> {
        return getOffersByCategory("activate")
    }

    fun hasDurationV2Offer(): Boolean {
        return hasOffer("use_time_v2")
    }

    fun hasInstallOffer(): Boolean {
        return hasOffer("install")
    }

    fun hasActivationOffer(): Boolean {
        return hasOffer("activate")
    }

    fun hasDurationOffer(): Boolean {
        return hasOffer("use_time_v2")
    }

    fun hasSignInOffer(): Boolean {
        return hasOffer("sign_in")
    }

    fun hasPrivilegeOffer(): Boolean {
        return hasOffer("privilege")
    }

    fun hasInstalled(context: Context): Boolean {
        return AppUtil.hasInstalled(context, this.packageName)
    }

    fun gemAmountString(): String {
        // Formats with the default locale's grouping, for example 12345 as "12,345" in an English
        // locale.
        return NumberFormat.getInstance(Locale.getDefault()).format(this.gemAmount)
    }

    fun getHistoryAssetAmount(): Int {
        return this.historyAsset.toInt()
    }

    fun getHistoryAssetAmountString(): String {
        return NumberFormat.getInstance(Locale.getDefault()).format(getHistoryAssetAmount())
    }

    fun getTotalAssetAmount(): Int {
        return this.totalAsset.toInt()
    }

    fun getTotalAssetAmountString(): String {
        return NumberFormat.getInstance(Locale.getDefault()).format(getTotalAssetAmount())
    }

    fun getActiveStatusString(): String {
        return when (this.activeStatus) {
            ActiveStatus.UnSupport -> "UnSupport"
            ActiveStatus.UnKnown -> "UnKnown"
            ActiveStatus.OnGoing -> "OnGoing"
            ActiveStatus.Success -> "Success"
            ActiveStatus.Fail -> "Fail"
            else -> ""
        }
    }

    fun getAllOfferList(): ArrayList<MetaOffer> {
        return ArrayList(this.offers)
    }

    /**
     * Order of priority: the install offer while it is still in its init state, then a startable
     * duration offer, then a startable activation offer.
     */
    fun getStartOffer(): MetaOffer? {
        val installOffer = getInstallOffer()
        if (installOffer != null && installOffer.isInitStatus) {
            return installOffer
        }
        return getStartOfferExcludeInstall()
    }

    fun getStartOfferExcludeInstall(): MetaOffer? {
        return getCanStartDurationOffer() ?: getCanStartActivationOffer()
    }

    fun getCanStartOffer(category: String): MetaOffer? {
        for (offer in this.offers) {
            // A null category is passed through. `contains(null)` on the split list is false, so
            // such offers never match.
            if (offer.isCanStart && matchesCategory(category, offer.category)) {
                return offer
            }
        }
        return null
    }

    fun getCanStartActivationOffer(): MetaOffer? {
        return getCanStartOffer("activate")
    }

    fun getCanStartDurationOffer(): MetaOffer? {
        return getCanStartOffer("use_time_v2")
    }

    fun isCanStartDurationOffer(): Boolean {
        return this.canStartDurationOffer
    }

    fun setCanStartDurationOffer(canStart: Boolean) {
        this.canStartDurationOffer = canStart
    }

    fun getRewardingOffer(): MetaOffer? {
        // Searches without the install offer. In contrast, `getRewardingDurationOffer` below
        // checks every offer.
        return findOfferByStatus(Status.Rewarding)
    }

    fun hasRewardingOffer(): Boolean {
        // Computed from the offers; it can disagree with the `hasRewardingOffer` property, which
        // holds the server's value.
        return getRewardingOffer() != null
    }

    fun getRewardingDurationOffer(): MetaOffer? {
        for (offer in getAllOfferList()) {
            if (Status.Rewarding == offer.status && offer.isDurationCategory) {
                return offer
            }
        }
        return null
    }

    fun getOnGoingOffer(): MetaOffer? {
        return findOfferByStatus(Status.OnGoing)
    }

    fun hasOnGoingOffer(): Boolean {
        return getOnGoingOffer() != null
    }

    fun isActiveUnSupportStatus(): Boolean {
        return ActiveStatus.UnSupport == this.activeStatus
    }

    fun isActiveUnKnownStatus(): Boolean {
        return ActiveStatus.UnKnown == this.activeStatus
    }

    fun isActiveOnGoingStatus(): Boolean {
        return ActiveStatus.OnGoing == this.activeStatus
    }

    fun isActiveSuccessStatus(): Boolean {
        return ActiveStatus.Success == this.activeStatus
    }

    fun isActiveFailStatus(): Boolean {
        return ActiveStatus.Fail == this.activeStatus
    }

    fun isApkType(): Boolean {
        // Any store type other than Form counts as APK, including GooglePlay, OfflineApk and
        // unrecognised codes such as the default 0.
        return !isFormType()
    }

    fun hasActive(): Boolean {
        return this.activeTime > 0
    }

    fun hasActiveInDay(time: Long): Boolean {
        // An `activeTime` of 0 or less always returns false before the day comparison.
        return hasActive() && TimeUtil.isSameDay(activeTime, time)
    }

    fun isApkTypeAndHasInstalled(context: Context): Boolean {
        return isApkType() && hasInstalled(context)
    }

    fun isFinishedStatus(): Boolean {
        return Status.Finished == this.status
    }

    fun isOnGoingStatus(): Boolean {
        return Status.OnGoing == this.status
    }

    fun isInitStatus(): Boolean {
        return Status.Init == this.status
    }

    fun getInstallTime(context: Context): Long {
        if (localInstallTime == -1L) {
            // On failure the value stays -1, so the next call tries the device again.
            try {
                localInstallTime = AppUtil.getFirstInstallTime(context, this.packageName)
                LogUtil.d(logTag, "name: $name, localInstallTime: $localInstallTime")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Server time is the install offer's `completeTime` if positive, otherwise its
        // `assetTime`, otherwise 0 when there is no install offer.
        var realInstallTime = getInstallOffer()?.let { offer ->
            offer.completeTime.takeIf { it > 0 }
                ?: offer.assetTime
        } ?: 0L
        LogUtil.d(logTag, "serverInstallTime: $realInstallTime")
        // The local time wins when it is positive and the server time is missing or not earlier.
        // Server 0 and local 3000 gives 3000; server 5000 and local 3000 gives 3000; server 2000
        // and local 3000 keeps 2000.
        if (localInstallTime > 0L && (1L > realInstallTime || realInstallTime >= localInstallTime)) {
            realInstallTime = localInstallTime
        }
        LogUtil.d(logTag, "realInstallTime: ${realInstallTime.debugFormatTime()}")
        return realInstallTime
    }

    fun isInstalledToday(context: Context): Boolean {
        // Compares the merged install time from `getInstallTime` with the current clock, so this
        // can trigger the first device lookup.
        return TimeUtil.isSameDay(getInstallTime(context), System.currentTimeMillis())
    }

    fun hasInstallInDay(context: Context, day: Long): Boolean {
        return TimeUtil.isSameDay(getInstallTime(context), day)
    }

    fun hasFinishNonInstallOfferInDay(day: Long): Boolean {
        for (offer in offers) {
            // Uses each non-install offer's `assetTime`. An offer whose `assetTime` was never set
            // only counts if `TimeUtil.isSameDay` places 0 on the given day.
            if (!offer.isInstallCategory && TimeUtil.isSameDay(offer.assetTime, day)) {
                return true
            }
        }
        return false
    }

    fun getFirstValidOffer(): MetaOffer? {
        for (offer in getAllOfferList()) {
            if (offer.isFirstValid) {
                return offer
            }
        }
        return null
    }

    fun getOffer(offerId: Long): MetaOffer? {
        for (offer in getAllOfferList()) {
            if (offer.id == offerId) {
                return offer
            }
        }
        return null
    }

    fun getFirstActivationOffer(): MetaOffer? {
        return findOfferByCategory("activate")
    }

    fun getFirstNonInstallOffer(): MetaOffer? {
        // First offer in list order once the install offer is removed; null if the install offer
        // is the only one.
        return getOfferListExcludeInstall().firstOrNull()
    }

    fun getFirstDurationOffer(): MetaOffer? {
        return getFirstDurationV2Offer()
    }

    fun getFirstDurationV2Offer(): MetaOffer? {
        return findOfferByCategory("use_time_v2")
    }

    fun getFinishedDurationV2Offer(): MetaOffer? {
        for (offer in getAllOfferList()) {
            // Needs both the duration v2 category and the finished status on the same offer. The
            // install offer is included in the scan.
            if (offer.isDurationV2Category && offer.isFinishedStatus) {
                return offer
            }
        }
        return null
    }

    fun getLastDurationOffer(): MetaOffer? {
        return findLastOfferByCategory("use_time_v2")
    }

    fun getDailyMaxDuration(): Long {
        // Taken from the first duration v2 offer only; 0 when there is none.
        return getFirstDurationV2Offer()?.dailyMaxDuration ?: 0L
    }

    fun getSignInOffer(): MetaOffer? {
        return findOfferByCategory("sign_in")
    }

    fun getPrivilegeOffer(): MetaOffer? {
        return findOfferByCategory("privilege")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaAdvertiser) return false

        // The default id 0 makes all instances that never received an id equal to each other.
        return advertiserId == other.advertiserId
    }

    override fun hashCode(): Int {
        return advertiserId.hashCode()
    }

    override fun toString(): String {
        // Reads the `installOffer` field directly, so it shows null until `getInstallOffer` has
        // found it. `offerWallId` goes through its getter and so shows the fallback id.
        return "$logTag{" +
                "offerWallId=" + offerWallId +
                ", advDetailId=" + advertiserDetailId +
                ", id=" + advertiserId +
                ", packageName=" + packageName +
                ", name=" + name +
                ", totalAsset=" + totalAsset +
                ", historyAsset=" + historyAsset +
                ", gemAmount=" + gemAmount +
                ", status=" + status +
                ", finishCode=" + finishCode +
                ", activeStatus=" + getActiveStatusString() +
                ", activeTime=" + activeTime +
                ", genre=" + genre +
                ", appStoreType=" + getAppStoreTypeString(appStoreType) +
                ", isTop=" + isTop +
                ", originIndex=" + originIndex +
                ", hasRewardingOffer=" + hasRewardingOffer +
                ", installCompleteTime=" + installCompleteTime +
                ", installOffer=" + installOffer +
                ", localInstallTime=" + localInstallTime +
                "}"
    }

    fun showDebugDialog(activity: Activity) {
        val msg = StringBuilder()
            .append("Advertiser id: ").append(advertiserId)
            .append("\nPackage: ").append(packageName)
            .append("\nAppStoreType: ").append(getAppStoreTypeString())
            .append("\nStatus: ").append(status)
            .append(", FinishCode: ").append(finishCode)
            .append("\nActive status: ").append(getActiveStatusString())
            .append("\nActive Time: ").append(activeTime.debugFormatTime())
            .append("\nTotalDuration: ").append(totalDuration.debugFormatDuration())
            .append("\nDailyMaxDuration: ").append(getDailyMaxDuration().debugFormatDuration())
            .append("\nTodayDuration: ").append(todayDuration.debugFormatDuration())
            .append("\n\n==========\n")

        msg.append("\nInstall Offer id: ").append(getInstallOffer()?.id)
            .append("\nStatus: ").append(getInstallOffer()?.status)
            .append("\nInstallTime: ").append(getInstallTime(activity).debugFormatTime())
            .append("\nCompleteTime: ").append(getInstallOffer()?.completeTime?.debugFormatTime())
            .append("\nAssetTime: ").append(getInstallOffer()?.assetTime?.debugFormatTime())

        ConfirmDialog(activity).apply {
            setTitleText(this@MetaAdvertiser.name)
            setDesc(msg.toString())
            setRightText(StringRes.meta_sdk_comm_ok)
            setListener(MetaAdvertiserShowDebugDialogClosure1x1(this))
            show()
            // Called after `show`, so the dialog is already visible when it becomes cancelable.
            setCancelable(true)
        }
    }

    /**
     * Media links for the advertiser; the values are stored as received and trimmed on each read.
     */
    class Material : Serializable {

        @SerializedName("image_url")
        var imageUrl: String = ""
            get() = field.trim()

        @SerializedName("video_url")
        var videoUrl: String = ""
            get() = field.trim()

        override fun toString(): String {
            return "Material{imageUrl=$imageUrl, videoUrl=$videoUrl}"
        }

        companion object {
            /**
             * Fixed version id for Java serialization of this nested class, which is serialized on
             * its own.
             */
            private const val serialVersionUID: Long = 1
        }
    }

    /**
     * Integer codes for `appStoreType`; the companion helpers compare against these.
     */
    object AppStoreType {
        const val GooglePlay = 1
        const val Form = 2
        const val OfflineApk = 3
    }

    /**
     * Status strings compared with both the advertiser's `status` and each offer's status.
     */
    object Status {
        const val Init = "init"
        const val OnGoing = "ongoing"
        const val Rewarding = "rewarding"
        const val Finished = "finished"
        const val All = "all"
        const val Archived = "archived"

        /**
         * Codes that may appear in `finishCode`; this file only displays that field and does not
         * branch on these values.
         */
        object FinishCode {
            const val Normal = 200
            const val Attribution_Offer_Expired = 300
        }
    }

    /**
     * Codes stored in `activeStatus`; `getActiveStatusString` maps each one to its name.
     */
    object ActiveStatus {
        const val UnSupport = -1
        const val UnKnown = 0
        const val OnGoing = 1
        const val Success = 2
        const val Fail = 3
    }

    /**
     * Integer codes kept alongside the other constants; nothing in this class reads them.
     */
    object OperationType {
        const val Top = 1
        const val Archived = 2
    }

    object OperationStatus {
        const val Confirm = 1
        const val Cancel = 2
    }

    /**
     * Genre names as plain strings; the `genre` field is not checked against them here.
     */
    object Genre {
        const val Casual = "Casual"
        const val Card = "Card"
        const val Casino = "Casino"
        const val Word = "Word"
        const val Puzzle = "Puzzle"
    }

    companion object {

        private const val serialVersionUID: Long = 1

        @JvmStatic
        fun isFormType(appStoreType: Int): Boolean {
            return AppStoreType.Form == appStoreType
        }

        @JvmStatic
        fun isOfflineApkType(appStoreType: Int): Boolean {
            return AppStoreType.OfflineApk == appStoreType
        }

        @JvmStatic
        fun getAppStoreTypeString(appStoreType: Int): String {
            // Unrecognised codes return an empty string, the same way `getActiveStatusString`
            // handles unknown codes.
            return when (appStoreType) {
                AppStoreType.GooglePlay -> "GooglePlay"
                AppStoreType.Form -> "Form"
                AppStoreType.OfflineApk -> "OfflineApk"
                else -> ""
            }
        }
    }
}
