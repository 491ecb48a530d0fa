/*
 * Screen that lists advertisers from a paged source and opens an advertiser's detail page when one
 * is tapped. onCreate logs entry with the launch point, gets the view model and builds the
 * adapter. It then binds the views and starts two collectors that run only while the activity is
 * started. One feeds paging data into the adapter. The other watches the adapter's refresh load
 * state to start or finish the refresh helper, and shows an error dialog for failed loads.
 * Pull-to-refresh, empty-view taps and the footer retry all set the view model's gender to "man"
 * before reloading.
 */
package com.app.meta.sdk.ui.privilege.select_game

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
import com.app.meta.sdk.databinding.MetaSdkActivitySelectGameBinding
import com.app.meta.sdk.ui.base.BaseActivity
import com.app.meta.sdk.ui.base.paging.PagingHelper
import com.app.meta.sdk.ui.base.paging.PagingLoadStateAdapter
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium
import com.app.meta.sdk.ui.widget.SmartRefreshHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class SelectGameActivity : BaseActivity() {

    private lateinit var binding: MetaSdkActivitySelectGameBinding
    private lateinit var viewModel: SelectGameViewModel
    private lateinit var adapter: SelectGameAdapter
    /**
     * These are assigned in onCreate. refreshHelper is created in bindViews, before the load-state
     * collector that calls it is launched.
     */
    private lateinit var refreshHelper: SmartRefreshHelper

    companion object {
        @JvmStatic
        fun start(context: Context, point: String) {
            val intent = Intent(context, SelectGameActivity::class.java).apply {
                // onCreate reads the point back under this same key.
                putExtra("extra_point", point)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The point is null when the activity is started without this extra; it is passed to the
        // listener as-is.
        val point = intent.getStringExtra("extra_point")
        MetaLogger.getListener().onPrivilegeGameListEnter(this, point)

        binding = MetaSdkActivitySelectGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the collectors below, because they call viewModel.pagingData().
        initViewModel()
        adapter = SelectGameAdapter()
        adapter.setOnItemClickListener(object : SelectGameAdapter.OnItemClickListener {
            override fun onItemClick(adv: MetaAdvertiser) {
                MetaOfferWallTrack.trackClick(this@SelectGameActivity, adv)
                MetaLogger.getListener().onPrivilegeGameListClick(this@SelectGameActivity, adv)
                AdvertiserDetailActivity.start(this@SelectGameActivity, adv)
            }
        })
        // Runs after the adapter is built, because bindViews wraps the adapter with a footer and
        // creates refreshHelper.
        bindViews(binding)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
                viewModel.pagingData().collectLatest { pagingData ->
                    LogUtil.d(TAG, "collect data")
                    adapter.submitData(pagingData)
                }
            }
        }

        // 监听状态的改变，主要目的为刷新列表做处理
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only changes to the refresh state get through, so append and prepend state
                // changes do not restart or finish the refresh.
                adapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .collect { loadStates ->
                        val loadState = loadStates.refresh
                        LogUtil.d(TAG, "refresh LoadState changed: $loadState")
                        // Loading starts the refresh indicator; NotLoading and Error both go to
                        // finishRefresh.
                        if (loadState is LoadState.Loading) {
                            refreshHelper.startRefresh()
                        } else {
                            finishRefresh(loadState)
                        }
                    }
            }
        }

    }

    private fun bindViews(binding: MetaSdkActivitySelectGameBinding) {
        binding.titleView.setBackListener { this.onBackClick(it) }
        binding.smartRefreshLayout.setOnRefreshListener { this.onRefresh(it) }
        binding.emptyView.setOnClickListener { this.onEmptyClick(it) }

        // 初始化RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter =
            adapter.withLoadStateFooter(PagingLoadStateAdapter(adapter) {
                this.retryLoad()
            })
        refreshHelper = SmartRefreshHelper(
            binding.smartRefreshLayout,
            binding.recyclerView,
            binding.emptyView,
            binding.lottieAnimationView,
            2200
        )
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SelectGameViewModel::class.java)
        viewModel.observeGameList(this)
    }


    // Paging的重试逻辑
    private fun retryLoad() {
        viewModel.setGender("man")
        adapter.retry()
    }

    private fun finishRefresh(loadState: LoadState) {
        // Counts the advertisers currently in the adapter; zero means the list is empty, for
        // example after a refresh that returned nothing.
        val noData = PagingHelper.countMetaAdvertisers(adapter) == 0
        LogUtil.d(TAG, "isEmpty: $noData")
        // The callback only shows something when the state is LoadState.Error.
        refreshHelper.finishPagingRefresh(loadState, noData) {
            this.showRequestError(loadState)
        }
    }

    // 远程请求异常提示
    private fun showRequestError(loadState: LoadState) {
        if (loadState is LoadState.Error) {
            // 异常反馈
            val metaError: MetaError = MetaError.fromJson(
                loadState.error.message
            )
            LogUtil.e(TAG, "requestError: $metaError")
            // The tip may be null; the page is set only when a tip exists, and the result is still
            // passed to showDialog.
            val blockTip: ErrorTip? = AppMetaCode.getBlockTip(this, metaError.code)
            blockTip?.page = "VIP Game"
            ErrorTip.showDialog(this, blockTip, ErrorDialogListener())
        }
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    private fun onRefresh(it: RefreshLayout) {
        doRefresh()
    }

    /**
     * Tapping the empty view reloads the list in the same way as pull-to-refresh.
     */
    private fun onEmptyClick(v: View?) {
        doRefresh()
    }

    private fun doRefresh() {
        LogUtil.d(TAG, "doRefresh")
        viewModel.setGender("man")
        // refresh reloads from the start, and the load-state collector then sees Loading again.
        adapter.refresh()
    }

    /**
     * None of these dialog callbacks does anything on this screen.
     */
    class ErrorDialogListener : CommonErrorDialogMedium.Listener {
        override fun onRight() {
        }

        override fun onClose() {
        }

        override fun onHelpCenter() {
        }
    }

}
