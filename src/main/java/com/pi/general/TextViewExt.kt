/*
 * Shows the TextView with its text, or hides it as gone or invisible when the text is null or
 * blank.
 */
package com.pi.general

import android.widget.TextView

fun TextView.setTextOrHide(text: String?, invisible: Boolean = false) {
    if (text.isNullOrBlank()) {
        if (invisible) invisible() else hide()
    } else {
        show()
        this.text = text
    }
}
