/*
 * Stand-in for RxLocation, which asks the fused location provider of Google Play services that
 * these machines lack. It does the same work through Android's LocationManager and Geocoder, which
 * the host provides and a run can feed.
 */
package com.patloew.rxlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Maybe;
import io.reactivex.Observable;

@SuppressLint("MissingPermission")
public class FusedLocation {
    /**
     * Only these two providers are asked; the fused and passive sources never are.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;

    FusedLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Emits every fix of the enabled providers until disposed, or until the request's number of
     * updates has been reached.
     */
    public Observable<Location> updates(LocationRequest request) {
        Observable<Location> updates = Observable.create(emitter -> {
            LocationListener listener = emitter::onNext;
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Only the interval is taken from the request. Its priority and fastest
                    // interval are ignored, unlike the fused provider.
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
                }
            }
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
        });
        return request.getNumUpdates() == Integer.MAX_VALUE ? updates : updates.take(request.getNumUpdates());
    }

    /**
     * The newest last known fix of the enabled providers; empty when there is none.
     */
    public Maybe<Location> lastLocation() {
        return Maybe.fromCallable(() -> {
            Location newest = null;
            for (String provider : PROVIDERS) {
                Location location = locationManager.isProviderEnabled(provider) ? locationManager.getLastKnownLocation(provider) : null;
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        });
    }
}
