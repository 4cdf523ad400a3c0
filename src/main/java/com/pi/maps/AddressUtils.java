/*
 * Converts between Places results, Address objects and display text: a Place becomes an Address
 * holding its coordinates and address line, and an Address becomes its first line, else formatted
 * coordinates, else an empty string. The three-argument form falls back to a caller-supplied
 * LatLng when that text comes out empty.
 */
package com.pi.maps;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class AddressUtils {

    public static Address getAddressFrom(Place place) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(place.getLatLng().latitude);
        address.setLongitude(place.getLatLng().longitude);
        address.setAddressLine(0, place.getAddress().toString());

        return address;
    }

    public static String getAddressText(Context context, Address address, LatLng defaultLatLng) {
        String addressText = getAddressText(context, address);
        if (defaultLatLng != null && TextUtils.isEmpty(addressText)) {
            addressText = context.getString(R.string.latlong_format, defaultLatLng.latitude, defaultLatLng.longitude).trim();
        }
        return addressText;
    }

    public static String getAddressText(Context context, Address address) {
        if (address != null && address.getMaxAddressLineIndex() >= 0) {
            return address.getAddressLine(0);
        } else if (address != null && address.hasLatitude() && address.hasLongitude()) {
            return context.getString(R.string.latlong_format, address.getLatitude(), address.getLongitude()).trim();
        } else {
            return "";
        }
    }
}
