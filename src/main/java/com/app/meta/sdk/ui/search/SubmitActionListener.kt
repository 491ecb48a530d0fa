/*
 * Makes the keyboard's search key act like a tap on the search button and consumes that action;
 * any other editor action returns false so default handling continues.
 */
package com.app.meta.sdk.ui.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.meta.sdk.databinding.MetaSdkActivitySearchBinding

class SubmitActionListener(private val binding: MetaSdkActivitySearchBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.searchAction.callOnClick()
            return true
        }
        return false
    }
}
