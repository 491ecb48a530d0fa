/*
 * Holds search-screen state: a paged flow of search results plus LiveData for suggestion and
 * associated-word responses. search must run before flow is read, since flow is lateinit and each
 * call replaces it with a new Pager. The request methods launch in viewModelScope, post results to
 * their LiveData and report success or failure with duration to the MetaLogger listener;
 * requestSuggest also records the last error code.
 */
package com.app.meta.sdk.ui.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.logger.Result
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.search.associated.SearchAssociatedWord
import com.app.meta.sdk.ui.search.associated.SearchAssociatedWords
import com.app.meta.sdk.ui.search.suggest.SearchSuggest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    var searchKey = ""
    /**
     * Copied into each new paging source; while false that source returns empty pages.
     */
    var resultEnabled = false//默认不加载搜索结果列表
    var scene = SearchScene.DefaultTips

    /**
     * 广告搜索结果列表
     */
    internal lateinit var flow: Flow<PagingData<Any>>
    private var pagingSource: SearchResultPagingSource? = null

    /**
     * 搜索建议数据
     */
    val suggestLiveData: MutableLiveData<SearchSuggest> = MutableLiveData()

    /**
     * 联想词数据
     */
    val associatedWordsLiveData: MutableLiveData<List<SearchAssociatedWord>?> = MutableLiveData()

    /**
     * Set while a suggestion request is in flight and cleared in both the success and failure
     * branches.
     */
    private var requestingSuggest = false//防止重复请求
    /**
     * 0 after a successful suggestion request, otherwise the code of the last failed one.
     */
    var errorCode = 0 //保存上一次搜索建议接口返回的错误码
        private set


    /**
     * 创建搜索广告列表数据
     */
    fun search(context: Context, resultOWId: String) {
        // Pages hold 20 items, the first load also 20, with prefetch starting 5 items from the
        // end. The factory lambda runs whenever paging needs a fresh source, so each source takes
        // searchKey, resultEnabled and scene as they are at that moment; changing them later only
        // affects sources created afterwards.
        val newFlow = Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance.
            PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 20,
            )
        ) {
            SearchResultPagingSource(
                context = context,
                offerWallId = resultOWId
            ).also {
                pagingSource = it
                it.searchKey = searchKey
                it.enabled = resultEnabled
                it.scene = scene
            }
        }.flow.cachedIn(viewModelScope)
        // Observers holding the previous flow keep its results; they must collect this new flow,
        // which caches its pages in viewModelScope, to see the new search.
        flow = newFlow
    }

    /**
     * 请求搜索联想词
     */
    fun requestAssociatedWords(context: Context, key: String) {

        val startTime = System.currentTimeMillis()
        // Each call launches its own request with no de-duplication; viewModelScope runs on the
        // main thread, which is what setting LiveData.value requires.
        viewModelScope.launch {
            val responseData =
                MetaOfferWallManager.requestSearchAssociatedWords(context, key)
            if (responseData.isSuccess) {
                val data = responseData.data
                LogUtil.d(TAG, "requestAssociatedWords Success: $data")
                // A successful response without data leaves the previous associated words in
                // place.
                if (data != null) {
                    associatedWordsLiveData.value = toAssociatedWordList(data)
                }
                MetaLogger.getListener().onSearchAssociatedResult(
                    context,
                    key, Result().setSuccess(true)
                        .setDuration(System.currentTimeMillis() - startTime)
                )
            } else {
                LogUtil.d(
                    TAG,
                    "requestAssociatedWords on Fail, code: ${responseData.code}, msg: ${responseData.message}"
                )
                MetaLogger.getListener().onSearchAssociatedResult(
                    context,
                    key, Result().setSuccess(false).setCode(responseData.code)
                        .setMessage(responseData.message)
                        .setDuration(System.currentTimeMillis() - startTime)
                )
            }
        }
    }

    /**
     * 请求搜索建议词
     */
    fun requestSuggest(context: Context, offerWallId: String) {
        // Calls made while a suggestion request is pending are dropped, not queued.
        if (requestingSuggest) {
            return
        }
        requestingSuggest = true
        val startTime = System.currentTimeMillis()
        val requestOfferWallParam = MetaOfferWallManager.RequestOfferWallParam().setOfferWallId(
            offerWallId
        ).setSource("auto")
        viewModelScope.launch {
            val responseData = MetaOfferWallManager.requestSearchSuggestList(
                context, requestOfferWallParam
            )
            if (responseData.isSuccess) {
                val data = responseData.data
                LogUtil.d(TAG, "requestSuggest Success: ${data?.genreList}")
                requestingSuggest = false
                errorCode = 0
                MetaLogger.getListener().onSearchSuggestEnd(
                    context, Result().setSuccess(true)
                        .setDuration(System.currentTimeMillis() - startTime)
                )
                suggestLiveData.value = (data)
            } else {
                LogUtil.e(
                    TAG,
                    "requestSuggest on Fail, code: ${responseData.code}, msg: ${responseData.message}"
                )
                requestingSuggest = false
                errorCode = responseData.code
                MetaLogger.getListener().onSearchSuggestEnd(
                    context, Result().setSuccess(false)
                        .setCode(responseData.code)
                        .setMessage(responseData.message)
                        .setDuration(System.currentTimeMillis() - startTime)
                )
                // Observers receive null on failure and can read errorCode for the reason.
                suggestLiveData.value = (null)
            }
        }
    }

    /**
     * Wraps each word in a SearchAssociatedWord in order; null or empty words give an empty list.
     */
    private fun toAssociatedWordList(searchAssociatedWords: SearchAssociatedWords): List<SearchAssociatedWord> {
        val associatedWords = searchAssociatedWords.getAssociatedWords()
        val result: MutableList<SearchAssociatedWord> = ArrayList()
        if (associatedWords != null && associatedWords.isNotEmpty()) {
            for (i in associatedWords.indices) {
                val searchAssociatedWord = SearchAssociatedWord(word = associatedWords[i])
                result.add(searchAssociatedWord)
            }
        }
        return result
    }

    companion object {
        private const val TAG = "SearchViewModel"
    }

}
