/*
 * Shows the offer-wall discover list through an UnacceptedTaskAdapter and appends a survey footer
 * and a ticket footer to every paging emission. A check-in task observer keeps the survey footer's
 * id in step with the current tasks. The first advertiser shown in a fragment may trigger the
 * offer guide, and the guide leads into that advertiser's detail screen. The guide-shown flag is
 * only set once the user goes through the guide's callback.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingData
import androidx.paging.insertFooterItem
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity
import com.app.meta.sdk.ui.discover.DiscoverAdapter
import com.app.meta.sdk.ui.discover.DiscoverFragment
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager
import com.pritedor.step.money.water.sweat.now.tracker.checkin.KeyedCheckInTask
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter
import com.pritedor.step.money.water.sweat.now.tracker.guide.GuideHelper
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.activity.MineKeepPlayingActivity
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.adapter.SurveyItem
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.adapter.TicketItem
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.adapter.UnacceptedTaskAdapter
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MineDiscoverFragment : DiscoverFragment() {

    /**
     * 答题的 survey 的状态
     */
    private var surveyState = SurveyItem()

    private lateinit var mAdapter: DiscoverAdapter

    /**
     * Set only once and never cleared, so the guide is scheduled at most once per fragment
     * instance.
     */
    private var shownAdvertiser : MetaAdvertiser?= null

    override fun createAdapter(context: Context): DiscoverAdapter {
        return mAdapter
    }


    /**
     * The same surveyState object is appended each time. Changing its surveyId and then calling
     * notifyDataSetChanged redraws the footer without new paging data. The footers come out in
     * order: survey first, then ticket.
     */
    override fun updateFlow(flow: Flow<PagingData<Any>>): Flow<PagingData<Any>> {
        return flow
            .map {pagingData ->
                pagingData.insertFooterItem(item = surveyState)
            }
            .map {pagingData ->
                pagingData.insertFooterItem(item =  TicketItem())
            }
    }


    private fun observeCheckInTasks() {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed. A null
        // task list counts as empty.
        CheckInManager.getInstance().tasksLiveData.observe(viewLifecycleOwner) { tasks ->
            var surveyTask: CheckInTask? = null
            for (task in tasks ?: emptyList()) {
                LogUtil2.debug(TAG, "check task in check in list")
                // Only the first KeyedCheckInTask counts. For example, [plain, keyed "s1", keyed
                // "s2"] sets surveyId to "s1".
                if (task is KeyedCheckInTask) {
                    surveyTask = task
                    surveyState.surveyId = surveyTask.key
                    LogUtil2.debug(TAG, "found survey task id ")
                    break
                }
            }
            // With no keyed task left, a previously set id is cleared to empty, so the footer
            // stops showing an old survey.
            if (surveyTask == null) {
                if (!TextUtils.isEmpty(surveyState.surveyId)) {
                    surveyState.surveyId = ""
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // createAdapter reads this lateinit field. Assigning it before super.onCreateView covers
        // any call made from there.
        mAdapter = UnacceptedTaskAdapter(requireContext())
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        observeCheckInTasks()
        return view
    }


    override fun onAdvertiserShow(advertiser: MetaAdvertiser, pos: Int, view: View) {
        super.onAdvertiserShow(advertiser, pos, view)
        if (shownAdvertiser == null){
            shownAdvertiser = advertiser
            if (DailyTaskCache.INSTANCE.isOfferWallGuideShown(AppContextHolder.getAppContext()).not()) {
                EventReporter.reportGuideOfferShow2(AppContextHolder.getAppContext())
                // The guide only appears 700 ms after the advertiser is shown, and only while the
                // flag is still false.
                view.postDelayed({
                    startGuidedAdvertiser(view, advertiser)
                }, 700)
            }
        }
    }

    override fun onKeepPlayingMoreClick() {
        // Opens MineKeepPlayingActivity with the fragment's context.
        MineKeepPlayingActivity.start(requireContext())
    }

    companion object {

        const val  MAX_VISIBLE_ITEMS = 8


        private fun startGuidedAdvertiser(view: View, advertiser: MetaAdvertiser) {
            GuideHelper.showDailyOfferGuide(AppContextHolder.getAppContext(), view) {
                openAdvertiserDetail(view, advertiser)
            }
        }

        private fun openAdvertiserDetail(view: View, advertiser: MetaAdvertiser) {
            // The flag is stored before the detail screen opens, so a later first-shown advertiser
            // will not bring the guide back.
            DailyTaskCache.INSTANCE.setOfferWallGuideShown(AppContextHolder.getAppContext(), true)
            EventReporter.reportGuideOfferClick2(AppContextHolder.getAppContext())
            AdvertiserDetailActivity.start(view.context, advertiser)
        }

    }

}
