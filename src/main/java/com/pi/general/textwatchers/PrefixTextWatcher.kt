package com.pi.general.textwatchers

import android.widget.EditText
import com.pi.general.adapters.TextWatcherAdapter
import java.lang.ref.WeakReference

/**
 * A TextWatcher that enforces that every modification of the text keeps [prefix] prefixed.
 * If prefix is cleared, it is enforced by resetting the EditText.
 * */
class PrefixTextWatcher(editText : EditText, private val prefix : String)
    : TextWatcherAdapter() {

    private val editText = WeakReference(editText)

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val currentText = s.toString()

        // Any edit that breaks the prefix, including clearing the field, resets the text to just
        // the prefix with the cursor at its end; the text after the prefix is lost.
        if (currentText.startsWith(prefix).not()) {
            this.editText.get()?.setText(prefix)
            this.editText.get()?.setSelection(this.editText.get()?.text?.length ?: 0)
        }
    }
}
