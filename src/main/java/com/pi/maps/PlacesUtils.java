/*
 * Opens the Google Places autocomplete screen in overlay mode for a result, so the chosen place
 * reaches the activity's onActivityResult under the given request code; Play Services errors from
 * building the intent go to the caller.
 */
package com.pi.maps;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

public class PlacesUtils {

    public static void openGooglePlaceAutocomplete(AppCompatActivity activity, int autocompletePlacesRequestCode)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        Intent autocompletePlacesIntent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                .build(activity);
        activity.startActivityForResult(autocompletePlacesIntent, autocompletePlacesRequestCode);
    }
}
