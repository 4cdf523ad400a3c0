/*
 * An EditText that focuses itself and asks for the soft keyboard, and tells an optional listener
 * when the back key arrives before the input method handles it. The Activity passed in is used
 * only to look up the InputMethodManager. Back presses before a listener is set go unreported.
 */
package com.pi.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

class KeyboardAlwaysVisibleEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    private var keyboardListener: KeyboardListener? = null

    fun setKeyboardListener(keyboardListener: KeyboardListener) {
        this.keyboardListener = keyboardListener
    }

    fun openKeyboard(activity: Activity) {
        requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    // The back key closes the keyboard before reaching the view, so report it here
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK
        ) {
            keyboardListener?.apply { onKeyboardDismissed() }
            // Returning false lets the back key go on to the input method, so the keyboard still
            // closes.
            false
        } else {
            false
        }
    }

    interface KeyboardListener {
        fun onKeyboardDismissed()
    }
}
