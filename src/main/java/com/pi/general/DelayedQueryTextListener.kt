/*
 * Debounces a SearchView: each text change cancels the pending search and schedules a new one
 * after delay ms, while a submit cancels it, searches at once and then drops focus. Empty or null
 * text reaches onSearch as null.
 */
package com.pi.general

import android.os.Handler
import androidx.appcompat.widget.SearchView

open class DelayedQueryTextListener(val searchView: SearchView, val delay: Long = DEFAULT_TEXT_DELAY, val onSearch: (input: String?) -> Unit) : SearchView.OnQueryTextListener {

    companion object {
        const val DEFAULT_TEXT_DELAY = 0L
    }

    private val handler = Handler()
    private var runnable: Runnable? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        runnable?.let(handler::removeCallbacks)
        runnable = null
        executeSearch(query)
        searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        runnable?.let(handler::removeCallbacks)
        runnable = Runnable {
            executeSearch(newText)
        }
        // A delay of 0 still posts, so the search runs on a later message-loop pass rather than
        // inline.
        handler.postDelayed(runnable!!, delay)
        return true
    }

    private fun executeSearch(input: String?) {
        if (input.isNullOrEmpty()) {
            onSearch(null)
        } else {
            onSearch(input)
        }
    }
}
