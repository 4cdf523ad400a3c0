/*
 * Stand-in for the old Places API of Google Play services, which no registry here serves. The
 * autocomplete picker is a screen of Google Play services, so its intent builder gives a plain
 * intent.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * This holds only two of the real interface's methods.
 */
public interface Place {
    LatLng getLatLng();

    CharSequence getAddress();
}
