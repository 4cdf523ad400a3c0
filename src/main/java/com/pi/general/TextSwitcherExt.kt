/*
 * Reads and updates the text of a TextSwitcher's current child, which each function casts to
 * TextView.
 */
package com.pi.general

import android.widget.TextSwitcher
import android.widget.TextView

fun TextSwitcher.isNullOrBlank() =
    this.currentView.let {
        val textView = (it as TextView)
        textView.text == null || textView.text.isBlank()
    }

fun TextSwitcher.getText(): CharSequence {
    return (this.currentView as TextView).text
}

fun TextSwitcher.switchText(newText: String, shouldAnimate: Boolean = true) {
    // Animates only for changed text; the same text, or shouldAnimate set to false, uses
    // setCurrentText.
    if (this.getText() != newText && shouldAnimate) {
        this.setText(newText)
    } else {
        this.setCurrentText(newText)
    }
}
