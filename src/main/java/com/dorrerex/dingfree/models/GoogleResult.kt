/*
 * Gson model for one geocoding result, with its formatted address and coordinates.
 */
package com.dorrerex.dingfree.models

import android.location.Location
import com.google.gson.annotations.SerializedName

class GoogleResult(
    @SerializedName("formatted_address")
    val address: String,
    @SerializedName("geometry")
    val geometry: GoogleGeometry
) {
    /**
     * Copies only latitude and longitude into a new Location.
     */
    fun getLocation() = Location("").apply {
        latitude = geometry.location.latitude
        longitude = geometry.location.longitude
    }
}
