/*
 * Adapts a plain lambda to a LiveData observer whose equality and hash follow the wrapped function
 * instance, so two wrappers around one function are interchangeable as keys.
 */
package com.app.meta.sdk.ui.search

import androidx.lifecycle.Observer

class SearchResultObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is SearchResultObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
