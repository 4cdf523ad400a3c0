/*
 * Stand-in for RxLocation, which asks the fused location provider of Google Play services that
 * these machines lack. It does the same work through Android's LocationManager and Geocoder, which
 * the host provides and a run can feed.
 */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

import io.reactivex.Maybe;

public class Geocoding {
    private final Context context;

    Geocoding(Context context) {
        this.context = context;
    }

    /**
     * The first address the Geocoder finds for the coordinates; empty when it finds none.
     */
    public Maybe<Address> fromLocation(double latitude, double longitude) {
        return Maybe.fromCallable(() -> {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        });
    }
}
