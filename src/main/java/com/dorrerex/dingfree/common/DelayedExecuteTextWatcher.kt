/*
 * Debounces text edits: each change cancels the pending action and posts a new one, so the action
 * runs once, delay milliseconds after the last edit.
 */
package com.dorrerex.dingfree.common

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

class DelayedExecuteTextWatcher(
    private val delay: Long,
    private val action: () -> Unit
) : TextWatcher {

    /**
     * This handler binds to the constructing thread's Looper, so that thread must have one.
     */
    private val handler = Handler()
    private var runnable: Runnable? = null

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

    override fun afterTextChanged(s: Editable) {
        runnable?.let(handler::removeCallbacks)
        runnable = Runnable { action() }
        handler.postDelayed(runnable!!, delay)
    }
}
