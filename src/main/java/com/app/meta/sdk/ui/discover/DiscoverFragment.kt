/*
 * Shows the offer wall's paged advertiser list and reports what the user sees and taps.
 * onCreateView reports the open event, builds the ViewModel and adapter, wires the refresh and
 * empty views, and subscribes to offer-wall and no-offer notifications; onDestroy reports the
 * close event and unsubscribes. Paging load states flow into onLoadStateChanged, which finishes
 * the refresh animation and may show a blocking error dialog. Pull-to-refresh, the empty view and
 * the footer retry all run the GAID check and set sort mode "man" before reloading. Guide overlays
 * are anchored to the first advertiser row or to the new-game title.
 */
package com.app.meta.sdk.ui.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.meta.sdk.DimenRes
import com.app.meta.sdk.LayoutIds
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.common.ErrorTip
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.meta.offerwall.NoOfferManager
import com.app.meta.sdk.core.meta.webservice.AppMetaCode
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.ScreenUtil
import com.app.meta.sdk.databinding.MetaSdkFragmentDiscoverBinding
import com.app.meta.sdk.ui.base.BaseFragment
import com.app.meta.sdk.ui.base.paging.PagingHelper
import com.app.meta.sdk.ui.base.paging.PagingLoadStateAdapter
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity
import com.app.meta.sdk.ui.guide.MetaGuideManager
import com.app.meta.sdk.ui.keepplaying.KeepPlayingManager
import com.app.meta.sdk.ui.ongoing.OnGoingActivity
import com.app.meta.sdk.ui.widget.SmartRefreshHelper
import com.app.meta.sdk.ui.widget.guideview.Guide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.json.JSONObject

open class DiscoverFragment : BaseFragment(), DiscoverAdapter.Listener {

    /**
     * Its checkGaid runs on the first resume, on every manual refresh and on every footer retry.
     */
    internal val pageLoader = GaidChecker()

    private lateinit var binding: MetaSdkFragmentDiscoverBinding
    internal lateinit var adapter: DiscoverAdapter
    internal lateinit var refreshHelper: SmartRefreshHelper

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives view recreation
     * while the fragment lives.
     */
    internal lateinit var viewModel: DiscoverViewModel

    /** The offer wall listener */
    private var offerWallListener: MetaOfferWallManager.OfferWallStatusChangeListener? = null

    /** The no offer listener */
    private var noOfferListener: NoOfferManager.NoOfferListener? = null

    /**
     * Cleared on the first onResume, so the GAID check in onResume runs once per fragment
     * instance.
     */
    private var firstResume = true
    protected var advertiserGuide: Guide? = null
    /**
     * Set on the first row shown and never cleared, so offerwall_show is sent at most once per
     * fragment instance.
     */
    private var advertiserShowReported = false
    private var listGuide: Guide? = null
    var guideAdvertiserView: View? = null

    override fun getLayoutId(): Int = LayoutIds.meta_sdk_fragment_discover

    open fun getAdapter(): DiscoverAdapter = adapter

    open fun getBinding(): MetaSdkFragmentDiscoverBinding = binding

    /**
     * Init ViewModel
     */
    private fun initViewModel() {
        // initPagingFlow receives updateFlow as a hook, so subclasses can wrap the paging stream
        // before the adapter collects it.
        viewModel = ViewModelProvider(this)[DiscoverViewModel::class.java].apply {
            // The ViewModel's refreshing flag follows whether the keep-playing section is enabled.
            refreshing = showKeepPlaying()
            // The initial page type comes from the cached offer-wall style;
            // onOfferWallStyleChanged replaces it later.
            setPageType(CacheManager.getOfferWallStyle(context))

            context?.let { context ->
                initPagingFlow(context) {
                    updateFlow(it)
                }
            }
        }
    }

