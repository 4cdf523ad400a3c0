/*
 * Google Maps helpers: one warms up map loading by creating and tearing down a throwaway MapView
 * on a background thread, the other applies a JSON style from a raw resource to a GoogleMap.
 */
package com.pi.maps;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MapStyleOptions;

public class MapViewUtils {

    public static void fixMapViewLoadDelay(Context context) {
        new Thread(() -> {
            try {
                // The view is taken through onCreate, onPause and onDestroy and then dropped; any
                // exception is swallowed.
                MapView mapview = new MapView(context);
                mapview.onCreate(null);
                mapview.onPause();
                mapview.onDestroy();
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static void setupGoogleMapStyling(Context context, GoogleMap googleMap, int rawStyleFileInt) {
        try {
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, rawStyleFileInt));

            // setMapStyle returns false when the style cannot be parsed; a missing resource
            // instead throws NotFoundException, which is only printed.
            if (!success) {
                Log.e(MapViewUtils.class.getSimpleName(), "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
