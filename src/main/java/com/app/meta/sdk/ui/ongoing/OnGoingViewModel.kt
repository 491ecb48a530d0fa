/*
 * Loads the ongoing advertiser list page by page and exposes it through LiveData.
 * refreshAdvertisers requests pageSize items starting at the current offset. It appends them to
 * the list held in the LiveData, or starts a new list on refresh, and moves offset forward by the
 * number received. It also reports success or failure and the request duration to the logger
 * listener. The loading flag blocks a second request until the first finishes.
 * updateOffsetAfterLoad lets the screen replace the list and bring offset back in line with it.
 */
package com.app.meta.sdk.ui.ongoing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.logger.Result
import com.app.meta.sdk.api.offerwall.MetaOfferWall
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.launch

internal class OnGoingViewModel : ViewModel() {

    private val tag = "OnGoingViewModel"

    val advertiserListLiveData = MutableLiveData<MutableList<Any>>()
    private val pageSize = 20 // Number of records per request

    /**
     * Index of the next item to request: reset on refresh, moved forward by each page and
     * recomputed by updateOffsetAfterLoad.
     */
    private var offset = 0
    var loading = false
        private set

    var noMoreData = false
        private set
    var totalRewardingCount = 0
        private set

    fun refreshAdvertisers(context: Context, isRefresh: Boolean, advStatus: String, source: String) {
        // A call made while a request is running is dropped, not queued; both result branches
        // clear the flag.
        if (loading) {
            return
        }
        loading = true
        if (isRefresh) {
            offset = 0
            noMoreData = false
        }
        LogUtil.d(tag, "refreshAdvertiserList start, offset: $offset, advStatus: $advStatus")
        val requestStartTime = System.currentTimeMillis()

        val offerWallParam = MetaOfferWallManager.RequestOfferWallParam()
            .setStatus(advStatus)
            .setOffset(offset)
            .setCount(pageSize)
            .setSource(source)

        viewModelScope.launch {
            val response = MetaOfferWallManager.requestKeepPlaying(context, offerWallParam)
            if (response.isSuccess) {
                LogUtil.d(tag, "requestAdvList onSuccess, advStatus: $advStatus")
                loading = false
                val offerWall = response.data as MetaOfferWall

                val count = offerWall.count
                LogUtil.d(tag, "Advertiser Count: $count")
                // Only a load-more call that returns zero items marks the end; a refresh that
                // returns 0 leaves noMoreData false.
                noMoreData = !isRefresh && count == 0
                if (noMoreData) {
                    LogUtil.e(tag, "No More Data!")
                }
                totalRewardingCount = offerWall.totalRewardingCount
                val advertisers = offerWall.advertiserList

                // On load more, this is the same list object the LiveData already holds, so items
                // are appended in place before it is posted again.
                var currentList: MutableList<Any> = advertiserListLiveData.value ?: arrayListOf()
                // start a new list when refreshing
                if (isRefresh) {
                    currentList = arrayListOf()
                }
                currentList.addAll(advertisers)
                // For example, offset 0 plus a full page of 20 gives 20, where the next request
                // starts.
                offset += advertisers.size
                advertiserListLiveData.postValue(currentList)
                // report success end
                MetaLogger.getListener().onOnGoingRequestEnd(
                    context,
                    Result()
                        .setSuccess(true)
                        .setCount(offerWall.count)
                        .setAllCount(offerWall.totalCount)
                        .setDuration(System.currentTimeMillis() - requestStartTime),
                    advStatus
                )
            } else {
                val code = response.code
                val message = response.message
                LogUtil.d(tag, "requestOfferWall onFail, code: $code, message: $message")
                loading = false

                MetaLogger.getListener().onOnGoingRequestEnd(
                    context,
                    Result()
                        .setSuccess(false)
                        .setDuration(System.currentTimeMillis() - requestStartTime)
                        .setCode(code)
                        .setMessage(message),
                    advStatus
                )
                // Posts the unchanged list again so observers still learn that the request ended.
                advertiserListLiveData.postValue(advertiserListLiveData.value)
            }
        }
    }

    fun updateOffsetAfterLoad(list: MutableList<Any>, clear: Boolean) {
        advertiserListLiveData.value = list
        // With clear set, the count leaves out one item: 21 items give offset 20. An empty list
        // with clear gives -1, which is raised to 0 below.
        offset = (advertiserListLiveData.value!!.size - if (clear) 1 else 0)
        if (offset < 0) {
            offset = 0
        }
    }
}
