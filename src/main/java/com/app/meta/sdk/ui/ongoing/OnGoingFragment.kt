package com.app.meta.sdk.ui.ongoing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.LayoutIds
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.ScreenUtil
import com.app.meta.sdk.databinding.MetaSdkFragmentOngoingBinding
import com.app.meta.sdk.databinding.MetaSdkPopupWindowOngoingStatusBinding
import com.app.meta.sdk.databinding.MetaSdkViewholderOngoingAdvBinding
import com.app.meta.sdk.ui.base.BaseFragment
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity
import com.app.meta.sdk.ui.guide.MetaGuideManager
import com.app.meta.sdk.ui.ongoing.menu.OnGoingMenu
import com.app.meta.sdk.ui.widget.SmartRefreshHelper
import com.app.meta.sdk.ui.widget.guideview.Guide

/**
 * The on-going page: the games the user plays, filtered by status (keep playing, finished,
 * archived) or by rewards to receive. An item slides to top / un-top or archive its game.
 */
open class OnGoingFragment : BaseFragment(), OnGoingAdvView.Listener {

    private lateinit var binding: MetaSdkFragmentOngoingBinding
    private lateinit var viewModel: OnGoingViewModel
    private lateinit var refreshHelper: SmartRefreshHelper
    private val adapter = Adapter()

    /** The status chosen in the status filter */
    private var status = MetaAdvertiser.Status.OnGoing

    /** Whether only the games with rewards to receive are shown */
    private var receivableOnly = false

    private var swipeGuide: Guide? = null
    private var swipeGuideShown = false

    override fun getLayoutId(): Int = LayoutIds.meta_sdk_fragment_ongoing

    /** Whether the games played are shown at the top to open them again today */
    open fun showDailyOpen(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MetaSdkFragmentOngoingBinding.bind(view)
        MetaLogger.getListener().onOnGoingEnter(context)
        viewModel = ViewModelProvider(this)[OnGoingViewModel::class.java]
        setupViews()
        viewModel.advertiserListLiveData.observe(viewLifecycleOwner) { onAdvertisersChanged(it) }
        refresh("auto")
    }

