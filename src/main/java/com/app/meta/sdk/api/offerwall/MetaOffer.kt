/*
 * Models one offerwall task whose fields are filled from JSON through Gson's serialized names and
 * which can travel as a Java Serializable, then derives display values from those raw fields.
 * Reward values are layered: assetAmount chooses the stage reward or the raw amount;
 * originalAssetAmount may swap in the server's original amount for rewarding or finished offers;
 * privilegeAssetAmount scales that by the user's privilege ratio. Each has a default-locale
 * formatted string form. Category and status predicates compare the plain string fields against
 * constants in the nested objects. Two offers are equal when their ids match, whatever their other
 * fields hold.
 */
package com.app.meta.sdk.api.offerwall

import android.app.Activity
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.user.MetaUserManager
import com.app.meta.sdk.core.util.debugFormatDuration
import com.app.meta.sdk.core.util.debugFormatTime
import com.app.meta.sdk.ui.dialog.ConfirmDialog
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

open class MetaOffer : Serializable {

    companion object {
        /**
         * Fixed so that serialized instances stay readable while the class shape stays compatible.
         */
        private const val serialVersionUID: Long = 1L
    }


    /**
     * Values the unLockType field can hold; getUnLockTypeString maps these two and reports
     * anything else, including the default 0, as "No".
     */
    object UnLockType {
        const val Wait_Other_Offer_Finish: Int = 1//等待其他 offer 完成后解锁
        const val Wait_Retention_Time: Int = 2//等待留存时间后解锁
    }

    /**
     * mCategory == [Category.Duration_V2] 生效
     *
     * 锁定任务时长(毫秒)，小于 0 时按 [playDuration] 计算可玩时长
     */
    @SerializedName("stage_lock_duration")
    var stageLockDuration: Long = 0

    /**
     * mCategory == [Category.Duration_V2] 生效
     * 阶段总时长（毫秒）
     */
    @SerializedName("stage_total_duration")
    var stageTotalDuration: Long = 0

    /**
     * mCategory == [Category.Duration_V2] 生效
     * 每日任务累计最大时长（毫秒）
     */
    @SerializedName("daily_max_duration")
    var dailyMaxDuration: Long = 0

    /**
     * mCategory == [Category.Duration_V2] 生效
     * 是否触发每日累计最大时长
     */
    @SerializedName("has_reached_max")
    var hasReachedDailyMaxDuration: Boolean = false

    /**
     * mCategory == [Category.Duration_V2] 生效
     * 上次上报时间（毫秒）
     */
    @SerializedName("last_report_time")
    var lastReportTime: Long = 0

    /**
     * mCategory == [Category.Duration_V2] 生效
     * 当前阶段开始时间（毫秒）
     */
    @SerializedName("stage_start_time")
    var stageStartTime: Long = 0

    /**
     * offer 版本
     */
    @SerializedName("offer_version")
    var offerVersion: Int = 0

    /**
     * 任务开始时间，单位毫秒
     */
    @SerializedName("meta_sdk_start_time")
    var startTime: Long = 0

    /**
     * mCategory == [Category.Duration_V2] || [Category.Duration_V1] 生效
     * 当前上报时长，单位毫秒
     */
    @SerializedName("meta_sdk_current_time")
    var currentTime: Long = 0

    /**
     * 是否允许开始任务
     */
    @SerializedName("meta_sdk_can_start")
    var isCanStart: Boolean = false

    /**
     * 时间作弊时长
     */
    var cheatTime: Long = 0

    /**
     * 时间作弊类型
     */
    var cheatType: String = ""

    /**
     * Sets both cheat fields together so the duration and its type always come from the same
     * detection.
     */
    fun setCheatTime(cheatTime: Long, type: String) {
        this.cheatTime = cheatTime
        cheatType = type
    }

    /**
     * 是否可以重复完成
     */
    fun canFinishMultipleTimes(): Boolean {
        // True only for the sign-in and privilege categories; every other category, including an
        // empty one, reports false.
        return isPrivilegeCategory || isSignInCategory
    }

