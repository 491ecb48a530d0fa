/*
 * Holds a user's level-privilege record that Gson maps from snake_case JSON keys, plus the
 * per-level config list. The boolean getters compare the raw status fields with the Status codes,
 * so any value other than 0 or 1 makes both the enable and disable getters false.
 * currentLevelConfig and nextLevelConfig go through getConfig on every access, so they follow
 * later changes to currentLevel and configList.
 */
package com.app.meta.sdk.api.user

import com.google.gson.annotations.SerializedName

/**
 * 用户等级权益信息
 *
 */
class MetaUserPrivilege {
    /**
     * These are the raw integer codes shared by status and clientStatus; both fields default to 0,
     * which reads as Disable until JSON sets them.
     */
    object Status {
        // 不可用
        const val Disable = 0

        // 可用
        const val Enable = 1
    }

    /**
     * 权益状态
     *
     * @see Status
     */
    @SerializedName("privilege_status")
    var status = 0

    /**
     * 客户端展示的权益状态
     *
     * @see Status
     */
    @SerializedName("client_privilege_status")
    var clientStatus = 0

    /**
     * 用户ID
     */
    @SerializedName("user_id")
    var userId = ""

    /**
     * 用户当前等级
     */
    @SerializedName("current_level")
    var currentLevel = 0

    /**
     * 用户当前等级的名称
     */
    @SerializedName("level_name")
    var levelName = ""

    /**
     * 用户在权益周期内获得的金币总额
     */
    @SerializedName("gem_cycle_total")
    var gemCycleTotal = 0

    /**
     * 用户当前等级开始时间戳，单位 ms
     */
    @SerializedName("current_start_time")
    var currentStartTime: Long = 0

    /**
     * 用户当前等级结束时间戳，单位 ms
     */
    @SerializedName("current_end_time")
    var currentEndTime: Long = 0

    /**
     * 权益配置列表
     */
    @SerializedName("privilege_config")
    var configList: ArrayList<Config>? = null

    /**
     * 权益配置
     */
    class Config {
        /**
         * 等级
         */
        @SerializedName("level")
        var level = 0

        /**
         * 本级别需要的金币数
         */
        @SerializedName("need_gem")
        var needGem = 0

        /**
         * 本级别的金币比例
         */
        @SerializedName("gem_ratio")
        var gemRatio = 0f

        /**
         * 本级别的余额比例
         */
        @SerializedName("asset_ratio")
        var assetRatio = 0f




        /**
         * 等级名称
         */
        @SerializedName("name")
        var name = ""

        /**
         * Returns the Double 1.0 when the ratio is exactly 1, and otherwise the Float's string
         * form, such as "0.5" for 0.5f, so callers receive either type.
         */
        fun getAssetRatioString(): Any {
            return if (assetRatio == 1.0.toFloat()) {
                1.0.toDouble()
            } else {
                assetRatio.toString()
            }
        }

        fun getGemRatioString(): String {
            return gemRatio.toString()
        }



        override fun toString(): String {
            return "Config{" +
                    "level=" + level +
                    ", name=" + name +
                    ", needGem=" + needGem +
                    ", gemRatio=" + gemRatio +
                    ", assetRatio=" + assetRatio +
                    "}"
        }
    }

    /**
     * 根据 level 获取 Config
     */
    fun getConfig(level: Int): Config? {
        // Scans in list order and returns the first config whose level matches, so a duplicate
        // level resolves to the earlier entry. It returns null when the list is null or nothing
        // matches, for example nextLevelConfig past the last configured level.
        return configList?.firstOrNull { it.level == level }
    }

    /**
     * 获取当前等级的 Config
     */
    val currentLevelConfig: Config?
        get() = getConfig(currentLevel)

    /**
     * 获取下一个level 的 Config
     */
    val nextLevelConfig: Config?
        get() = getConfig(currentLevel + 1)

    val isEnableStatus: Boolean
        get() = status == Status.Enable

    val isClientEnableStatus: Boolean
        get() = clientStatus == Status.Enable

    val isDisableStatus: Boolean
        get() = status == Status.Disable

    val isClientDisableStatus: Boolean
        get() = clientStatus == Status.Disable

    val isValidUntilThisMonth: Boolean
        get() {
            // Level 0 is never valid, whatever the end time.
            if (currentLevel == 0) {
                return false
            }
            val endTime = currentEndTime
            val currentTime = System.currentTimeMillis()
            // True only when TimeUtil.isSameMonthUTC accepts the current epoch milliseconds
            // together with currentEndTime; a zero end time is passed through unchanged.
            return com.app.meta.sdk.core.util.TimeUtil.isSameMonthUTC(currentTime, endTime)
        }

    fun hasConfig(): Boolean {
        // A null list and an empty list both report false.
        return configList?.isNotEmpty() ?: false
    }

    override fun toString(): String {
        return "MetaUserPrivilege{" +
                "status=" + status +
                ", clientStatus=" + clientStatus +
                ", userId=" + userId +
                ", currentLevel=" + currentLevel +
                ", levelName=" + levelName +
                ", gemCycleTotal=" + gemCycleTotal +
                ", currentStartTime=" + currentStartTime +
                ", currentEndTime=" + currentEndTime +
                ", configList=" + configList +
                "}"
    }

    companion object {
        const val MAX_LEVEL = 3
    }
}
