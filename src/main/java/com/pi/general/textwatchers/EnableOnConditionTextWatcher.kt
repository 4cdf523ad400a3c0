package com.pi.general.textwatchers

import android.text.Editable
import android.view.View
import com.pi.general.adapters.TextWatcherAdapter
import java.lang.ref.WeakReference

/**
 *  Note: the target views are held through weak references
 *
 *  Note: Sets the enabled state of all the targetViews to the result of [predicate]
 * */
class EnableOnConditionTextWatcher(
    vararg targetViews : View,
    private val predicate : () -> Boolean
) : TextWatcherAdapter() {

    /**
     * Weak references keep the watcher from holding the target views alive; views already
     * collected are skipped.
     */
    private val targetViews = targetViews.map { WeakReference(it) }

    override fun afterTextChanged(s: Editable?) {
        // Evaluated once per change and applied to every surviving view, so they always share one
        // enabled state.
        val isEnabled = predicate()
        targetViews.forEach { view ->
            view.get()?.apply {
                this.isEnabled = isEnabled
            }
        }
    }
}
