package com.app.meta.sdk.ui.detail

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferRecord
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.base.BaseActivity
import com.app.meta.sdk.ui.detail.permission.PermissionActivity
import com.app.meta.sdk.ui.detail.record.OfferRecordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the advertiser and its offer record of [AdvertiserDetailFragment]: refreshes the
 * advertiser's offer status, loads the record, receives an offer's reward.
 */
class AdvertiserDetailViewModel : ViewModel() {

    private val advertiserLiveData = MutableLiveData<MetaAdvertiser?>()
    private val recordLiveData = MutableLiveData<MetaOfferRecord?>()

    private var refreshing = false
    private var requestSuccess = true
    private var recordRequested = false
    private var errorCode = 0
    private var needAuthorize = false

    fun getAdvertiserLiveData(): MutableLiveData<MetaAdvertiser?> = advertiserLiveData

    fun getRecordLiveData(): MutableLiveData<MetaOfferRecord?> = recordLiveData

    fun isRefreshing(): Boolean = refreshing

    fun isRequestSuccess(): Boolean = requestSuccess

    fun isRecordRequested(): Boolean = recordRequested

    fun getErrorCode(): Int = errorCode

    /** Requests the advertiser again and posts it (or the old one on failure) to the advertiser LiveData */
    fun refreshOfferStatus(activity: Activity, advertiser: MetaAdvertiser, isNeedAuthorize: Boolean) {
        LogUtil.d(TAG, "refreshOfferStatus, isNeedAuthorize: $isNeedAuthorize")
        refreshing = true
        needAuthorize = isNeedAuthorize
        val context = activity.applicationContext
        val param = MetaOfferWallManager.RequestAdvertiserParam()
            .setOfferWallId(advertiser.offerWallId)
            .setAdvertiserId(advertiser.getId())
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                MetaOfferWallManager.requestAdvertiser(context, param)
            }
            refreshing = false
            requestSuccess = response.isSuccess
            errorCode = response.code
            LogUtil.d(TAG, "refreshOfferStatus, success: $requestSuccess, code: $errorCode")
            advertiserLiveData.value = response.data ?: advertiser
        }
    }

    /** After a refresh: asks for the usage permission when the advertiser's offers need it */
    fun onRefreshFinished(activity: Activity, advertiser: MetaAdvertiser?) {
        if (!needAuthorize || advertiser == null) {
            return
        }
        needAuthorize = false
        if (!advertiser.isInitStatus() && advertiser.hasDurationOffer() && !hasUsagePermission) {
            LogUtil.d(TAG, "onRefreshFinished, request usage permission")
            PermissionActivity.start(activity, advertiser, false)
        }
    }

    fun requestOfferRecord(context: Context, offerWallId: String, advertiserId: Long) {
        recordRequested = true
        val param = MetaOfferWallManager.RequestOfferRecordParam()
        param.offerWallId = offerWallId
        param.advertiserId = advertiserId
        param.count = OfferRecordViewModel.PAGE_COUNT
        MetaOfferWallManager.requestOfferRecord(context.applicationContext, param,
            object : MetaOfferWallManager.RequestOfferRecordListener {
                override fun onSuccess(record: MetaOfferRecord?) {
                    recordLiveData.postValue(record)
                }

                override fun onFail(code: Int, message: String) {
                    LogUtil.e(TAG, "requestOfferRecord onFail, code: $code, message: $message")
                    recordLiveData.postValue(null)
                }
            })
    }

    /** Receives the reward of the offer; onFinish(true) when received */
    fun handleOfferClick(activity: BaseActivity, advertiser: MetaAdvertiser, offer: MetaOffer, onFinish: (Boolean) -> Unit) {
        activity.showLoadingDialog(StringRes.meta_sdk_comm_waiting)
        val context = activity.applicationContext
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                MetaOfferWallManager.receiveOfferReward(context, advertiser, offer)
            }
            LogUtil.d(TAG, "handleOfferClick, receiveOfferReward: ${response.isSuccess}")
            activity.hideLoadingDialog()
            onFinish(response.isSuccess)
        }
    }

    companion object {
        private const val TAG = "AdvertiserDetailViewModel"

        private var hasUsagePermission = false

        @JvmStatic
        fun updateUsagePermission(context: Context, hasPermission: Boolean) {
            LogUtil.d(TAG, "updateUsagePermission: $hasPermission")
            hasUsagePermission = hasPermission
        }

        /** Starts the advertiser: installs it while in init status, else opens it */
        @JvmStatic
        fun openAdvertiser(activity: Activity?, advertiser: MetaAdvertiser?) {
            if (activity == null || advertiser == null) {
                return
            }
            MetaOfferWallManager.startAdvertiser(activity, advertiser)
        }
    }
}
