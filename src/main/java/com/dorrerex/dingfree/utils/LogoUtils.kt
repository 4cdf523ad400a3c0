package com.dorrerex.dingfree.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import java.io.IOException
import timber.log.Timber

/**
 * [Bitmap] of the corresponding [creditUnionId].
 *
 * @param activity Activity that this is being used in.
 * @param creditUnionId Credit Union ID of the corresponding bitmap to get.
 */
fun getLogoBitmap(activity: Activity, creditUnionId: String): Bitmap? {
    val dm = DisplayMetrics()
    // Metrics are needed to choose the density-specific asset folder.
    activity.windowManager!!.defaultDisplay.getMetrics(dm)
    val path = "${getDpiName(dm.densityDpi)}/$creditUnionId.png"
    return try {
        // use closes the asset stream; decodeStream may still return null for an undecodable file.
        activity.resources.assets.open(path).use { istr -> BitmapFactory.decodeStream(istr) }
    } catch (e: IOException) {
        // A missing logo asset is logged and reported as null instead of thrown.
        Timber.e(e)
        null
    }
}

/**
 * Receiver form of [getLogoBitmap] for use inside an activity.
 */
@JvmName("getLogoBitmapOf")
fun Activity.getLogoBitmap(creditUnionId: String): Bitmap? = getLogoBitmap(this, creditUnionId)

/**
 * Returns the dpi name.
 *
 * @param density Density.
 */
private fun getDpiName(density: Int): String {
    // Thresholds are exclusive, so a device exactly at DENSITY_HIGH gets "list_hdpi"; anything
    // above high falls into "list_xhdpi".
    return if (density > DisplayMetrics.DENSITY_HIGH) "list_xhdpi"
    else if (density > DisplayMetrics.DENSITY_MEDIUM) "list_hdpi"
    else if (density > DisplayMetrics.DENSITY_LOW) "list_mdpi"
    else "list_ldpi"
}
