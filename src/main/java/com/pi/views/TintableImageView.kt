/*
 * An ImageView that reads a color state list from its tiv_tint attribute and recolors its image
 * with a color filter that follows the current drawable state. Only the constructors that take
 * attributes read the tint. The context-only constructor leaves it null, so no filter is applied.
 */
package com.pi.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class TintableImageView : AppCompatImageView {

    private var tint: ColorStateList? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet, defStyle: Int) {
        // defStyle is passed as the default style attribute, so a theme style can supply the tint.
        context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle, 0).also {
            tint = it.getColorStateList(R.styleable.TintableImageView_tiv_tint)
            // The TypedArray must be recycled once the tint is read.
            it.recycle()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs when the view is attached, which applies a plain tint, and again as pressed, focused
        // or similar states change.
        tint?.let {
            updateTintColor()
        }
    }

    private fun updateTintColor() {
        tint?.let {
            // A state that matches no entry in the list falls back to color 0.
            val color = it.getColorForState(drawableState, 0)
            setColorFilter(color)
        }
    }
}
