/*
 * Stand-in for Google Maps, whose renderer lives in Google Play services that these machines lack.
 * No tiles are drawn: markers are plain clickable views and the camera only keeps its target.
 */
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup markerViews;
    private OnMarkerClickListener onMarkerClickListener;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private boolean myLocationEnabled;

    GoogleMap(ViewGroup markerViews) {
        this.markerViews = markerViews;
    }

    /**
     * Adds a view showing the marker's icon; clicking it calls the marker click listener.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getIcon());
        ImageView view = new ImageView(markerViews.getContext());
        if (marker.icon != null) {
            view.setImageBitmap(marker.icon.bitmap);
        }
        view.setTag(marker);
        view.setOnClickListener(v -> {
            if (onMarkerClickListener != null) {
                // The result is ignored here. On false, the real map centres on the marker and
                // opens its info window.
                onMarkerClickListener.onMarkerClick(marker);
            }
        });
        markerViews.addView(view);
        return marker;
    }

    public void clear() {
        markerViews.removeAllViews();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * No permission check is made here. The real call throws SecurityException without one.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * False when the style is not a JSON array, as a style that fails to parse.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            new JSONArray(style.json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
