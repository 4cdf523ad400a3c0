package com.dorrerex.dingfree.models

import com.google.gson.annotations.SerializedName

/**
 * Mirrors the JSON "location" object of a geocoding result.
 */
class GoogleLocation(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lng")
    val longitude: Double
)
