/*
 * Text watcher for the search box. On every edit it returns the screen from results to the history
 * and trending panels and toggles the clear button. It asks the view model for associated words
 * only when the query has three or more characters and the edit came from the user.
 */
package com.app.meta.sdk.ui.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.app.meta.sdk.databinding.MetaSdkActivitySearchBinding

class SearchTextWatcher(private val binding: MetaSdkActivitySearchBinding, private val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        if (binding.searchResultEmptyLl.visibility == View.VISIBLE) {
            binding.searchResultEmptyLl.visibility = View.GONE
        }
        if (binding.smartRefreshLayout.visibility == View.VISIBLE) {
            binding.smartRefreshLayout.visibility = View.GONE
        }
        // searchHistory must be set before any text change. A panel is shown only when it has at
        // least one entry, and null trending words count as none.
        val cnt = activity.searchHistory!!.getHistory(activity, false).size
        if (cnt <= 0) {
            binding.searchHistoryArea.root.visibility = View.GONE
        } else {
            binding.searchHistoryArea.root.visibility = View.VISIBLE
        }
        val tCnt = activity.trendingWords?.size ?: 0
        if (tCnt <= 0) {
            binding.searchTrendingArea.root.visibility = View.GONE
        } else {
            binding.searchTrendingArea.root.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(s.toString())) {
            binding.clearInput.visibility = View.GONE
        } else {
            binding.clearInput.visibility = View.VISIBLE
        }

        // 关联词缀为空，或者长度小于3
        if (TextUtils.isEmpty(s.toString()) || s.toString().length < 3) {
            binding.searchAssociatedArea.visibility = View.GONE
            return
        }

        // 判定是否为用户输入
        if (activity.userInput && System.currentTimeMillis() - activity.lastSearchTime > 500) {
            activity.searchViewModel.requestAssociatedWords(activity, s.toString())
            activity.lastSearchTime = System.currentTimeMillis()
        }
    }
}
