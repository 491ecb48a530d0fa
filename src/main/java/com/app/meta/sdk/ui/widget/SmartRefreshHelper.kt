package com.app.meta.sdk.ui.widget

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.paging.LoadState
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Drives a page's refresh: the loading animation (shown for at least [minLoadingMillis]), the
 * pull-down [refreshLayout], the [contentView] and the [emptyView] shown when nothing loaded.
 */
class SmartRefreshHelper(
    private val refreshLayout: RefreshLayout?,
    private val contentView: View?,
    private val emptyView: View,
    private val loadingView: LottieAnimationView,
    private val minLoadingMillis: Long
) {

    constructor(
        refreshLayout: RefreshLayout?,
        emptyView: View,
        loadingView: LottieAnimationView,
        minLoadingMillis: Long
    ) : this(refreshLayout, null, emptyView, loadingView, minLoadingMillis)

    private val handler = Handler(Looper.getMainLooper())
    private var refreshStartTime = 0L
    private var refreshing = false

    /** Shows the loading animation, unless the user pulled the list down */
    fun startRefresh() {
        if (refreshing) {
            return
        }
        refreshing = true
        refreshStartTime = SystemClock.elapsedRealtime()
        emptyView.visibility = View.GONE
        if (refreshLayout?.isRefreshing != true) {
            loadingView.visibility = View.VISIBLE
            loadingView.playAnimation()
        }
    }

    /** Ends the refresh, then shows the content or the empty view and runs [onFinished] */
    fun finishRefresh(isEmpty: Boolean, onFinished: () -> Unit) {
        val elapsed = SystemClock.elapsedRealtime() - refreshStartTime
        val delay = if (refreshing && loadingView.visibility == View.VISIBLE) {
            (minLoadingMillis - elapsed).coerceAtLeast(0)
        } else {
            0
        }
        handler.postDelayed({
            refreshing = false
            loadingView.cancelAnimation()
            loadingView.visibility = View.GONE
            refreshLayout?.finishRefresh()
            emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            contentView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
            onFinished()
        }, delay)
    }

    /** [finishRefresh] for a paging load state; a load still running changes nothing */
    fun finishPagingRefresh(loadState: LoadState, isEmpty: Boolean, onFinished: () -> Unit) {
        if (loadState is LoadState.Loading) {
            return
        }
        finishRefresh(isEmpty, onFinished)
    }
}
