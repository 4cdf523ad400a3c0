/*
 * Stand-in for Google Maps, whose renderer lives in Google Play services that these machines lack.
 * No tiles are drawn: markers are plain clickable views and the camera only keeps its target.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
