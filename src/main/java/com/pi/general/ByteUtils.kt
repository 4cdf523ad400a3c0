package com.pi.general

import kotlin.ReplaceWith

/**
 * Java-facing wrappers that forward to the extension functions in ByteUtilsKt.
 */
object ByteUtils {
    @Deprecated(message = "Deprecated in favor of extension function",
        replaceWith = ReplaceWith("Int.toByteArray()"))
    @JvmStatic
    fun toByteArray(value: Int): ByteArray {
        return value.toByteArray()
    }

    @Deprecated(message = "Deprecated in favor of extension function",
        replaceWith = ReplaceWith("ByteArray.toInt()"))
    @JvmStatic
    fun toInt(bytes: ByteArray): Int {
        return bytes.toInt()
    }

    @Deprecated(message = "Deprecated in favor of extension function",
        replaceWith = ReplaceWith("ByteArray.asString()"))
    @JvmStatic
    fun toString(bytes: ByteArray): String {
        return bytes.asString()
    }
}
