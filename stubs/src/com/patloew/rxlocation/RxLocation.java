/*
 * Stand-in for RxLocation, which asks the fused location provider of Google Play services that
 * these machines lack. It does the same work through Android's LocationManager and Geocoder, which
 * the host provides and a run can feed.
 */
package com.patloew.rxlocation;

import android.content.Context;

public class RxLocation {
    private final FusedLocation location;
    private final Geocoding geocoding;

    /**
     * Offers only location() and geocoding(). The real class also has activity() and settings().
     */
    public RxLocation(Context context) {
        Context appContext = context.getApplicationContext();
        location = new FusedLocation(appContext);
        geocoding = new Geocoding(appContext);
    }

    public FusedLocation location() {
        return location;
    }

    public Geocoding geocoding() {
        return geocoding;
    }
}
