/*
 * Stand-in for Google Maps, whose renderer lives in Google Play services that these machines lack.
 * No tiles are drawn: markers are plain clickable views and the camera only keeps its target.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * An empty view: its life-cycle calls have no renderer to start or stop.
 */
public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
