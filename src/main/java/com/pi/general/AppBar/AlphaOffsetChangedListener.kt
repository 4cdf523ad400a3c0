/*
 * Fades a view in as an AppBarLayout collapses, once the scroll distance left before full collapse
 * drops to the threshold, and hides it again past that point.
 */
package com.pi.general.AppBar

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.pi.general.hide
import com.pi.general.show

class AlphaOffsetChangedListener(private val view: View, private val threshold: Float) : AppBarLayout.OnOffsetChangedListener {

    private var isShowing = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val realVerticalOffset = (appBarLayout.totalScrollRange + verticalOffset).toFloat()
        if (realVerticalOffset <= threshold) {
            isShowing = true
            // Example: threshold 100 with 25 px left to collapse gives alpha 0.75, and full
            // collapse gives alpha 1.
            view.alpha = 1f - (realVerticalOffset / threshold)
            view.show()
        } else {
            if (isShowing) {
                isShowing = false
                view.alpha = 0f
                view.hide()
            }
        }
    }
}
