/*
 * Reformats a phone field on each change: it keeps only the digits, applies the supplied
 * formatter, writes the result back and moves the cursor by the change in length.
 */
package com.pi.general.textwatchers

import android.widget.EditText
import com.pi.general.adapters.TextWatcherAdapter
import java.lang.ref.WeakReference

class CustomPhoneTextWatcher(
    editText: EditText,
    val formatPhoneNumber: (String) -> String
) : TextWatcherAdapter() {

    private val editText = WeakReference(editText)
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        editText.get()?.apply {
            val selectionStart: Int = this.selectionStart
            val phone = s.toString().filter { it.isDigit() }

            val formattedPhone: String = formatPhoneNumber(phone)
            // E.g. "5551" formatted as "555-1" gives 1.
            val phoneLengthDifference: Int = formattedPhone.length - s.toString().length

            // Detached so that setText does not re-enter this method.
            removeTextChangedListener(this@CustomPhoneTextWatcher)
            this.setText(formattedPhone)


            this.setSelection(selectionStart + phoneLengthDifference)

            addTextChangedListener(this@CustomPhoneTextWatcher)

        }
    }

}
