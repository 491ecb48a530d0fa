/*
 * Holds a flag and a list of app-market package names, filled by Gson from the embedded
 * DEFAULT_JSON. Callers share one lazily parsed instance through getInstance. Gson maps the
 * "enable" and "market_list" keys onto the fields through their SerializedName annotations.
 */
package com.app.meta.sdk.core.meta.install

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class AdvertiserInstallerConfig {

    val tag = "AdvertiserInstallerConfig"

    @SerializedName("enable")
    var isEnable: Boolean = false

    // Standard Android、Huawei、OPPO、VIVO、XIAOMI、T-MOBILE
    @SerializedName("market_list")
    var marketList: ArrayList<String> = ArrayList()

    override fun toString(): String {
        return "AppSourceConfig{" +
                "isEnable=" + isEnable +
                ", marketList=" + marketList +
                '}'
    }

    companion object {

        /**
         * Parsing happens once, on the first getInstance call, and later calls return that same
         * object.
         */
        private val instanceHolder = lazy {
            parseConfig()
        }

        fun getInstance(): AdvertiserInstallerConfig {
            return instanceHolder.value
        }

        private const val DEFAULT_JSON = """{
  "enable": true,
  "market_list": [
    "com.android.vending",
    "com.huawei.appmarket",
    "com.xiaomi.market",
    "com.xiaomi.mipicks",
    "com.oppo.market",
    "com.heytap.market",
    "com.vivo.appstore",
    "com.tmobile.pr.adapt"
  ]
}"""

        /**
         * If Gson throws, the fallback is a plain instance, so isEnable is false and marketList is
         * empty instead of the embedded values.
         */
        private fun parseConfig(): AdvertiserInstallerConfig {
            return try {
                Gson().fromJson<AdvertiserInstallerConfig>(
                    DEFAULT_JSON,
                    AdvertiserInstallerConfig::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                return AdvertiserInstallerConfig()
            }
        }


    }
}
