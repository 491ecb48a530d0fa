package com.app.meta.sdk.core.util.gaid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.threadpool.ThreadPoolFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The Google advertising id (GAID), read from the advertising id service of Google Play services and kept
 * in SharedPreferences. Without Google Play services the GAID is empty and ad tracking is not limited.
 */
object GaidUtil {

  private const val TAG = "GaidUtil"
  private const val PREF_NAME = "meta_sdk_gaid_pref"
  private const val KEY_GAID = "gaid"
  private const val KEY_LIMIT = "limit_ad_tracking"
  private const val SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START"
  private const val SERVICE_PACKAGE = "com.google.android.gms"
  private const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
  private const val TRANSACTION_GET_ID = 1
  private const val TRANSACTION_IS_LIMIT = 2

  fun interface OnGaidListener {
    fun onFinish(gaid: String?)
  }

  fun interface OnGaidLimitEnableListener {
    fun onFinish(isLimitEnabled: Boolean)
  }

  private class Info(val gaid: String, val limit: Boolean)

  @Volatile
  private var gaid: String? = null

  /**
   * Reads the GAID in the background.
   */
  @JvmStatic
  fun init(context: Context) {
    val appContext = context.applicationContext ?: context
    ThreadPoolFactory.getThreadPool().execute { fetch(appContext) }
  }

  /**
   * @return The GAID read before, or "" if none was read yet.
   */
  @JvmStatic
  fun getGaid(context: Context): String {
    gaid?.let { return it }
    val cached = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_GAID, "") ?: ""
    if (cached.isNotEmpty()) {
      gaid = cached
    }
    return cached
  }

  /**
   * Reads the GAID in the background and passes it to the listener on that thread.
   */
  @JvmStatic
  fun getGaid(context: Context, listener: OnGaidListener?) {
    val appContext = context.applicationContext ?: context
    ThreadPoolFactory.getThreadPool().execute {
      listener?.onFinish(fetch(appContext)?.gaid ?: getGaid(appContext))
    }
  }

  /**
   * Reads whether the user limits ad tracking. Blocks: not on the main thread.
   */
  @JvmStatic
  fun isLimitAdTrackingEnabled(context: Context): Boolean {
    val appContext = context.applicationContext ?: context
    return fetch(appContext)?.limit
      ?: appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_LIMIT, false)
  }

  /**
   * Reads in the background whether the user limits ad tracking; tells the listener on the main thread,
   * where its callers show a dialog or start the login.
   */
  @JvmStatic
  fun isLimitAdTrackingEnabled(context: Context, listener: OnGaidLimitEnableListener?) {
    val appContext = context.applicationContext ?: context
    ThreadPoolFactory.getThreadPool().execute {
      val limit = isLimitAdTrackingEnabled(appContext)
      Handler(Looper.getMainLooper()).post { listener?.onFinish(limit) }
    }
  }

  private fun fetch(context: Context): Info? {
    val info = try {
      readFromService(context)
    } catch (t: Throwable) {
      LogUtil.e(TAG, "fetch: $t")
      null
    } ?: return null
    LogUtil.d(TAG, "fetch, gaid: ${info.gaid}, limit: ${info.limit}")
    gaid = info.gaid
    context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
      .putString(KEY_GAID, info.gaid).putBoolean(KEY_LIMIT, info.limit).apply()
    return info
  }

  private fun readFromService(context: Context): Info? {
    val binders = LinkedBlockingQueue<IBinder>(1)
    val connection = object : ServiceConnection {
      override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        service?.let { binders.offer(it) }
      }

      override fun onServiceDisconnected(name: ComponentName?) {}
    }
    val intent = Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE)
    if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
      return null
    }
    try {
      val binder = binders.poll(10, TimeUnit.SECONDS) ?: return null
      val id = transact(binder, TRANSACTION_GET_ID) { it.readString() } ?: ""
      val limit = transact(binder, TRANSACTION_IS_LIMIT, { it.writeInt(1) }) { it.readInt() != 0 } ?: false
      return Info(id, limit)
    } finally {
      try {
        context.unbindService(connection)
      } catch (t: Throwable) {
        LogUtil.e(TAG, "unbindService: $t")
      }
    }
  }

  private fun <T> transact(binder: IBinder, code: Int, write: (Parcel) -> Unit = {}, read: (Parcel) -> T): T? {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()
    try {
      data.writeInterfaceToken(DESCRIPTOR)
      write(data)
      binder.transact(code, data, reply, 0)
      reply.readException()
      return read(reply)
    } finally {
      reply.recycle()
      data.recycle()
    }
  }
}
