/*
 * Wraps RxLocation to return location lookups as RxJava Maybes: a cached last fix, a single fresh
 * fix from a location request, or both chained so the cached fix wins, plus reverse geocoding of a
 * LatLng. Each call builds a new RxLocation from the given Context.
 */
package com.pi.maps;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.Maybe;

public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on; no other provider is checked.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static Maybe<Location> getLastLocationMaybe(Context context) {
        RxLocation rxLocation = new RxLocation(context);
        return rxLocation.location().lastLocation();
    }

    public static Maybe<Location> getCurrentLocationMaybe(Context context, LocationRequest locationRequest) {
        RxLocation rxLocation = new RxLocation(context);
        // firstElement takes the first update and disposes the update stream, so at most one
        // Location is emitted.
        return rxLocation.location().updates(locationRequest).firstElement();
    }

    public static Maybe<Location> getCurrentLocationMaybe(Context context) {
        return getCurrentLocationMaybe(context, new LocationRequest()
                .setInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1));
    }

    public static Maybe<Location> getLocationMaybe(Context context) {
        // concat subscribes to the fresh-location request only if the last-known Maybe completes
        // empty, so a cached fix avoids starting updates.
        return Maybe.concat(getLastLocationMaybe(context), getCurrentLocationMaybe(context)).firstElement();
    }

    public static Maybe<Location> getLocationMaybe(Context context, LocationRequest locationRequest) {
        return Maybe.concat(getLastLocationMaybe(context), getCurrentLocationMaybe(context, locationRequest)).firstElement();
    }

    public static Maybe<Address> reverseGeocodeAddressFrom(Context context, LatLng location) {
        RxLocation rxLocation = new RxLocation(context);
        return rxLocation.geocoding().fromLocation(location.latitude, location.longitude);
    }

}
