/*
 * Formats a field as feet and inches, such as 5'11". beforeTextChanged saves the old text.
 * afterTextChanged detaches the watcher, rebuilds the text from at most three digits (one foot
 * digit, with inches capped at 11), puts the cursor at the end and reattaches the watcher. On a
 * deletion, a removed symbol also takes the digit before it.
 */
package com.pi.general.textwatchers

import android.text.Editable
import android.widget.EditText
import com.pi.general.adapters.TextWatcherAdapter
import java.lang.ref.WeakReference

class ImperialHeightTextWatcher(editText: EditText) : TextWatcherAdapter() {
    private val editTextRef = WeakReference(editText)
    /**
     * Compared by length with the new text to detect a deletion.
     */
    var previousText: String = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        super.beforeTextChanged(s, start, count, after)
        previousText = s.toString()
    }

    override fun afterTextChanged(text: Editable?) {
        super.afterTextChanged(text)
        editTextRef.get()?.removeTextChangedListener(this)
        text?.let {
            val formattedText = getFormattedText(it, previousText)
            editTextRef.get()?.setText(formattedText)
            editTextRef.get()?.setSelection(formattedText.length)
        }
        editTextRef.get()?.addTextChangedListener(this)
    }

    internal fun getFormattedText(text: CharSequence, previousText: String): String {
        var filteredText = if (previousText.length > text.length) {
            getTextAfterSymbolDeletion(text, previousText)
        } else {
            text
        }.replace("\\D".toRegex(), "")

        if (filteredText.length > 3) {
            filteredText = filteredText.substring(0, 3)
        }
        // Three digits mean two inch digits; e.g. "514" gives 14, which is reset to "511".
        if (filteredText.length == 3) {
            val inch = filteredText.substring(1).toInt()
            if (inch >= 12) {
                filteredText = filteredText.replaceRange(1, filteredText.length, "11")
            }
        }
        return if (filteredText.isNotEmpty()) {
            getTextWithFootAndInchesSymbols(filteredText)
        } else {
            ""
        }
    }

    private fun getTextAfterSymbolDeletion(text: CharSequence, previousText: CharSequence): CharSequence {
        var filteredText = text
        val selectionStart = editTextRef.get()?.selectionStart ?: 0
        val selectionEnd = editTextRef.get()?.selectionEnd ?: 0
        if (selectionStart > 0 && selectionEnd == selectionStart) {
            // E.g. backspacing the " of 5'11" leaves 5'11 with the cursor at 4; previousText[4] is
            // the symbol, so index 3 is removed, giving 5'1".
            if (!previousText[selectionStart].isDigit()) {
                filteredText = StringBuilder(filteredText).deleteCharAt(selectionStart - 1).toString()
            }
        }
        return filteredText
    }

    private fun getTextWithFootAndInchesSymbols(filteredText: CharSequence): String {
        return StringBuilder(filteredText).apply {
            // The inch mark is added only once an inch digit exists: "5" gives 5', and "51" gives
            // 5'1".
            insert(1, "'")
            if (filteredText.length >= 2) append("\"")
        }.toString()
    }
}
