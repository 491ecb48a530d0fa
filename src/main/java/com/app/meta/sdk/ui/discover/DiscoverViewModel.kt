/*
 * Builds the paged discover list from DiscoverPagingSource and adds separator rows to it: a
 * KeepPlayingStub at the head while refreshing, and the shared DiscoverTipState before each run of
 * MetaAdvertiser items. Call setPageType before initPagingFlow, because the initial load size is
 * fixed here and each new paging source reads pageType. setSortMode changes both the mode used for
 * future sources and the current source.
 */
package com.app.meta.sdk.ui.discover

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.ui.keepplaying.KeepPlayingStub
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DiscoverViewModel : ViewModel() {

  private val tag = "DiscoverViewModel"

  /**
   * Assigned only by initPagingFlow, so reading it earlier throws.
   */
  lateinit var flow: Flow<PagingData<Any>>

  private val keepPlaying = KeepPlayingStub()
  private val tipState = DiscoverTipState()

  private var pagingSource: DiscoverPagingSource? = null

  /**
   * Stays -1 until setPageType is called, and only the value 1 gets the larger initial load.
   */
  private var pageType = -1
  private var sortMode = "auto"

  /**
   * Read inside the separator lambda each time a page is emitted, so it must be true before a
   * refresh is triggered for the stub to appear.
   */
  var refreshing = false

  fun initPagingFlow(
    context: Context,
    updateFlow: (Flow<PagingData<Any>>) -> Flow<PagingData<Any>>
  ) {
    tipState.tip = context.getString(StringRes.meta_sdk_adv_discover_tip)
    // For example, pageType 1 loads 20 items first and then 10 per page.
    val initLoadSize = if (pageType == 1) 20 else 10
    val pager = Pager(
      config = PagingConfig(
        pageSize = 10,
        prefetchDistance = 3,
        enablePlaceholders = false,
        initialLoadSize = initLoadSize
      ),
      pagingSourceFactory = { createPagingSource(context) }
    )
    val lastFlow = pager.flow
      .map { pageData ->
        pageData.insertSeparators { before: Any?, after: Any? ->
          if (before == null && after != null) {
            // 刷新时在列表首位插入继续游玩条目
            if (refreshing) {
              return@insertSeparators keepPlaying
            }
          }
          null
        }
      }.map { pageData ->
        pageData.insertSeparators { before: Any?, after: Any? ->
          if (before !is MetaAdvertiser && after is MetaAdvertiser) {
            // Also matches at the list start, so [A1, A2] becomes [tip, A1, A2]. Because the
            // keep-playing stub is not an advertiser, the head becomes [stub, tip, A1]. The same
            // tipState instance is reused for every run.
            tipState
          } else {
            null
          }
        }
      }
    // The caller's transform is applied before cachedIn, so collectors after a configuration
    // change share one cached stream.
    flow = updateFlow.invoke(lastFlow).cachedIn(viewModelScope)
  }

  private fun createPagingSource(context: Context): DiscoverPagingSource {
    val pagingSource = DiscoverPagingSource(context, pageType, sortMode)
    // Keeps only the most recent source, because the factory runs again on each invalidation.
    this.pagingSource = pagingSource
    return pagingSource
  }

  fun setPageType(pageType: Int) {
    this.pageType = pageType
  }

  fun setSortMode(mode: String) {
    this.sortMode = mode
    // Has no effect on the current source if none has been created yet.
    pagingSource?.source = mode
  }
}
