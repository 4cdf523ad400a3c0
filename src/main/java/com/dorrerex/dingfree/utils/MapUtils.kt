package com.dorrerex.dingfree.utils

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Moves the [map] camera to the [latitude] and [longitude] location on the map.
 *
 * @param map [GoogleMap] that the camera should move to the location.
 * @param latitude Latitude of the location the camera should move to on the map.
 * @param longitude Longitude of the location the camera should move to on the map.
 */
fun moveCamera(map: GoogleMap, latitude: Double, longitude: Double, zoom: Float) {
    // Moves instantly with no animation; zoom is applied together with the position.
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
}

/**
 * Receiver form of [moveCamera].
 */
@JvmName("moveCameraOf")
fun GoogleMap.moveCamera(latitude: Double, longitude: Double, zoom: Float) =
    moveCamera(this, latitude, longitude, zoom)