    /** Lets subclasses transform the paging flow */
    open fun updateFlow(flow: Flow<PagingData<Any>>): Flow<PagingData<Any>> {
        return flow
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sent before inflation, so the open event goes out even if a later step throws.
        sendOpenEvent()
        MetaLogger.getListener().onDiscoverEnter(context)
        binding = MetaSdkFragmentDiscoverBinding.bind(inflater.inflate(getLayoutId(), container, false))
        // The ViewModel must exist before setupBinding, because the footer retry and
        // refreshAdvertisers call it.
        initViewModel()

        val context = requireContext()

        // The adapter must be created before setupBinding, which attaches it to the RecyclerView
        // with a load-state footer.
        adapter = createAdapter(context)
        adapter.listener = this

        setupBinding(binding)

        KeepPlayingManager.getInstance().init(context)

        // Both collectors are launched in the view lifecycle scope. Each runs its closure every
        // time this fragment reaches STARTED and cancels it when it drops below.
        viewLifecycleOwner.lifecycleScope.launch {
            this@DiscoverFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                DiscoverFragmentOnCreateViewClosure1x1(this@DiscoverFragment)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            this@DiscoverFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                DiscoverFragmentOnCreateViewClosure2x1(this@DiscoverFragment)
            )
        }

        offerWallListener = object : MetaOfferWallManager.OfferWallStatusChangeListener {
            override fun onOfferReward(advertiser: MetaAdvertiser?, offer: MetaOffer?) {
                LogUtil.d(TAG, "onOfferReward: ${advertiser?.name}")
            }

            override fun onAdvertiserInstalled(advertiser: MetaAdvertiser?) {

            }

            override fun onOfferComplete(advertiser: MetaAdvertiser?, offer: MetaOffer?) {
            }

            override fun onOfferWallStyleChanged(style: Int) {
                LogUtil.d(TAG, "onOfferWallStyleChanged, style: $style")
                // The new style is stored first, then every row is rebound so it draws in that
                // style.
                viewModel.setPageType(style)
                adapter.notifyDataSetChanged()
            }
        }

        MetaOfferWallManager.getInstance().registerOfferWallStatusChangeListener(offerWallListener)

        noOfferListener = object : NoOfferManager.NoOfferListener {
            override fun onNoOffer(advertiserId: Long) {
                // Every row is rebound whatever advertiserId is passed.
                adapter.notifyDataSetChanged()
            }
        }
        // Both listeners are registered here and removed in onDestroy, not onDestroyView.
        NoOfferManager.registerListener(noOfferListener!!)

