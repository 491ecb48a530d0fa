package com.app.meta.sdk.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * Connection type of the device, as the OpenRTB values.
 */
object ConnectionType {

  const val UNKNOWN = 0
  const val ETHERNET = 1
  const val WIFI = 2
  const val CELLULAR_UNKNOWN = 3
  const val CELLULAR_2G = 4
  const val CELLULAR_3G = 5
  const val CELLULAR_4G = 6
  const val CELLULAR_5G = 7

  @JvmStatic
  fun getConnectionType(context: Context): Int {
    try {
      val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return UNKNOWN
      val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return UNKNOWN
      return when {
        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> getCellularType(context)
        else -> UNKNOWN
      }
    } catch (t: Throwable) {
      return UNKNOWN
    }
  }

  @Suppress("DEPRECATION")
  private fun getCellularType(context: Context): Int {
    return try {
      val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      when (tm.dataNetworkType) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> CELLULAR_2G
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> CELLULAR_3G
        TelephonyManager.NETWORK_TYPE_LTE -> CELLULAR_4G
        TelephonyManager.NETWORK_TYPE_NR -> CELLULAR_5G
        else -> CELLULAR_UNKNOWN
      }
    } catch (t: Throwable) {
      CELLULAR_UNKNOWN
    }
  }
}
