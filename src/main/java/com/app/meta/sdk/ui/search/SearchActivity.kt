/*
 * An Android search screen for offer-wall advertisers. It reads an optional StartParam from the
 * intent and shows search-history and trending word chips, a dropdown of associated words, and a
 * paged result list fed by SearchViewModel. Every search, typed or picked from a list, ends in the
 * searchAction click handler, which writes the key, scene and resultEnabled into the view model
 * and then refreshes the result adapter. The history and trending areas are shown or hidden from
 * the visibility of the result views, read through hasSearchResults. Two static hooks let the host
 * app intercept a search or add associated words; the search hook is cleared in onDestroy.
 */
package com.app.meta.sdk.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.meta.sdk.R
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.ScreenUtil
import com.app.meta.sdk.databinding.MetaSdkActivitySearchBinding
import com.app.meta.sdk.richox.withdraw.ui.record.SpaceItemDecoration
import com.app.meta.sdk.ui.base.BaseActivity
import com.app.meta.sdk.ui.base.paging.PagingHelper
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity
import com.app.meta.sdk.ui.dialog.IconDialog
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener
import com.app.meta.sdk.ui.search.associated.AssociatedWordListener
import com.app.meta.sdk.ui.search.associated.SearchAssociatedWord
import com.app.meta.sdk.ui.search.associated.SearchAssociatedWordAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * Receives result clicks and impressions from SearchResultAdapter and reports them to MetaLogger
 * with the current search-box text.
 */
class SearchActivity : BaseActivity(), SearchResultAdapter.SearchResultListener {

    internal lateinit var binding: MetaSdkActivitySearchBinding
    internal lateinit var searchResultAdapter: SearchResultAdapter
    internal lateinit var searchViewModel: SearchViewModel
    /**
     * Created in initHistoryView and set to null in onDestroy; every use with !! relies on running
     * between those two points.
     */
    internal var searchHistory: SearchHistoryManager? = null
    private lateinit var historyAdapter: SearchWordAdapter
    private lateinit var closeHistoryDialog: IconDialog
    private lateinit var trendingAdapter: SearchWordAdapter
    /**
     * Filled from the cache in onCreate, then replaced by the server reply in
     * requestTrendingWords; null or empty keeps the trending area hidden.
     */
    internal var trendingWords: List<SearchWord>? = null

    private lateinit var searchAssociatedAdapter: SearchAssociatedWordAdapter
    internal var lastSearchTime: Long = 0
    /**
     * Stays empty unless a StartParam supplied it; passed to searchViewModel.search in
     * initViewModel.
     */
    private var resultOwId: String = ""
    private var defaultTips: String = ""
    /**
     * Records how the current query was chosen; it is copied into the view model on each search
     * and reset to UserInput in resetSearchUi.
     */
    private var searchScene: SearchScene = SearchScene.UserInput
    /**
     * Set to false whenever a word is filled in from a list, and set back to true in
     * resetSearchUi.
     */
    internal var userInput: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MetaSdkActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // onCreate runs again when the activity is recreated, so this event is sent on each
        // recreation too.
        MetaEventManager.sendEvent(this, "search_enter")

        // The cast to a nullable type turns a missing extra into null, so both fields keep their
        // empty defaults.
        val startParam = intent.getSerializableExtra(EXTRA_START_PARAM) as StartParam?
        if (startParam != null) {
            resultOwId = startParam.resultOwId
            defaultTips = startParam.defaultTips
        }
        // Read before initTrendingView so the cached words can be shown before the network request
        // returns.
        trendingWords = CacheManager.getHotSearchWords(this)
        LogUtil.d(TAG, "Result Offer Wall Id: $resultOwId")

        // Order matters: the adapters built here and in the next two init calls are lateinit, and
        // later code uses them; for example, the requestTrendingWords callback calls
        // trendingAdapter, and resetSearchUi uses both searchResultAdapter and searchViewModel.
        initView()
        initHistoryView()
        initTrendingView()
        requestTrendingWords()
        initAssociatedList()
        initViewModel()

