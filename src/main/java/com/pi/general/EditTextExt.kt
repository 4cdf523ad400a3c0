package com.pi.general

import android.widget.EditText
import java.io.IOException

/**
 * Get the string inside the EditText
 */
fun EditText.getString(): String {
    return text.toString()
}

/**
 * Check whether the EditText is empty string or
 * only contains whitespace
 */
fun EditText.isNullOrBlank(): Boolean {
    // A null text counts as blank, because the comparison against false is true for null.
    return text?.isBlank() != false
}

/**
 * Clear the EditText
 */
fun EditText.clear() {
    setText("")
}

/**
 * Get a string of only digits from the EditText
 */
@Throws(IOException::class)
fun EditText.getDigitString(): String {
    // Keeps only characters where Character.isDigit is true, e.g. "(555) 12-3" gives "555123".
    val sb = StringBuilder()
    val text = getString()
    for (i in text.indices) {
        val token = text[i]

        if (Character.isDigit(token)) {
            sb.append(token)
        }
    }

    return sb.toString()
}