    //自定义数据
    var customData: Any? = null


    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int by XOR-ing its high half into its low half, so hashing
        // agrees with equals, which also looks only at id. For example, id 0x1_0000_0002 gives
        // 0x1_0000_0003, whose low 32 bits are 3.
        return (id xor (id ushr 32)).toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MetaOffer) {
            return false
        }

        // Equality ignores status, amounts and every other field, so a refreshed copy of the same
        // offer replaces or matches the stale one in sets and maps.
        return this.id == other.id
    }

    /**
     * 奖励金额，[Category.Duration_V2] 任务优先取阶段奖励
     */
    val assetAmount: Int
        get() {
            // A Duration V2 offer uses stageReward only when it is positive and otherwise falls
            // back to rawAssetAmount; toInt truncates, so a stage reward of 12.7 shows as 12.
            return (if (isDurationV2Category)
                if (stageReward > 0.0f) stageReward else rawAssetAmount
            else
                rawAssetAmount).toInt()
        }

    /**
     * 格式化后的奖励金额
     */
    fun getAssetAmountString(): String {
        return NumberFormat.getInstance(Locale.getDefault()).format(assetAmount)
    }

    /**
     * mCategory == [Category.Duration_V2] 生效
     *
     * 当前还需要完成的时长
     */
    val canPlayTime: Long
        get() {

            // A negative lock duration means "use the whole play duration"; zero or positive lock
            // values are used as they are.
            val totalDuration = if (stageLockDuration < 0) playDuration else stageLockDuration

            // The remainder is clamped at zero. Example: lock -1 and stageDuration 0 give a total
            // of 300000 ms; with 120000 ms completed, 180000 ms remain, and with 400000 ms
            // completed the result is 0.
            val canPlayDuration = totalDuration - stageCompletedDuration
            return if (canPlayDuration > 0) canPlayDuration else 0
        }

    /**
     * 格式化后的 Gem 总数
     */
    fun getGemTotalString(): String {
        return NumberFormat.getInstance(Locale.getDefault()).format(gemTotal)
    }

    //原始金额：奖励中或已完成且有原始金额时取原始金额，否则取奖励金额
    val originalAssetAmount: Int
        get() {
            // The server's original amount is used only while the offer is rewarding or finished
            // and that amount is positive; in all other cases this is the same value as
            // assetAmount.
            var amount: Int = if ((isRewardingStatus || isFinishedStatus) && newOriginalAssetAmount > 0.0f) {
                newOriginalAssetAmount.toInt()
            } else {
                assetAmount
            }
            return amount
        }

    /**
     * 格式化后的原始金额
     */
    fun getOriginalAssetAmountString(): String {
        return NumberFormat.getInstance(Locale.getDefault()).format(originalAssetAmount)
    }

    /**
     * 任务时长，mStageDuration 小于等于 0 时默认 5 分钟
     *
     * @return 毫秒
     */
    val playDuration: Long
        get() = if (stageDuration <= 0) 300000L else stageDuration

    /**
     * Whole minutes by integer division, so 300000 ms gives 5 and 90000 ms gives 1 rather than
     * 1.5.
     */
    val playDurationMin: Long
        get() = playDuration / 1000 / 60

    /**
     * Starts from originalAssetAmount and multiplies it by the privilege ratio for the user's
     * current level. Example: 100 with ratio 1.5 gives 150.
     */
    val privilegeAssetAmount: Int
        get() {
            val mediationAmount = originalAssetAmount
            // With no SDK context the unscaled amount is returned, so this getter gives a value
            // even before the SDK has a context.
            MetaSDK.context?.let {
                val privilege = MetaUserManager.getPrivilege(it)
                // A missing or disabled privilege leaves the amount unscaled.
                if (null == privilege ||
                    !privilege.isEnableStatus
                ) {
                    return mediationAmount
                }
                val levelId = privilege.currentLevel
                val configInfo = privilege.getConfig(levelId)
                if (null != configInfo) {
                    // A missing level config or a ratio that is not positive also falls through to
                    // the unscaled amount, so a zero ratio never wipes out the reward.
                    if (configInfo.assetRatio > 0) {
                        return (mediationAmount * configInfo.assetRatio).toInt()
                    }
                }
            }
            return mediationAmount
        }

    val privilegeAssetAmountString: String
        get() {
            return NumberFormat.getInstance(Locale.getDefault()).format(privilegeAssetAmount)
        }

    /**
     * mCategory == [Category.Duration_V2] 生效
     * 阶段总时长（分钟）
     */
    val stageTotalDurationMin: Long
        get() = stageTotalDuration / 1000 / 60

    //解锁类型描述
    fun getUnLockTypeString(): String {
        // Used by the debug dialog to label the raw unLockType number.
        return when (unLockType) {
            UnLockType.Wait_Other_Offer_Finish -> "Wait Other Offer Finish"
            UnLockType.Wait_Retention_Time -> "Wait Retention Time"
            else -> "No"
        }
    }

    /**
     * Each category getter delegates to the static check in Category, so Kotlin instances and Java
     * callers of the static form use one comparison.
     */
    val isActivationCategory: Boolean
        get() = Category.isActivationCategory(category)


    /**
     * True for both the V1 and the V2 duration categories.
     */
    val isDurationCategory: Boolean
        get() = Category.isDurationCategory(category)

    val isDurationV2Category: Boolean
        get() = Category.isDurationV2Category(category)

    /**
     * An expireTime of 0 or below means the offer never expires. Otherwise it compares against
     * server time rather than device time, and counts as expired from the exact expiry millisecond
     * onward.
     */
    val isExpire: Boolean
        get() = expireTime > 0 && MetaSDK.getServerTime() >= expireTime

    val isFinishedStatus: Boolean
        get() = Status.Finished == status

    /**
     * Stages count from 1, and the default 0 is not treated as the first stage.
     */
    val isFirstStage: Boolean
        //是否为第一阶段
        get() = currentStage == 1

    val isInstallCategory: Boolean
        get() = Category.isInstallCategory(category)

    /**
     * Compares against the same literal as Status.Init.
     */
    val isInitStatus: Boolean
        get() = "init" == status

    val isOnGoingStatus: Boolean
        get() = Status.OnGoing == status

    val isPrivilegeCategory: Boolean
        get() = Category.isPrivilegeCategory(category)

    /**
     * Compares against the same literal as Status.Rewarding.
     */
    val isRewardingStatus: Boolean
        get() = "rewarding" == status

    val isSignInCategory: Boolean
        get() = Category.isSignInCategory(category)

    /**
     * debug调试使用
     */
    fun showDebugDialog(activity: Activity) {
        // Builds the message in sections: a header, then sections added by category, then unlock,
        // timing and completion details that every offer shows.
        var message = "OfferName: $name" +
                "\nOffer id: $id" +
                "\ncategory: $category, tag: $tag, status: $status" +
                "\n\n"

        // A Duration V2 offer gets this section and also the following duration section, because
        // isDurationCategory covers V2 as well.
        if (isDurationV2Category) {
            message += "stage: $currentStage, Max stage: $maxStage" + "\n" +
                    "LockDuration: $stageLockDuration, CompletedDuration: ${stageCompletedDuration.debugFormatDuration()}, dailyMaxDuration: ${dailyMaxDuration.debugFormatDuration()}" +
                    ", hasReachedDailyMaxDuration: $hasReachedDailyMaxDuration" +
                    ", lastReportTime: ${lastReportTime.debugFormatTime()}, stageStartTime: ${stageStartTime.debugFormatTime()}" +
                    "\n\n"
        }

        // Shows playDuration, which is 5 minutes when stageDuration is not positive, not the raw
        // stageDuration.
        if (isDurationCategory) {
            message += "duration: ${playDuration.debugFormatDuration()}" +
                    ", currentTime: ${currentTime.debugFormatDuration()}" +
                    "\n\n"
        }

        // The end time shown is expireTime, so it reads as 0-based when the offer has no expiry.
        message += "unLockTime: ${unLockTime.debugFormatTime()}, unLockType: ${getUnLockTypeString()}, isUnLock: $isUnLock" +
                "\n\n" +
                "startTime: ${startTime.debugFormatTime()}, endTime: ${expireTime.debugFormatTime()}" +
                "\n\n" +
                "completeTime: ${completeTime.debugFormatTime()}, assetTime: ${assetTime.debugFormatTime()}"
        val dialog = ConfirmDialog(activity)
        dialog.setTitleText(name)
        dialog.setDesc(message)
        dialog.setRightText(StringRes.meta_sdk_comm_ok)
        // Only the right button is wired; it just closes the dialog.
        dialog.setListener(object : SimpleDialogListener() {
            override fun onRightClick() {
                dialog.dismiss()
            }
        })
        dialog.show()
        // Set after show so the dialog can be closed with back or an outside touch as well as with
        // the button.
        dialog.setCancelable(true)
    }


    override fun toString(): String {
        // Prints the raw fields, not the derived values, so the amounts here can differ from
        // assetAmount and originalAssetAmount.
        return "MetaOffer{" +
                "mId=" + id +
                ", mCategory='" + category + '\''.toString() +
                ", mTag='" + tag + '\''.toString() +
                ", mMaterial=" + material +
                ", mName='" + name + '\''.toString() +
                ", mAssetAmount=" + rawAssetAmount +
                ", mGemTotal=" + gemTotal +
                ", mHasExtInfo=" + hasExtInfo +
                ", mStatus='" + status + '\''.toString() +
                ", mIsUnLock=" + isUnLock +
                ", mUnLockType=" + unLockType +
                ", mUnLockTime=" + unLockTime +
                ", mExpireTime=" + expireTime +
                ", mCompleteTime=" + completeTime +
                ", mAssetTime=" + assetTime +
                ", mAdvertiser=" + advertiser +
                ", mFirstValid=" + isFirstValid +
                ", mCurrentStage=" + currentStage +
                ", mMaxStage=" + maxStage +
                ", mStageReward=" + stageReward +
                ", mStageDuration=" + stageDuration +
                ", mStageCompletedDuration=" + stageCompletedDuration +
                ", mStageLockDuration=" + stageLockDuration +
                ", mStageTotalDuration=" + stageTotalDuration +
                ", mDailyMaxDuration=" + dailyMaxDuration +
                ", mHasReachedDailyMaxDuration=" + hasReachedDailyMaxDuration +
                ", mLastReportTime=" + lastReportTime +
                ", mStageStartTime=" + stageStartTime +
                ", mOfferVersion=" + offerVersion +
                ", mStartTime=" + startTime +
                ", mCurrentTime=" + currentTime +
                ", mCanStart=" + isCanStart +
                ", mCheatTime=" + cheatTime +
                ", mCheatType=" + cheatType +
                ", mCustomData=" + customData +
                '}'.toString()
    }

    /**
     * Values of the status field that the status predicates compare against.
     */
    object Status {
        /**
         * 初始状态
         */
        const val Init: String = "init"

        /**
         * 进行中
         */
        const val OnGoing: String = "ongoing"

        /**
         * 发放奖励中
         */
        const val Rewarding: String = "rewarding"

        /**
         * 已完成
         */
        const val Finished: String = "finished"
    }

    /**
     * Tag values are separate strings from Category values; the category predicates compare only
     * the category field against Category constants.
     */
    object Tag {
        /**
         * 签到
         */
        const val SignId: String = "sign_in"

        /**
         * 特权
         */
        const val Privilege: String = "privilege"

        /**
         * 调查问卷
         */
        const val Survey: String = "survey"

        /**
         * 消费
         */
        const val Purchase: String = "purchase"

        /**
         * 归因
         */
        const val Attribution: String = "attribution"

        /**
         * 使用时长-V2
         */
        const val Duration_V2: String = "app_usage_v2"
    }

    /**
     * Category strings with static predicates. Each predicate is an exact, case-sensitive match,
     * and an unknown or empty category matches none of them.
     */
    class Category {
        companion object {
            /**
             * 签到
             */
            const val SignIn: String = "sign_in"

            /**
             * 特权
             */
            const val Privilege: String = "privilege"

            /**
             * 安装应用
             */
            const val Install: String = "install"

            /**
             * 激活应用
             */
            const val Activation: String = "activate"

            /**
             * 使用时长-V1
             */
            const val Duration_V1: String = "use_time"

            /**
             * 使用时长-V2
             */
            const val Duration_V2: String = "use_time_v2"

            @JvmStatic
            fun isSignInCategory(category: String): Boolean {
                return SignIn == category
            }

            @JvmStatic
            fun isPrivilegeCategory(category: String): Boolean {
                return Privilege == category
            }

            @JvmStatic
            fun isInstallCategory(category: String): Boolean {
                return Install == category
            }

            @JvmStatic
            fun isActivationCategory(category: String): Boolean {
                return Activation == category
            }

            @JvmStatic
            fun isDurationCategory(category: String): Boolean {
                return isDurationV1Category(category) || isDurationV2Category(category)
            }

            @JvmStatic
            fun isDurationV1Category(category: String): Boolean {
                return Duration_V1 == category
            }

            @JvmStatic
            fun isDurationV2Category(category: String): Boolean {
                return Duration_V2 == category
            }
        }
    }

    /**
     * Display material for the offer, filled from the material JSON object.
     */
    class Material : Serializable {
        @SerializedName("id")
        var id: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("text")
        var text: String = ""

        @SerializedName("icon")
        var icon: String = ""


        override fun toString(): String {
            return "Material{" +
                    "mId='" + id + '\''.toString() +
                    ", mTitle='" + title + '\''.toString() +
                    ", mText='" + text + '\''.toString() +
                    ", mIcon='" + icon + '\''.toString() +
                    '}'.toString()
        }
    }

    /**
     * Extra info holding the completion guide text.
     */
    class ExtInfo : Serializable {
        @SerializedName("complete_guide")
        var completeGuide: String = ""

        override fun toString(): String {
            return "ExtInfo{" +
                    "mCompleteGuide='" + completeGuide + '\''.toString() +
                    '}'.toString()
        }

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("advertiser_id")
    var advertiserId: Long = 0

    /**
     * 原始金额数值，不大于 0 时使用 assetAmount
     */
    @SerializedName("original_asset_amount")
    private var newOriginalAssetAmount: Float = 0f

    /**
     * Hidden from callers and read through assetAmount, which may replace it with stageReward for
     * Duration V2 offers.
     */
    @SerializedName("asset_amount")
    private var rawAssetAmount: Float = (0).toFloat()

    @SerializedName("gem_total")
    var gemTotal: Int = (0).toInt()

    @SerializedName("has_ext_info")
    var hasExtInfo: Boolean = false

    @SerializedName("is_unlock")
    var isUnLock: Boolean = false

    @SerializedName("unlock_type")
    var unLockType: Int = (0).toInt()

    /**
     * Unlock, expiry, completion and reward times are in milliseconds, as their JSON names
     * indicate.
     */
    @SerializedName("unlock_time_ms")
    var unLockTime: Long = 0

    /**
     * The default 0 means the offer has no expiry, so isExpire stays false.
     */
    @SerializedName("expire_time_ms")
    var expireTime: Long = (0).toLong()

    @SerializedName("complete_timestamp_ms")
    var completeTime: Long = 0

    @SerializedName("asset_timestamp_ms")
    var assetTime: Long = 0

    @SerializedName("advertiser")
    var advertiser: MetaAdvertiser? = null

    @SerializedName("first_valid")
    var isFirstValid: Boolean = false

    /**
     * 当前阶段
     */
    @SerializedName("stage_current")
    var currentStage: Int = 0

    /**
     * 总阶段数
     */
    @SerializedName("stage_max")
    var maxStage: Int = 0

    /**
     * mCategory == [Category.Duration_V2] 生效
     *
     * 阶段奖励
     */
    @SerializedName("stage_reward")
    var stageReward: Float = 0f

    /**
     * 任务时长（毫秒），小于等于 0 时 [playDuration] 取默认值
     */
    @SerializedName("stage_duration")
    var stageDuration: Long = 0

    /**
     * mCategory == [Category.Duration_V2] 生效
     *
     * 已完成时长（毫秒）
     */
    @SerializedName("stage_completed_duration")
    var stageCompletedDuration: Long = 0

    /**
     * Default empty string, which matches no category check, so every category predicate is false
     * until it is set.
     */
    @SerializedName("category")
    var category: String = ""

    @SerializedName("tag")
    var tag: String = ""

    @SerializedName("material")
    var material: Material = Material()

    @SerializedName("name")
    var name: String = ""

    /**
     * Defaults to an empty ExtInfo, so readers never see null even when hasExtInfo is false.
     */
    var extInfo: ExtInfo = ExtInfo()

    /**
     * Compared against the Status values; the empty default matches none of them.
     */
    @SerializedName("status")
    var status: String = ""
}
