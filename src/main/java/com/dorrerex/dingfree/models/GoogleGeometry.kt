/*
 * Gson model for the geometry object that holds a result's coordinates.
 */
package com.dorrerex.dingfree.models

import com.google.gson.annotations.SerializedName

class GoogleGeometry(
    @SerializedName("location")
    val location: GoogleLocation
)
