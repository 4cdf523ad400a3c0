package com.dorrerex.dingfree.utils

/**
 * MIME types handed to WebView and intents.
 */
enum class MimeType(val value: String) {
    /**
     * Pass value, not name(), where a MIME string is expected: name() gives "TEXT_HTML".
     */
    TEXT_HTML("text/html")
}