        // Each launch re-runs its block every time the lifecycle reaches STARTED and cancels it
        // when the lifecycle drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, SearchActivityOnCreateClosure2x1(this@SearchActivity))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, SearchActivityOnCreateClosure3x1(this@SearchActivity))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        searchHistory = null
        // Clearing the static hook on destroy means the host must set it again before the next
        // search screen needs it.
        sPreSearchListener = null
    }

    /**
     * Returns the screen to input mode. The result list is shown only if the adapter holds at
     * least one advertiser; when it holds none, the empty message is shown only if a non-empty key
     * was searched.
     */
    internal fun resetSearchUi() {
        userInput = true
        binding.metaSdkEditTextSearch.clearFocus()
        searchScene = SearchScene.UserInput
        ScreenUtil.hideSoftKeyboard(binding.metaSdkEditTextSearch)
        // Finishes a pending load-more so the footer of the refresh layout stops its loading
        // state.
        if (binding.smartRefreshLayout.isLoading) {
            binding.smartRefreshLayout.finishLoadMore()
        }

        // Example: zero advertisers with key "abc" hides the list and shows the empty message;
        // zero advertisers with an empty key hides both, so hasSearchResults turns false and
        // history and trending may show again.
        if (PagingHelper.countMetaAdvertisers(searchResultAdapter) == 0) {
            binding.smartRefreshLayout.visibility = View.GONE
            if (TextUtils.isEmpty(searchViewModel.searchKey)) {
                binding.searchResultEmptyLl.visibility = View.GONE
            } else {
                binding.searchResultEmptyLl.visibility = View.VISIBLE
            }
        } else {
            binding.smartRefreshLayout.visibility = View.VISIBLE
            binding.searchResultEmptyLl.visibility = View.GONE
        }

        // History and trending are refreshed after the visibilities above are set, because both
        // read hasSearchResults.
        hideProgress()
        refreshHistory()
        refreshTrendingArea()
        binding.searchAssociatedArea.visibility = View.GONE
    }

    private fun initView() {
        // Touching outside the search box hides the keyboard
        binding.searchRoot.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            val outRect = Rect()
            // The edit text's on-screen bounds are compared with the raw screen coordinates of the
            // touch, so both use the same coordinate space.
            binding.metaSdkEditTextSearch.getGlobalVisibleRect(outRect)
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (!outRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                    ScreenUtil.hideSoftKeyboard(binding.metaSdkEditTextSearch)
                    binding.metaSdkEditTextSearch.clearFocus()
                }
            }
            // Returning false lets the touch go on to the other views.
            false
        }

        binding.backImg.setOnClickListener { view: View ->
            if (binding.searchAssociatedArea.visibility == View.VISIBLE) {
                binding.searchAssociatedArea.visibility = View.GONE
            } else {
                finish()
            }
        }
        binding.clearInput.setOnClickListener {
            binding.metaSdkEditTextSearch.setText("")
            refreshHistory()

            binding.searchResultEmptyLl.visibility = View.GONE
            binding.smartRefreshLayout.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(defaultTips)) {
            binding.metaSdkEditTextSearch.hint = defaultTips
        }

        binding.metaSdkEditTextSearch.requestFocus()
        ScreenUtil.showSoftKeyboard(binding.metaSdkEditTextSearch)
        // Editor actions and text changes are handled by separate classes that work through the
        // shared binding.
        binding.metaSdkEditTextSearch.setOnEditorActionListener(SubmitActionListener(binding))
        binding.metaSdkEditTextSearch.addTextChangedListener(SearchTextWatcher(binding, this))

        binding.searchAction.setOnClickListener {
            // Only trimmed, non-empty typed text is saved to history; a search that falls back to
            // the hint is not saved.
            var inputContent = binding.metaSdkEditTextSearch.text.toString().trim()
            val defaultTips = binding.metaSdkEditTextSearch.hint.toString()
            if (!TextUtils.isEmpty(inputContent)) {
                searchHistory!!.addHistory(this, inputContent)
                refreshHistory()
            }
            // An empty input falls back to the hint, unless it is the generic one
            if (TextUtils.isEmpty(inputContent)) {
                if (!TextUtils.isEmpty(defaultTips)
                    && defaultTips != getString(R.string.meta_sdk_search_input_hint)
                ) {
                    // Example: an empty box with hint "shoes" searches "shoes" with scene
                    // DefaultTips; with the generic hint the key stays empty and the search still
                    // goes on.
                    searchScene = SearchScene.DefaultTips
                    inputContent = defaultTips
                }
            }

            // The static hook is copied to a local first; if preHandle returns true, the handler
            // stops here, with no progress shown and no change to the view model.
            val preSearchListener = sPreSearchListener
            if (preSearchListener != null) {
                val preSearch = preSearchListener.preHandle(inputContent)
                if (preSearch) {
                    LogUtil.d(TAG, "preSearch by App: $inputContent")
                    return@setOnClickListener
                }
            }
            // The progress bar replaces the search button until hideProgress runs.
            showProgress()
            binding.clearInput.visibility = View.VISIBLE
            binding.recyclerView.smoothScrollToPosition(0)
            binding.searchNestScrollView.smoothScrollTo(0, 0)

            // Key, flag and scene are all set before refresh() reloads the result adapter.
            searchViewModel.searchKey = inputContent
            searchViewModel.resultEnabled = true
            searchViewModel.scene = searchScene
            searchResultAdapter.refresh()
        }

        // Pull-to-refresh is turned off here.
        binding.smartRefreshLayout.setEnableRefresh(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        searchResultAdapter = SearchResultAdapter(this)
        searchResultAdapter.setInnerListener(this)
        // The spacing is 8dp, converted to pixels for this screen.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(1, ScreenUtil.dp2px(this, 8), 0))
        binding.recyclerView.adapter = searchResultAdapter
    }

    private fun initHistoryView() {
        searchHistory = SearchHistoryManager()
        val history = searchHistory!!.getHistory(this, true)
        LogUtil.d(TAG, "History List: $history")

        // Only shows the area here; hiding it again is left to refreshHistory.
        if (history.isNotEmpty()) {
            binding.searchHistoryArea.root.visibility = View.VISIBLE
        }
        binding.searchHistoryArea.deleteHistoryIcon.setOnClickListener {
            showClearHistoryDialog()
        }

        binding.searchHistoryArea.searchHistoryRv.layoutManager = FlexboxLayoutManager(this)
        historyAdapter = SearchWordAdapter(this, SearchScene.History)
        // A tapped history word goes through the same search-button path; setText also fires
        // SearchTextWatcher before callOnClick runs.
        historyAdapter.setListener(object : SearchWordAdapter.SearchWordListener {
            override fun onWordClick(word: String, scene: SearchScene) {
                userInput = false
                searchScene = SearchScene.History
                binding.metaSdkEditTextSearch.setText(word)
                binding.searchAction.callOnClick()
            }
        })

        binding.searchHistoryArea.searchHistoryRv.adapter = historyAdapter
        historyAdapter.setWords(SearchHistoryManager.toSearchWords(history))
    }

    private fun initTrendingView() {
        if (!trendingWords.isNullOrEmpty()) {
            binding.searchTrendingArea.root.visibility = View.VISIBLE
        }

        binding.searchTrendingArea.searchTrendingRv.layoutManager = FlexboxLayoutManager(this)
        trendingAdapter = SearchWordAdapter(this, SearchScene.HotWords)
        // Works the same way as the history chips, but tags the search with scene HotWords.
        trendingAdapter.setListener(object : SearchWordAdapter.SearchWordListener {
            override fun onWordClick(word: String, scene: SearchScene) {
                userInput = false
                searchScene = SearchScene.HotWords
                binding.metaSdkEditTextSearch.setText(word)
                binding.searchAction.callOnClick()
            }
        })
        binding.searchTrendingArea.searchTrendingRv.adapter = trendingAdapter
        trendingAdapter.setWords(trendingWords)
    }

    // The cached trending words show at once; the server's replace them when they come
    private fun requestTrendingWords() {
        MetaOfferWallManager.requestSearchWords(this, object : MetaOfferWallManager.RequestSearchWordsListener {
            override fun onSuccess(searchWords: SearchWords?) {
                // A null reply clears the words; refreshTrendingArea then hides the area when no
                // results are showing. A failure leaves the cached words in place.
                trendingWords = searchWords?.hotWords
                trendingAdapter.setWords(trendingWords)
                refreshTrendingArea()
            }

            override fun onFail(code: Int, message: String) {
                LogUtil.d(TAG, "requestSearchWords fail, code: $code, message: $message")
            }
        })
    }

    private fun initAssociatedList() {
        binding.searchAssociatedRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        searchAssociatedAdapter = SearchAssociatedWordAdapter(this)
        searchAssociatedAdapter.setListener(object : AssociatedWordListener {
            override fun onWordSelected(word: SearchAssociatedWord) {
                userInput = false
                searchScene = SearchScene.Associated
                binding.metaSdkEditTextSearch.setText(word.word)
                binding.searchAction.callOnClick()
            }
        })

        binding.searchAssociatedRv.adapter = searchAssociatedAdapter
    }
    private fun initViewModel() {
        // ViewModelProvider scoped to this activity returns the same view model after recreation,
        // but search is still called on every onCreate.
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        searchViewModel.search(this, resultOwId)

        searchViewModel.associatedWordsLiveData.observe(
            this,
            SearchResultObserver { words ->
                @Suppress("UNCHECKED_CAST") val value = words as MutableList<SearchAssociatedWord>
                if (sPreAssociatedListener != null) {
                    val customOnes = sPreAssociatedListener!!
                        .addCustomAssociatedWords(binding.metaSdkEditTextSearch.text.toString())
                    if (!customOnes.isNullOrEmpty()) {
                        value.addAll(0, customOnes)
                    }
                }
                // An empty list leaves the dropdown as it was; it is not hidden here.
                if (value.isNotEmpty()) {
                    LogUtil.d(TAG, "show searchAssociatedArea: $value")
                    searchAssociatedAdapter.setWords(value)
                    binding.searchAssociatedArea.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Counts either the result list or the empty message as a visible result, so a search that
     * found nothing also hides history and trending.
     */
    fun hasSearchResults(): Boolean {
        return binding.searchResultEmptyLl.visibility == View.VISIBLE
                || binding.smartRefreshLayout.visibility == View.VISIBLE
    }

    fun showClearHistoryDialog() {
        // A new dialog is built on each call; the field keeps the latest one so the listener can
        // dismiss it. Yes clears stored history and refreshes the area, and No only dismisses.
        closeHistoryDialog = IconDialog(this).setIconRes(R.drawable.meta_sdk_new_image_dialog_img1)
            .setTitleText(R.string.meta_sdk_search_clear_history_dialog_title)
            .setDesc(R.string.meta_sdk_search_clear_history_dialog_desc)
            .setLeftText(R.string.meta_sdk_comm_no)
            .setRightText(R.string.meta_sdk_comm_yes)
            .setLeftBgRes(R.drawable.meta_sdk_dialog_button_no_focus)
            .setRightBgRes(R.drawable.meta_sdk_dialog_button_no_focus)
            .setLeftTextColor(R.color.meta_sdk_primary_light)
            .setRightTextColor(R.color.meta_sdk_primary_light)
            .setListener(object : SimpleDialogListener() {
                override fun onLeftClick() {
                    closeHistoryDialog.dismiss()
                }

                override fun onRightClick() {
                    closeHistoryDialog.dismiss()
                    searchHistory!!.clearHistory(this@SearchActivity)
                    refreshHistory()
                }
            })
        closeHistoryDialog.show()
    }

    fun refreshHistory() {
        // History is read from storage again each time, and the adapter is updated even when the
        // area ends up hidden.
        var historyWords = searchHistory!!.getHistory(this, true);
        if (!hasSearchResults()) {
            if (historyWords.isNotEmpty()) {
                binding.searchHistoryArea.root.visibility = View.VISIBLE
            } else {
                binding.searchHistoryArea.root.visibility = View.GONE
            }
        } else {
            binding.searchHistoryArea.root.visibility = View.GONE
        }
        historyAdapter.setWords(SearchHistoryManager.toSearchWords(historyWords))
    }

    fun refreshTrendingArea() {
        // Unlike refreshHistory, this uses the in-memory trendingWords and leaves the adapter
        // alone.
        if (!hasSearchResults()) {
            if (!trendingWords.isNullOrEmpty()) {
                binding.searchTrendingArea.root.visibility = View.VISIBLE
            } else {
                binding.searchTrendingArea.root.visibility = View.GONE
            }
        } else {
            binding.searchTrendingArea.root.visibility = View.GONE
        }
    }

    /**
     * Records the click, opens the detail screen, then passes the current query and list position
     * to the logger listener.
     */
    override fun onAdvertiserClick(advertiser: MetaAdvertiser, pos: Int) {
        LogUtil.d(TAG, "onAdvertiserClick: ${advertiser.name}")
        MetaOfferWallTrack.trackClick(this, advertiser)
        AdvertiserDetailActivity.start(this@SearchActivity, advertiser)
        MetaLogger.getListener()
            .onSearchResultClick(
                this,
                binding.metaSdkEditTextSearch.text.toString(),
                advertiser,
                pos
            )
    }

    override fun onAdvertiserShow(advertiser: MetaAdvertiser) {
        MetaLogger.getListener()
            .onSearchResultShow(this, binding.metaSdkEditTextSearch.text.toString(), advertiser)
    }

    private fun showProgress() {
        binding.searchAction.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.searchAction.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Serializable so it can travel as an intent extra; serialVersionUID is fixed at 1.
     */
    class StartParam : Serializable {
        var defaultTips: String = ""
        var resultOwId: String = ""

        override fun toString(): String {
            return "StartParam{" +
                    "mDefaultTips='" + defaultTips + '\'' +
                    ", mResultOwId='" + resultOwId + '\'' +
                    '}'
        }

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        const val EXTRA_START_PARAM = "start_param"

        @JvmStatic
        fun start(context: Context, param: StartParam) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(EXTRA_START_PARAM, param)
            // A context that is not an Activity has no task to start into, so the new task flag is
            // needed.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Global hooks shared by all instances; they must be set before the user searches or types
         * for them to take effect.
         */
        @JvmField
        var sPreSearchListener: PreSearchListener? = null

        @JvmField
        var sPreAssociatedListener: PreAssociatedListener? = null
    }
}
