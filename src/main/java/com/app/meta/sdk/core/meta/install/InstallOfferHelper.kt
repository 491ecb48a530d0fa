package com.app.meta.sdk.core.meta.install

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.util.AppUtil
import com.app.meta.sdk.core.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the install offers the user started in the database until their apps are installed; then tracks
 * the install, reports the install offer finished and hands the offer to [MetaOfferWallTrack] to check its first open.
 */
object InstallOfferHelper {

  private const val TAG = "InstallOfferHelper"

  private val mutex = Mutex()

  fun init(context: Context) {
    LogUtil.d(TAG, "init")
    checkInstallOffers(context)
  }

  /**
   * Keeps the install offer of the advertiser, which the user is going to install.
   */
  fun installOffer(advertiser: MetaAdvertiser, offer: MetaOffer) {
    val installingOffer = InstallingOffer(offer, advertiser)
    LogUtil.d(TAG, "installOffer: $installingOffer")
    GlobalScope.launch(Dispatchers.IO) {
      try {
        mutex.withLock {
          val dao = MetaDataBase.getInstance().getInstallingOfferDao()
          call<Unit> { dao.insert(arrayOf(installingOffer), it) }
        }
      } catch (t: Throwable) {
        LogUtil.e(TAG, "installOffer: $t")
      }
    }
  }

  fun handleAppInstalled(context: Context) {
    checkInstallOffers(context)
  }

  /**
   * Tracks the kept install offers whose apps are installed now, and forgets them.
   */
  fun checkInstallOffers(context: Context) {
    val appContext = context.applicationContext ?: context
    GlobalScope.launch(Dispatchers.IO) {
      try {
        mutex.withLock { checkInstallOffersImpl(appContext) }
      } catch (t: Throwable) {
        LogUtil.e(TAG, "checkInstallOffers: $t")
      }
    }
  }

  @Suppress("DEPRECATION")
  private suspend fun checkInstallOffersImpl(context: Context) {
    val dao = MetaDataBase.getInstance().getInstallingOfferDao()
    val offers = call<List<InstallingOffer>> { dao.getAll(it) }
    val installedOffers = offers.filter { AppUtil.hasInstalled(context, it.packageName) }
    LogUtil.d(TAG, "checkInstallOffers, kept: ${offers.size}, installed: ${installedOffers.size}")
    if (installedOffers.isEmpty()) {
      return
    }
    for (offer in installedOffers) {
      val packageName = offer.packageName ?: continue
      val installer = try {
        context.packageManager.getInstallerPackageName(packageName)
      } catch (t: Throwable) {
        null
      }
      MetaOfferWallTrack.trackInstall(context, packageName, installer, offer.eventTrackList)
      MetaOfferWallTrack.addInstallingOffer(context, offer)
      MetaOfferWallManager.reportOfferFinish(context, OfferFinishEvent().apply {
        offerWallId = offer.offerWallId.orEmpty()
        advDetailId = offer.advertiserDetailId
        advId = offer.advertiseId
        offerId = offer.offerId
        category = MetaOffer.Category.Install
        requestTrackingId = offer.rtId.orEmpty()
      })
    }
    call<Unit> { dao.delete(installedOffers.toTypedArray(), it) }
  }

  /**
   * Calls a suspending method of the Room dao, written with an explicit continuation.
   */
  private suspend fun <T> call(block: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn<T> { block(it) }
}