    /** Shown again in the offer wall's pages: the games may have changed meanwhile */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh("auto")
        }
    }

    override fun onDestroyView() {
        swipeGuide?.dismiss()
        swipeGuide = null
        super.onDestroyView()
    }

    private fun setupViews() {
        binding.smartRefreshLayout.setOnRefreshListener { refresh("man") }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.refreshAdvertisers(requireContext(), false, requestStatus(), "man")
        }
        binding.statusFilter.setIsSelected(true)
        binding.statusFilter.setText(getString(StringRes.meta_sdk_keep_playing))
        binding.statusFilter.setOnClickListener { showStatusWindow() }
        binding.receivableFilter.setIsSelected(false)
        binding.receivableFilter.setText(getString(StringRes.meta_sdk_ongoing_filter_receivable))
        binding.receivableFilter.setOnClickListener {
            receivableOnly = !receivableOnly
            binding.receivableFilter.setIsSelected(receivableOnly)
            refresh("man")
        }
        binding.dailyOpenArea.visibility = View.GONE
        binding.dailyOpenArea.setListener { onAdvertiserClick(it, -1) }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setSwipeMenuCreator { _, rightMenu, position ->
            val advertiser = adapter.advertisers.getOrNull(position) ?: return@setSwipeMenuCreator
            val width = ScreenUtil.dp2px(requireContext(), 72)
            rightMenu.addMenuItem(OnGoingMenu(requireContext()).apply {
                setImageRes(
                    if (advertiser.isTop) DrawableIds.meta_sdk_cancel_sticky_menu_icon
                    else DrawableIds.meta_sdk_sticky_menu_icon
                )
            }, width)
            if (status != MetaAdvertiser.Status.Archived) {
                rightMenu.addMenuItem(OnGoingMenu(requireContext()).apply {
                    setImageRes(DrawableIds.meta_sdk_ongoing_status_window_archived_selector)
                }, width)
            }
        }
        binding.recyclerView.setOnItemMenuClickListener { menuLayout, adapterPosition, _, menuPosition ->
            menuLayout.smoothCloseMenu()
            val advertiser = adapter.advertisers.getOrNull(adapterPosition) ?: return@setOnItemMenuClickListener
            if (menuPosition == 0) {
                OnGoingHelper.handleTopOrCancelTopByAdList(
                    requireContext(), !advertiser.isTop, advertiser, adapter.advertisers
                )
                adapter.notifyDataSetChanged()
            } else {
                OnGoingHelper.showArchiveDialog(requireContext(), advertiser,
                    object : OnGoingHelper.ArchiveDialogListener {
                        override fun onArchive() {
                            val list: MutableList<Any> = ArrayList(viewModel.advertiserListLiveData.value ?: arrayListOf())
                            list.remove(advertiser)
                            viewModel.updateOffsetAfterLoad(list, false)
                        }
                    })
            }
        }
        binding.recyclerView.adapter = adapter

        refreshHelper = SmartRefreshHelper(
            binding.smartRefreshLayout,
            binding.recyclerView,
            binding.noGamesTipsArea,
            binding.lottieAnimationView,
            2200
        )
    }

    private fun requestStatus(): String =
        if (receivableOnly) MetaAdvertiser.Status.Rewarding else status

    private fun refresh(source: String) {
        refreshHelper.startRefresh()
        viewModel.refreshAdvertisers(requireContext(), true, requestStatus(), source)
    }

    private fun showStatusWindow() {
        val windowBinding = MetaSdkPopupWindowOngoingStatusBinding.inflate(layoutInflater)
        val window = PopupWindow(
            windowBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        fun choose(textView: TextView, newStatus: String) {
            textView.isSelected = status == newStatus
            textView.setOnClickListener {
                window.dismiss()
                if (status != newStatus) {
                    status = newStatus
                    binding.statusFilter.setText(textView.text.toString())
                    refresh("man")
                }
            }
        }
        choose(windowBinding.keepPlayingTv, MetaAdvertiser.Status.OnGoing)
        choose(windowBinding.finishedTv, MetaAdvertiser.Status.Finished)
        choose(windowBinding.archivedTv, MetaAdvertiser.Status.Archived)
        window.showAsDropDown(binding.statusFilter)
    }

    private fun onAdvertisersChanged(list: MutableList<Any>?) {
        val advertisers = OnGoingHelper.filterAdvertisers(list ?: arrayListOf())
        LogUtil.d(TAG, "onAdvertisersChanged, size: ${advertisers.size}, noMoreData: ${viewModel.noMoreData}")
        adapter.setData(advertisers)
        binding.smartRefreshLayout.finishLoadMore()
        refreshHelper.finishRefresh(advertisers.isEmpty()) {
            showSwipeGuide()
        }
        val dailyOpen = showDailyOpen() && !receivableOnly &&
            status == MetaAdvertiser.Status.OnGoing && advertisers.isNotEmpty()
        binding.dailyOpenArea.visibility = if (dailyOpen) View.VISIBLE else View.GONE
        if (dailyOpen) {
            binding.dailyOpenArea.setAdvertisers(advertisers)
        }
    }

    private fun showSwipeGuide() {
        if (swipeGuideShown || adapter.itemCount == 0) {
            return
        }
        val firstView = binding.recyclerView.layoutManager?.findViewByPosition(0) ?: return
        swipeGuideShown = true
        if (MetaGuideManager.getInstance().config.isEnableOnGoingSwipe()) {
            MetaLogger.getListener().onOnGoingSwipeGuideShow(context)
            swipeGuide = MetaGuideManager.showOnGoingSwipeGuide(activity, firstView) {
                MetaLogger.getListener().onOnGoingSwipeGuideClick(context)
            }
        } else {
            MetaGuideManager.getInstance().listener.showOnGoingSwipe(context, firstView)
        }
    }

    override fun onAdvertiserClick(advertiser: MetaAdvertiser, position: Int) {
        LogUtil.d(TAG, "onAdvertiserClick: ${advertiser.name}")
        MetaLogger.getListener().onOnGoingAdvertiserClick(context, advertiser)
        MetaOfferWallTrack.trackClick(context, advertiser)
        AdvertiserDetailActivity.start(context, advertiser)
    }

    private class Holder(val binding: MetaSdkViewholderOngoingAdvBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class Adapter : RecyclerView.Adapter<Holder>() {

        val advertisers: MutableList<MetaAdvertiser> = arrayListOf()

        fun setData(list: List<MetaAdvertiser>) {
            advertisers.clear()
            advertisers.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val holder = Holder(
                MetaSdkViewholderOngoingAdvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            holder.binding.advGroupAdView.setListener(this@OnGoingFragment)
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val advertiser = advertisers[position]
            holder.binding.advGroupAdView.bind(advertiser, position)
            MetaLogger.getListener().onOnGoingAdvertiserShow(context, advertiser)
        }

        override fun getItemCount(): Int = advertisers.size
    }
}
