/*
 * Shows a paged, pull-to-refreshable list of advertisers for one genre within an offer wall.
 * onCreate reads the offer wall id and genre from the launching intent, hands them to the view
 * model's paging setup, and builds the adapter and refresh helper. Two lifecycle-bound collectors
 * then run: one feeds paging data into the adapter, and the other turns refresh load-state changes
 * into refresh-animation and empty or error handling. Manual reloads from pull, empty-view tap or
 * footer retry set the view model's request source to "man" before asking the adapter to reload.
 */
package com.app.meta.sdk.ui.search.genre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.meta.sdk.api.common.ErrorTip
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.meta.webservice.AppMetaCode
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.databinding.MetaSdkActivitySearchGenreBinding
import com.app.meta.sdk.ui.base.BaseActivity
import com.app.meta.sdk.ui.base.paging.PagingHelper
import com.app.meta.sdk.ui.base.paging.PagingLoadStateAdapter
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium
import com.app.meta.sdk.ui.discover.DiscoverAdapter
import com.app.meta.sdk.ui.widget.SmartRefreshHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

internal class SearchGenreActivity : BaseActivity() {


    lateinit var offerWallId: String
    lateinit var genre: String
    lateinit var binding: MetaSdkActivitySearchGenreBinding
    lateinit var viewModel: SearchGenreViewModel
    lateinit var adapter: DiscoverAdapter
    lateinit var refreshHelper: SmartRefreshHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to an empty string instead of null, so both lateinit fields
        // are always assigned before use.
        offerWallId = intent.getStringExtra(offerWallIdKey) ?: ""
        genre = intent.getStringExtra(genreKey) ?: ""
        MetaLogger.getListener().onSearchGenrePageEnter(this, genre)
        binding = MetaSdkActivitySearchGenreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The order matters: initPaging needs the extras read above, and setupViews must create
        // adapter and refreshHelper before the collectors below touch them.
        initViewModel()
        setupViews(binding)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and resumes on return;
            // collectLatest abandons an unfinished submitData once newer PagingData arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flow.collectLatest {
                    LogUtil.d(TAG, "collect data")
                    adapter.submitData(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only changes in the refresh state pass through, so append and prepend updates
                // never re-trigger the refresh helper; the footer adapter handles those instead.
                adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                    .collect {
                        LogUtil.d(TAG, "refresh LoadState changed: ${it.refresh}")
                        if (it.refresh is LoadState.Loading) {
                            refreshHelper.startRefresh()
                        } else {
                            handleLoadState(it.refresh)
                        }
                    }
            }
        }
    }

    private fun setupViews(binding: MetaSdkActivitySearchGenreBinding) {
        binding.titleView.apply {
            setTitle(genre)
            setBackListener(::onBackClick)
        }

        binding.smartRefreshLayout.setOnRefreshListener(::onRefresh)

        binding.emptyView.apply {
            setOnClickListener(::onEmptyClick)
            setFeedbackClickListener(::onFeedbackClick)
        }

        adapter = DiscoverAdapter(this).apply {
            listener = object : DiscoverAdapter.Listener {
                // The click is tracked before the detail screen opens, so each tap is recorded
                // even if navigation fails.
                override fun onAdvertiserClick(advertiser: MetaAdvertiser, position: Int) {
                    LogUtil.d(TAG, "onAdvertiserClick: $advertiser.name")
                    MetaOfferWallTrack.trackClick(this@SearchGenreActivity, advertiser)
                    AdvertiserDetailActivity.start(this@SearchGenreActivity, advertiser)
                }

                override fun onAdvertiserShow(
                    advertiser: MetaAdvertiser,
                    position: Int,
                    view: View
                ) {
                    // Each advertiser impression is reported to the logger listener together with
                    // the current genre.
                    MetaLogger.getListener()
                        .onSearchGenreAdvertiserShow(this@SearchGenreActivity, genre, advertiser)
                }

                override fun onKeepPlayingShow(
                    advertiser: MetaAdvertiser,
                    position: Int,
                    view: View
                ) {

                }

                override fun onKeepPlayingClick(advertiser: MetaAdvertiser, position: Int) {

                }

                override fun onKeepPlayingMoreClick() {

                }

            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The footer reflects append load state, and its retry action goes through retryLoad so
        // the request source is set first.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(
            PagingLoadStateAdapter(adapter) {
                retryLoad()
            }
        )

        refreshHelper = SmartRefreshHelper(
            binding.smartRefreshLayout,
            binding.recyclerView,
            binding.emptyView,
            binding.lottieAnimationView,
            2200
        )
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onRefresh(it: RefreshLayout) {
        refreshList()
    }

    /**
     * adapter.retry() re-runs only the failed load, whereas refreshList reloads the whole list.
     */
    private fun retryLoad() {
        viewModel.setRequestSource("man")
        adapter.retry()
    }

    private fun onEmptyClick(view: View?) {
        refreshList()
    }

    private fun onFeedbackClick(view: View?) {

    }

    /**
     * Both pull-to-refresh and the empty-view tap end up here; the request source is set ahead of
     * adapter.refresh() so it is already in place when the reload starts.
     */
    private fun refreshList() {
        LogUtil.d(TAG, "doRefresh")
        viewModel.setRequestSource("man")
        adapter.refresh()
    }

    private fun initViewModel() {
        // ViewModelProvider returns the same instance across configuration changes, but initPaging
        // is still called on every onCreate.
        viewModel =
            ViewModelProvider(this).get(SearchGenreViewModel::class.java)
        viewModel.initPaging(this, offerWallId, genre)
    }

    private fun handleLoadState(state: LoadState) {
        // Emptiness is measured by counting advertisers through PagingHelper rather than by the
        // adapter's raw item count; the error lambda goes to refreshHelper, which decides whether
        // to call it.
        val isEmpty = PagingHelper.countMetaAdvertisers(adapter) == 0
        LogUtil.d(TAG, "isEmpty: $isEmpty")
        refreshHelper.finishPagingRefresh(state, isEmpty) {
            showRequestError(state)
        }
    }

    private fun showRequestError(state: LoadState) {
        // Non-error states are ignored; the error message is parsed as MetaError JSON to pick a
        // block tip by code, and the page label is set only when a tip exists.
        if (state is LoadState.Error) {
            val e = MetaError.fromJson(state.error.message)
            LogUtil.e(TAG, "requestError: $e")
            val errorTip = AppMetaCode.getBlockTip(this, e.code)
            errorTip?.page = "Search Genre"
            ErrorTip.showDialog(this, errorTip, ErrorDialogListener())
        }
    }

    companion object {
        val offerWallIdKey = "offer_wall_id"
        val genreKey = "genre"

        fun start(context: Context, offerWallId: String, genre: String) {
            val starter = Intent(context, SearchGenreActivity::class.java).apply {
                putExtra(offerWallIdKey, offerWallId)
                putExtra(genreKey, genre)
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; this
            // assignment replaces any flags already set on the intent.
            if (context !is Activity) {
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }
    }

    private class ErrorDialogListener : CommonErrorDialogMedium.Listener {

        override fun onClose() {

        }

        override fun onHelpCenter() {

        }

        override fun onRight() {

        }

    }
}
