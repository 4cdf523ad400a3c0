/*
 * Clears the error shown on an EditText after any edit, and holds the view only through a weak
 * reference.
 */
package com.pi.general.textwatchers

import android.text.Editable
import android.widget.EditText
import com.pi.general.adapters.TextWatcherAdapter
import java.lang.ref.WeakReference

class ClearErrorTextWatcher(
    editText: EditText
) : TextWatcherAdapter() {

    private val editText = WeakReference(editText)

    override fun afterTextChanged(s: Editable) {
        editText.get()?.apply {
            // Writes only when an error is actually set.
            if (error != null) {
                error = null
            }
        }
    }
}
