/*
 * Describes one ATM and gives the straight-line distance in meters from a given location to it.
 */
package com.dorrerex.dingfree.models

import android.location.Location

data class Atm(
    val id: String,
    val creditUnionId: String,
    val address: Address,
    val location: Location
) {
    fun distance(location: Location) = location.distanceTo(this.location)
}
