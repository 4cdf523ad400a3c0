/*
 * Adds View helpers for reading and setting visibility, fading views in or out, rendering a view
 * to a bitmap, and attaching click listeners with haptic feedback or debouncing. The fade helpers
 * share one default duration and set the final visibility only when the animation ends.
 */
package com.pi.general

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

const val ANIMATION_DURATION: Long = 300

val View.isVisible
    get() = (this.visibility == View.VISIBLE)

val View.isGone
    get() = (this.visibility == View.GONE)

val View.isInvisible
    get() = (this.visibility == View.INVISIBLE)

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}


/**
 * True maps to VISIBLE and false to GONE; toggleInvisibility below uses INVISIBLE instead, so the
 * view keeps its layout space.
 */
fun View.toggleVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.toggleInvisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

@JvmOverloads
fun View.animateVisible(animationDurationMsec: Long = ANIMATION_DURATION) {
    // The view must be VISIBLE for the alpha change to be seen, so each fade forces it first.
    if (this.visibility != View.VISIBLE)
        this.visibility = View.VISIBLE
    ViewCompat.animate(this).withLayer().alpha(1f).setDuration(animationDurationMsec)
        .setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View) {
                super.onAnimationEnd(view)
            }
        })
}

@JvmOverloads
fun View.animateInvisible(animationDurationMsec: Long = ANIMATION_DURATION) {
    if (this.visibility != View.VISIBLE)
        this.visibility = View.VISIBLE
    ViewCompat.animate(this).withLayer().alpha(0f).setDuration(animationDurationMsec)
        .setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View) {
                super.onAnimationEnd(view)
                // Set after the fade finishes so the view stays drawn while alpha drops to 0; the
                // alpha stays 0 afterwards.
                this@animateInvisible.visibility = View.INVISIBLE
            }
        })
}

@JvmOverloads
fun View.animateGone(animationDurationMsec: Long = ANIMATION_DURATION) {
    if (this.visibility != View.VISIBLE)
        this.visibility = View.VISIBLE
    ViewCompat.animate(this).withLayer().alpha(0f).setDuration(animationDurationMsec)
        .setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View) {
                super.onAnimationEnd(view)
                this@animateGone.visibility = View.GONE
            }
        })
}

fun View.getBitmapFromView(): Bitmap {
    // A view with zero width or height makes createBitmap throw, so the view must be laid out
    // first.
    val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    // Lays the view out again at its current bounds, then draws it onto the canvas backed by the
    // new bitmap.
    layout(left, top, right, bottom)
    draw(canvas)
    return returnedBitmap
}

//setOnHapticClickListener adds haptic feedback when clicking to the view
fun View.setOnHapticClickListener(
    hapticEffect: Int = HapticFeedbackConstants.VIRTUAL_KEY,
    onClickAction: (v: View) -> Unit
) {
    this.setOnClickListener { v: View ->
        v.isHapticFeedbackEnabled = true
        v.performHapticFeedback(hapticEffect)
        onClickAction(v)
    }
}

//setOnDebouncedClickListener ignores multiple click events
fun View.setOnDebouncedClickListener(
    minimumIntervalMsec: Long = DebouncedOnClickListener.DEFAULT_DEBOUNCE_TIME,
    onClickAction: (v: View) -> Unit
) {
    // Replaces any click listener already set on the view.
    this.setOnClickListener(object : DebouncedOnClickListener(minimumIntervalMsec) {
        override fun onDebouncedClick(v: View) {
            onClickAction(v)
        }
    })
}
