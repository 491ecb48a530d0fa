/*
 * Shows search suggestions. On view creation it logs an enter event, reads the genre and suggest
 * offer wall ids from the SDK init config, observes the view model's suggest LiveData, then wires
 * the views and starts the first request. Each refresh starts SmartRefreshHelper and asks
 * SearchViewModel for suggestions. The observer stops the refresh, fills the suggestion view when
 * a genre list exists, and shows an error dialog when the view model reports a nonzero error code.
 * Subclasses may turn on feedback and handle its taps.
 */
package com.app.meta.sdk.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.meta.sdk.LayoutIds
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.common.ErrorTip
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.meta.webservice.AppMetaCode
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.databinding.MetaSdkFragmentSearchBinding
import com.app.meta.sdk.ui.base.BaseFragment
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium
import com.app.meta.sdk.ui.search.genre.SearchGenreAdapter
import com.app.meta.sdk.ui.search.suggest.SearchSuggest
import com.app.meta.sdk.ui.widget.SmartRefreshHelper

open class MetaSearchFragment : BaseFragment() {
    companion object {
        const val TAG = "MetaSearchFragment"
    }

    private lateinit var viewModel: SearchViewModel

    private lateinit var binding: MetaSdkFragmentSearchBinding

    private lateinit var smartRefreshHelper: SmartRefreshHelper

    /**
     * Subclass hook, false by default; the result sets the feedback button in the empty view and
     * the showFeedback flag on the error tip.
     */
    open fun showFeedbackWhenError(): Boolean {
        return false
    }

    /**
     * Called from the empty view's feedback button and the dialog's help-center action; does
     * nothing unless overridden.
     */
    open fun onFeedbackClick() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MetaSdkFragmentSearchBinding.bind(view)
        // Track Search enter
        MetaEventManager.sendEvent(requireContext(), "search_enter");
        loadOfferWallIds()
        LogUtil.d(Companion.TAG, "Genre Offer Wall Id: $genreOfferWallId, Suggest Offer Wall Id: $suggestOfferWallId")
        // Must run before setupViews, because setupViews calls refreshSuggest, which uses the
        // lateinit viewModel assigned inside observeViewModel; the ids are loaded first for the
        // same reason.
        observeViewModel()
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.meta_sdk_fragment_search
    }

    /**
     * Both ids start empty and may become null from the config, so every use falls back to "".
     */
    private var genreOfferWallId: String? = ""

    private var suggestOfferWallId: String? = ""

    private fun loadOfferWallIds() {
        val searchIds = MetaSDK.initConfig
        genreOfferWallId = searchIds.searchGenreOWId
        suggestOfferWallId = searchIds.searchSuggestOWId
    }

    private fun setupViews() {
        binding.searchSuggestView.setListener(object : SearchGenreAdapter.AdvertiserActionListener {
            override fun onAdvertiserShown(advertiser: MetaAdvertiser, genre: String) {
                MetaLogger.getListener().onSearchSuggestAdShow(context, advertiser, genre)
            }

            override fun onAdvertiserClicked(advertiser: MetaAdvertiser, genre: String) {
                // 广告点击埋点
                MetaOfferWallTrack.trackClick(context, advertiser)
                // Opens the detail screen after recording the click and before notifying the
                // logger listener.
                AdvertiserDetailActivity.start(context, advertiser)
                MetaLogger.getListener().onSearchSuggestAdClick(context, advertiser, genre)
            }
        })
        binding.searchSuggestView.setGenreOwId(genreOfferWallId ?: "")
        binding.emptyView.setOnClickListener {
            refreshSuggest()
        }
        binding.emptyView.setFeedbackClickListener {
            onFeedbackClick()
        }
        // Built before refreshSuggest, which calls startRefresh on it; the observer later calls
        // finishRefresh on the same helper.
        smartRefreshHelper = SmartRefreshHelper(null, binding.emptyView, binding.lottieAnimationView, 2200)
        refreshSuggest()
    }

    /**
     * Runs for the first load and again on every tap of the empty view.
     */
    private fun refreshSuggest() {
        smartRefreshHelper.startRefresh()
        viewModel.requestSuggest(requireContext(), suggestOfferWallId ?: "")
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        viewModel.suggestLiveData.observe(viewLifecycleOwner, object : Observer<SearchSuggest?> {
            override fun onChanged(t: SearchSuggest?) {
                // Only a null suggestion or a null genre list counts as empty; a non-null but
                // empty list is still passed to setData.
                val movieListEmpty = t?.genreList == null
                smartRefreshHelper.finishRefresh(movieListEmpty) {
                    if (!movieListEmpty) {
                        binding.searchSuggestView.setData(t)
                        binding.searchSuggestView.visibility = View.VISIBLE
                    }
                    // Read inside the finish callback, so it reflects the view model's state when
                    // the refresh ends; 0 means no error.
                    val errorCode = viewModel.errorCode
                    binding.emptyView.setFeedbackVisible(showFeedbackWhenError())
                    if (errorCode != 0) {
                        // The page and feedback fields are set only when a tip is returned, but
                        // showDialog is called either way.
                        val errorTip = AppMetaCode.getBlockTip(context, errorCode)
                        if (errorTip != null) {
                            errorTip.page = "Search"
                            errorTip.showFeedback = showFeedbackWhenError()
                        }
                        // Close and right actions do nothing here; only help center forwards to
                        // onFeedbackClick.
                        ErrorTip.showDialog(activity, errorTip, object : CommonErrorDialogMedium.Listener {
                            override fun onClose() {
                            }

                            override fun onRight() {
                            }

                            override fun onHelpCenter() {
                                onFeedbackClick()
                            }
                        })
                    }
                }
            }
        })
    }
}
