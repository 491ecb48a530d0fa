/*
 * Persists recent search words in private shared preferences as one JSON string array, oldest
 * first. addHistory reads the list through getHistory, moves a repeated word to the end, evicts
 * the oldest once the cap is hit and writes the whole array back; clearHistory empties the
 * preference file.
 */
package com.app.meta.sdk.ui.search

import android.content.Context
import android.text.TextUtils
import com.app.meta.sdk.core.util.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class SearchHistoryManager {
    /**
     * Missing, empty or unparsable stored data gives an empty list rather than an exception.
     * onlyRecent reverses the stored order without trimming it, so stored [a, b, c] comes back as
     * [c, b, a].
     */
    fun getHistory(context: Context, onlyRecent: Boolean): MutableList<String> {
        var result: ArrayList<String>
        try {
            val clearPojos = context.getSharedPreferences(
                "search_history",
                Context.MODE_PRIVATE
            ).getString("search_history_list", "")
            if (clearPojos != null && clearPojos.isNotEmpty()) {
                val json = Gson().fromJson<ArrayList<String>>(
                    clearPojos,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                result = json
                if (onlyRecent) {
                    result.reverse()
                }
            } else {
                result = ArrayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result = ArrayList()
        }
        return result
    }

    fun clearHistory(context: Context) {
        context.getSharedPreferences(
            "search_history",
            Context.MODE_PRIVATE
        ).edit().clear().apply()
    }

    fun addHistory(context: Context, search: String) {
        // Empty words and words of 50 or more characters are never stored, so the longest kept
        // word has 49 characters.
        if (TextUtils.isEmpty(search) || search.length >= 50) {
            return  //过滤空字符串搜索历史、过滤超长历史、
        }
        LogUtil.d(TAG, "addSearchHistory : $search")
        val preferences =
            context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
        val edit = preferences.edit()
        // Read in stored order so index 0 is the oldest entry and the new word is appended as the
        // newest.
        val historyList = getHistory(context, false)
        val length = historyList.size

        // 如果是已经存在的历史
        for (i in 0 until length) {
            if (historyList[i] == search) {
                LogUtil.d(TAG, "Already has this history word, index: $i")
                historyList.removeAt(i)
                break
            }
        }

        // 如果历史个数超过上限，移除第一个
        if (historyList.size >= MAX_HISTORY_COUNT) {
            historyList.removeAt(0)
            LogUtil.d(TAG, "History array has reach max, remove first")
        }

        historyList.add(search)
        val toJson = Gson().toJson(historyList)
        edit.putString("search_history_list", toJson).apply()
    }

    companion object {
        private const val TAG = "SearchHistoryManager"
        private const val MAX_HISTORY_COUNT = 10

        /**
         * Wraps each string in a SearchWord in the same order; null or empty input gives an empty
         * list.
         */
        fun toSearchWords(strArray: List<String>?): List<SearchWord> {
            val list = mutableListOf<SearchWord>()
            if (strArray.isNullOrEmpty()){
                return list
            }
            for (i in strArray.indices) {
                val searchWord = SearchWord()
                searchWord.word = strArray[i]
                list.add(searchWord)
            }
            return list
        }


    }
}
