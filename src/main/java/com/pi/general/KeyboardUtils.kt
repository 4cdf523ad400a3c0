/*
 * Wraps InputMethodManager to toggle or hide the soft keyboard; when the service is unavailable,
 * both calls do nothing.
 */
package com.pi.general

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    @JvmStatic
    fun toggleKeyboard(context: Context) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null && inputMethodManager.isActive) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val currentFocusedView = activity.currentFocus ?: View(activity)
        // With no focused view, a fresh unattached View stands in; its window token is null, so
        // hiding may have no effect.
        inputMethodManager?.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }
}
