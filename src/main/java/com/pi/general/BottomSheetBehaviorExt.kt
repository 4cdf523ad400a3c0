/*
 * Extensions on BottomSheetBehavior that set its state, test it against single state constants,
 * and route state changes to a lambda.
 */
package com.pi.general

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun <T : View> BottomSheetBehavior<T>.expand() {
    this.state = BottomSheetBehavior.STATE_EXPANDED
}

fun <T : View> BottomSheetBehavior<T>.hide() {
    this.state = BottomSheetBehavior.STATE_HIDDEN
}

fun <T : View> BottomSheetBehavior<T>.collapse() {
    this.state = BottomSheetBehavior.STATE_COLLAPSED
}

/**
 * Each check compares against one constant, so a sheet that is dragging or settling reports false
 * for expanded, hidden and collapsed.
 */
fun <T : View> BottomSheetBehavior<T>.isExpanded(): Boolean {
    return this.state == BottomSheetBehavior.STATE_EXPANDED
}

fun <T : View> BottomSheetBehavior<T>.isHidden(): Boolean {
    return this.state == BottomSheetBehavior.STATE_HIDDEN
}

fun <T : View> BottomSheetBehavior<T>.isCollapsed(): Boolean {
    return this.state == BottomSheetBehavior.STATE_COLLAPSED
}

fun <T : View> BottomSheetBehavior<T>.isDragging(): Boolean {
    return this.state == BottomSheetBehavior.STATE_DRAGGING
}

fun <T : View> BottomSheetBehavior<T>.isSettling(): Boolean {
    return this.state == BottomSheetBehavior.STATE_SETTLING
}

/**
 * The lambda's position argument receives the new state constant passed to onStateChanged, not a
 * pixel offset.
 */
inline fun <T : View> BottomSheetBehavior<T>.onStateChanged(
    crossinline onChangedCallback: (sheet: View, position: Int) -> Unit
) {
    this.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onChangedCallback(bottomSheet, newState)
        }

        // Slide offsets are ignored, so only state changes reach the lambda.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
}
