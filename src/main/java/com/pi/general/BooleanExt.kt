package com.pi.general

/**
 * Runs the block only when the receiver is true.
 */
inline fun Boolean.ifTrue(block: () -> Unit) {
    // Because the function is inline, a return inside the block returns from the enclosing
    // function.
    if (this) block()
}
