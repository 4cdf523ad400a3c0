package com.dorrerex.dingfree.utils

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Determines if the devices location service is on.
 */
fun isLocationAvailable(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    // Either provider alone is enough to count location as available.
    return gpsEnabled || networkEnabled
}

/**
 * Opens the street view of the supplied Latitude-Longitude in Google Maps.
 *
 * @param context Context to launch the intent.
 * @param latitude Latitude of location to view.
 * @param longitude Longitude of location to view.
 */
fun openStreetView(context: Context, latitude: Double, longitude: Double) {
    // Coordinates go into the URI through Double's toString, so very small values may appear in
    // exponent form.
    val streetViewUri = Uri.parse("google.streetview:cbll=$latitude,$longitude&cbp=1,90,,50,1.0&mz=15")
    context.startActivity(Intent(Intent.ACTION_VIEW, streetViewUri))
}

/**
 * Opens the directions from the start Latitude-Longitude to the destination
 * Latitude-Longitude in Google Maps.
 *
 * @param context Context to launch the intent.
 * @param startLatitude Latitude of the starting location.
 * @param startLongitude Longitude of the starting location.
 * @param destinationLatitude Latitude of the destination location.
 * @param destinationLongitude Longitude of the destination location.
 */
fun openDirections(context: Context, startLatitude: Double, startLongitude: Double, destinationLatitude: Double, destinationLongitude: Double) {
    val startAddress = "$startLatitude,$startLongitude"
    val destinationAddress = "$destinationLatitude,$destinationLongitude"
    // Both points are plain "lat,lng" pairs; no address lookup happens here.
    val directionsUri = Uri.parse("http://maps.google.com/maps?saddr=$startAddress&daddr=$destinationAddress")
    context.startActivity(Intent(Intent.ACTION_VIEW, directionsUri))
}

/**
 * Returns a [Double] coordinate rounded up to 4 decimal places.
 *
 * @param coord The original coordinate to convert.
 */
fun getGeneralCoord(coord: Double): Double {
    // CEILING rounds toward positive infinity, so negatives move toward zero: -120.123456789
    // becomes -120.1234 and 70.123456789 becomes 70.1235.
    return BigDecimal.valueOf(coord).setScale(4, RoundingMode.CEILING).toDouble()
}

/**
 * Returns a [Double] coordinate rounded up to 4 decimal places.
 *
 * @param coord The original coordinate to convert.
 */
fun getGeneralCoord(coord: String): Double {
    // Throws NumberFormatException when the string is not a valid number.
    return getGeneralCoord(coord.toDouble())
}

/**
 * Returns a [LatLng] of the location where both latitude [lat] and [lng]
 * are rounded up to 4 decimal places.
 *
 * For example, on the coordinate [70.123456789, -120.123456789], the resultant
 * coordinate would be [70.1235, -120.1234].
 *
 * @param lat Latitude of the location.
 * @param lng Longitude of the location.
 */
fun getGeneralLatLng(lat: Double, lng: Double): LatLng {
    return LatLng(getGeneralCoord(lat), getGeneralCoord(lng))
}

/**
 * String overload; throws NumberFormatException on unparsable input.
 */
fun getGeneralLatLng(lat: String, lng: String): LatLng {
    return getGeneralLatLng(lat.toDouble(), lng.toDouble())
}

/**
 * Receiver form of [getGeneralLatLng] for a latitude held as text.
 */
@JvmName("getGeneralLatLngOf")
fun String.getGeneralLatLng(lng: String): LatLng = getGeneralLatLng(this, lng)

fun getLocation(lat: Double, lng: Double): Location {
    // The provider name is empty because this Location only carries coordinates, e.g. for distance
    // calculations.
    val location = Location("")
    location.latitude = lat
    location.longitude = lng
    return location
}

fun getLocation(lat: String, lng: String): Location {
    // Throws NumberFormatException on unparsable input.
    return getLocation(lat.toDouble(), lng.toDouble())
}

/**
 * Receiver form of [getLocation] for a latitude held as text.
 */
@JvmName("getLocationOf")
fun String.getLocation(lng: String): Location = getLocation(this, lng)
