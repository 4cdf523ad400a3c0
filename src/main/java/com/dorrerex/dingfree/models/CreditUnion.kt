/*
 * Describes a credit union with its ATMs. It exposes a display name, network-license flags, and
 * the distance to its nearest ATM, which it finds by comparing each ATM's own distance.
 */
package com.dorrerex.dingfree.models

import android.app.Activity
import android.graphics.Bitmap
import android.location.Location
import android.text.Html
import com.dorrerex.dingfree.database.models.LicensedService
import com.dorrerex.dingfree.utils.getLogoBitmap

data class CreditUnion(
    val id: String,
    val name: String,
    val operatingName: String?,
    val licensedServiceAcquirers: List<LicensedService>?,
    val atms: List<Atm>
) {
    /**
     * Prefers operatingName over name, then strips any HTML markup from it.
     */
    val displayName: String
        get() = Html.fromHtml(operatingName ?: name).toString()

    /**
     * A null license list counts as having no license.
     */
    val hasAcculinkLicense: Boolean
        get() = licensedServiceAcquirers?.contains(LicensedService.ACCULINK) ?: false

    val hasTheExchangeLicense: Boolean
        get() = licensedServiceAcquirers?.contains(LicensedService.THE_EXCHANGE) ?: false


    private fun closestAtm(location: Location) = atms.minByOrNull { it.distance(location) }

    /**
     * Null when the credit union has no ATMs, since minByOrNull returns null on an empty list.
     */
    fun distanceToClosestAtm(location: Location) = closestAtm(location)?.distance(location)

    fun getLogoBitmap(activity: Activity): Bitmap? = activity.getLogoBitmap(id)
}
