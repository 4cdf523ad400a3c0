package com.pi.general

import java.nio.ByteBuffer
import java.nio.ByteOrder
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

/**
 * Returns 4 bytes that represent the entered [Int] value.
 */
fun Int.toByteArray() : ByteArray {
    // Always exactly 4 bytes; 1 encodes as [1, 0, 0, 0] in little-endian order.
    val buffer = ByteBuffer.allocate(4)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    buffer.putInt(this)
    return buffer.array()
}

/**
 * Takes a [ByteArray] and converts it to an [Int] assuming that array is
 * [ByteOrder.LITTLE_ENDIAN] and is 4 bytes long.
 */
fun ByteArray.toInt() : Int {
    // Reads only the first 4 bytes; fewer than 4 throws BufferUnderflowException.
    val buffer = ByteBuffer.wrap(this)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    return buffer.int
}

/**
 * Returns a [String] from a [ByteArray], cut off at the first null character.
 */
fun ByteArray.asString() : String {
    // Decodes with the platform default charset.
    val s = String(this)
    val firstNull = s.indexOf('\u0000')
    if (firstNull > -1) {
        // Drops everything from the first NUL, so C-style padded buffers give their text only.
        return s.substring(0, firstNull)
    }
    return s
}