        return binding.root
    }

    fun setupBinding(binding: MetaSdkFragmentDiscoverBinding) {
        // Pull-to-refresh and a tap on the empty view share refreshAdvertisers.
        binding.smartRefreshLayout.setOnRefreshListener {
            refreshAdvertisers()
        }

        binding.emptyView.apply {
            setFeedbackVisible(showFeedbackWhenError())
            setOnClickListener { refreshAdvertisers() }
            setFeedbackClickListener { onFeedbackClick() }

        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@DiscoverFragment.adapter.withLoadStateFooter(
                PagingLoadStateAdapter(this@DiscoverFragment.adapter) {
                    // The footer retry repeats the refresh preamble but calls retry(), which
                    // reloads only the failed page instead of the whole list.
                    activity?.let { pageLoader.checkGaid(it) }
                    viewModel.setSortMode("man")
                    this@DiscoverFragment.adapter.retry()
                }
            )
        }

        refreshHelper = SmartRefreshHelper(
            binding.smartRefreshLayout,
            binding.recyclerView,
            binding.emptyView,
            binding.lottieAnimationView,
            2200
        )
    }

    /**
     * When true, the empty view shows its feedback button, whose clicks reach onFeedbackClick.
     */
    open fun showFeedbackWhenError(): Boolean = false

    /**
     * Whether the keep playing section is shown
     */
    open fun showKeepPlaying() = true

    private fun sendCloseEvent() {
        val params = JSONObject()
        try {
            // success is true when the adapter holds at least one MetaAdvertiser item; other item
            // types are not counted.
            params.put("success", PagingHelper.countMetaAdvertisers(adapter) > 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        MetaEventManager.sendEvent(requireContext(), "offerwall_close", params)
    }

    private fun sendOpenEvent() {
        val params = JSONObject()
        try {
            params.put("call_show_offerwall_enter", MetaSDK.hasCallShowOfferWallEnter())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        MetaEventManager.sendEvent(requireContext(), "offerwall_open", params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and still uses requireContext, so the fragment must remain
        // attached at this point.
        sendCloseEvent()
        MetaOfferWallManager.getInstance().unRegisterOfferWallStatusChangeListener(offerWallListener)
        NoOfferManager.unRegisterListener(noOfferListener)
    }

    open fun createAdapter(context: Context): DiscoverAdapter = DiscoverAdapter(context)

    /** Click the error "feedback" event */
    open fun onFeedbackClick() {
    }

    /**
     * Pull down SmartRefreshLayout and click empty view after error
     */
    private fun refreshAdvertisers() {
        activity?.let { pageLoader.checkGaid(it) }
        LogUtil.d(TAG, "doRefresh")
        // Resets the sort mode before refresh() invalidates the paging source, so the reloaded
        // first page uses "man".
        viewModel.setSortMode("man")
        adapter.refresh()

        // Keep-playing data is refreshed only when that section is enabled, matching the
        // refreshing flag set in initViewModel.
        if (showKeepPlaying()) {
            KeepPlayingManager.getInstance().refresh()
        }
    }

    internal fun onLoadStateChanged(loadState: LoadState) {
        // Only MetaAdvertiser items count, so a list holding just other row types is treated as
        // empty.
        val isEmpty = PagingHelper.countMetaAdvertisers(adapter) == 0
        LogUtil.d(TAG, "isEmpty: $isEmpty")
        // The lambda runs when the refresh helper finishes handling this load state. Only
        // LoadState.Error results lead to a dialog.
        refreshHelper.finishPagingRefresh(loadState, isEmpty) {
            if (loadState is LoadState.Error) {
                // Show the block tip dialog for the failed request, if any
                val requestError = MetaError.fromJson((loadState as LoadState.Error).error.message)
                LogUtil.e(TAG, "requestError: $requestError")
                // getBlockTip may return null; if it returns a tip, the tip is tagged with the
                // page name before showDialog.
                val blockTips = AppMetaCode.getBlockTip(activity, requestError.code)?.apply {
                    page = "Discover"
                }
                ErrorTip.showDialog(activity, blockTips, FeedbackDialogListener(this@DiscoverFragment))
            }
        }
    }

    /**
     * Reports the click to the logger listener, then hands off to the overridable click handler.
     */
    override fun onAdvertiserClick(advertiser: MetaAdvertiser, position: Int) {
        LogUtil.d(TAG, "onAdvertiserClick: ${advertiser.name}")

        MetaLogger.getListener().onDiscoverAdvertiserClick(context, advertiser)
        onAdvertiserClickImpl(advertiser, position)
    }

    /**
     * Shared by list clicks and keep-playing clicks. It sends offerwall_click with adv_id and
     * adv_name under the advertiser's request tracking id, records the click and opens the detail
     * screen.
     */
    open fun onAdvertiserClickImpl(advertiser: MetaAdvertiser, position: Int) {
        LogUtil.d(TAG, "onAdvertiserClickImpl: ${advertiser.name}")
        val obj = JSONObject()
        try {
            obj.put("adv_id", advertiser.getId())
            obj.put("adv_name", advertiser.name)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        MetaEventManager.sendEvent(
            requireContext(),
            "offerwall_click",
            null,
            obj,
            advertiser.requestTrackingId
        )
        MetaOfferWallTrack.trackClick(context, advertiser)
        AdvertiserDetailActivity.start(context, advertiser)
    }

    override fun onKeepPlayingShow(advertiser: MetaAdvertiser, position: Int, view: View) {
        MetaLogger.getListener().onKeepPlayingAdvertiserShow(context, advertiser)
    }

    override fun onKeepPlayingClick(advertiser: MetaAdvertiser, position: Int) {
        MetaLogger.getListener().onKeepPlayingAdvertiserClick(context, advertiser)
        onAdvertiserClickImpl(advertiser, position)
    }

    override fun onKeepPlayingMoreClick() {
        OnGoingActivity.start(requireContext())
    }

    /**
     * Runs for each row shown. Only the first one sends offerwall_show, using that advertiser's
     * request tracking id, while every call reaches the logger and the guide check.
     */
    override fun onAdvertiserShow(advertiser: MetaAdvertiser, position: Int, view: View) {
        if (!advertiserShowReported) {
            advertiserShowReported = true
            val requestId = advertiser.requestTrackingId
            MetaEventManager.sendEvent(
                requireContext(),
                "offerwall_show",
                null,
                null,
                requestId
            )
        }

        MetaLogger.getListener().onDiscoverAdvertiserShow(context, advertiser)
        showAdvertiserGuide(view, position)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            activity?.let { pageLoader.checkGaid(it) }
        }
    }

    /**
     * Dismisses any previous list guide, then anchors a new one under the new-game title, if the
     * adapter has one.
     */
    open fun showDiscoverListGuide() {
        listGuide?.dismiss()
        adapter.newGameTitleView?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            val heightPlaceHolderView = View(context)
            // The placeholder height runs from the title's on-screen top to the screen bottom,
            // minus the navigation dimension. For example, a 2000 px screen, a title at y 600 and
            // a 150 px dimension give 1250 px.
            val size =
                ScreenUtil.getScreenHeight(context) - location[1] - requireContext().resources.getDimension(
                    DimenRes.meta_sdk_discover_adv_list_guide_navigation_height
                )
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                size.toInt()
            )
            // 0 is ConstraintLayout's parent id, so the placeholder is pinned to the root's top,
            // start and end and pushed down by the title's on-screen y.
            layoutParams.topToTop = 0
            layoutParams.startToStart = 0
            layoutParams.endToEnd = 0
            layoutParams.topMargin = location[1]
            layoutParams.leftMargin =
                requireContext().resources.getDimension(DimenRes.meta_sdk_comm_margin_horizontal)
                    .toInt()
            layoutParams.rightMargin =
                requireContext().resources.getDimension(DimenRes.meta_sdk_comm_margin_horizontal)
                    .toInt()
            binding.root.addView(heightPlaceHolderView, layoutParams)
            // The guide needs the placeholder laid out, so it is created in the pre-draw pass. The
            // listener stays attached, and the null check keeps it from creating more than one
            // guide. Returning true lets the frame draw.
            heightPlaceHolderView.viewTreeObserver.addOnPreDrawListener {
                if (listGuide == null) {
                    listGuide = MetaGuideManager.showDiscoverAdvertiserListGuide(
                        activity,
                        heightPlaceHolderView
                    ) {
                        // The placeholder is removed from the root when the guide's callback runs.
                        binding.root.removeView(heightPlaceHolderView)
                    }
                }
                true
            }
        }
    }

    /**
     * Shows the advertiser guide only while the cached shown flag is unset, and only for the
     * adapter's first advertiser position.
     */
    fun showAdvertiserGuide(advertiserView: View, position: Int) {
        if (CacheManager.getHasShowDiscoverAdvertiserGuide(context)) {
            return
        }
        if (position != adapter.firstAdvPosition) {
            return
        }
        this.guideAdvertiserView = advertiserView
        // When the built-in guide is enabled, the old guide is dismissed and a new one shown.
        // Otherwise the configured guide listener gets the row view.
        if (MetaGuideManager.getInstance().config.isEnableDiscoverAdvertiser()) {
            advertiserGuide?.dismiss()
            advertiserGuide =
                MetaLogger.getListener().onDiscoverAdvertiserGuideShow(context).let {
                    MetaGuideManager.showDiscoverAdvertiserGuide(
                        activity,
                        advertiserView
                    ) {
                        MetaLogger.getListener().onDiscoverAdvertiserGuideClick(context)
                        // The shown flag is saved only in the guide's click callback. Until then,
                        // the guide can appear again whenever the first advertiser row is shown.
                        CacheManager.setHasShowDiscoverAdvertiserGuide(context)
                    }
                }
        } else {
            MetaGuideManager.getInstance().listener.showDiscoverAdvertiser(context, advertiserView)
        }
    }
}
