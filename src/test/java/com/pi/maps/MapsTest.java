/*
 * Checks the map and location helpers under Robolectric: location state driven through the shadow
 * LocationManager, fallbacks when building address text, starting the place autocomplete, styling
 * a real SupportMapFragment's map, and placing points of interest in a FrameLayout. Location
 * behaviour depends only on the shadow's state: permissions granted, a simulated fix, and
 * providers turned off.
 */
package com.pi.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.pi.general.pointsofinterest.InterestPoint;
import com.pi.general.pointsofinterest.PointsOfInterestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is used to simulate fixes and to switch providers on and off.
     */
    private final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    @Test
    public void locationUtilsGiveTheLastOrTheNextFixAndItsAddress() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(LocationUtils.isLocationEnabled(context));
        // No fix is known yet, so the last-location Maybe completes empty.
        assertTrue(LocationUtils.getLastLocationMaybe(context).isEmpty().blockingGet());

        // getLocationMaybe waits for the next update; the simulated fix is delivered once the main
        // looper idles, and then the Maybe emits and completes.
        TestObserver<Location> current = LocationUtils.getLocationMaybe(context).test();
        current.assertNoValues();
        Location fix = location(49.8951, -97.1384);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        current.assertValue(value -> value.getLatitude() == 49.8951).assertComplete();
        // With a fix now known, a blocking second call still yields it without another simulated
        // update.
        assertEquals(-97.1384, LocationUtils.getLocationMaybe(context).blockingGet().getLongitude(), 0);

        // The host's geocoder knows no address here, so the lookup completes empty.
        assertTrue(LocationUtils.reverseGeocodeAddressFrom(context, new LatLng(49.8951, -97.1384)).isEmpty().blockingGet());

        // Location counts as disabled only when both GPS and network are off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(LocationUtils.isLocationEnabled(context));
    }

    @Test
    public void addressUtilsFallBackFromTheAddressLineToTheCoordinates() {
        // The stub supplies only coordinates and an address line.
        Place place = new Place() {
            public LatLng getLatLng() { return new LatLng(49.5, -97.25); }
            public CharSequence getAddress() { return "The Forks, Winnipeg"; }
        };
        // The place's address text and coordinates are copied into the Address.
        Address fromPlace = AddressUtils.getAddressFrom(place);
        assertEquals("The Forks, Winnipeg", AddressUtils.getAddressText(context, fromPlace));
        assertEquals(49.5, fromPlace.getLatitude(), 0);

        Address coordinatesOnly = new Address(Locale.CANADA);
        coordinatesOnly.setLatitude(49.5);
        coordinatesOnly.setLongitude(-97.25);
        // Without an address line, the text falls back to the coordinates with six decimals.
        assertEquals("49.500000, -97.250000", AddressUtils.getAddressText(context, coordinatesOnly));
        // A null address gives an empty string; with a fallback LatLng, its coordinates are used.
        assertEquals("", AddressUtils.getAddressText(context, null));
        assertEquals("1.000000, 2.000000", AddressUtils.getAddressText(context, null, new LatLng(1, 2)));
    }

    @Test
    public void placesUtilsStartTheAutocompleteForItsRequestCode() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        PlacesUtils.openGooglePlaceAutocomplete(activity, 77);

        // The given request code is passed through to startActivityForResult.
        assertEquals(77, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void mapViewUtilsStyleTheMapAndWarmUpWithoutFailing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SupportMapFragment fragment = new SupportMapFragment();
        // commitNow attaches the fragment synchronously so the map callback can be reached in this
        // test.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(googleMap -> map[0] = googleMap);

        // The ding is no style, so the map refuses it; a missing resource is caught.
        MapViewUtils.setupGoogleMapStyling(activity, map[0], com.dorrerex.dingfree.R.raw.ding);
        MapViewUtils.setupGoogleMapStyling(activity, map[0], 0);
        // The test passes if these calls return without throwing.
        MapViewUtils.fixMapViewLoadDelay(activity);
        assertTrue(map[0] != null);
    }

    @Test
    public void pointsOfInterestAreCentredOnTheirScaledCoordinates() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        int[] clicks = {0};

        PointsOfInterestUtils.addInterestPoints(activity, parent, 2f, Arrays.asList(
                new InterestPoint(100, 50, 40, 60, null),
                new InterestPoint(10, 10, 20, 48, view -> clicks[0]++)));

        View plain = parent.getChildAt(0);
        // Coordinates are scaled by 2 and the 40-wide view is centred there: 100*2-20 = 180 and
        // 50*2-20 = 80.
        assertEquals(180f, plain.getX(), 0f);
        assertEquals(80f, plain.getY(), 0f);
        // Only the clickable point gets a hit area, so child 1 belongs to the second point.
        LinearLayout hitArea = (LinearLayout) parent.getChildAt(1);
        assertEquals(48, hitArea.getLayoutParams().width);
        // The hit area, 48 wide, is centred on x 20.
        assertEquals(-4f, hitArea.getX(), 0f);
        // The icon mirrors the hit area's pressed state through duplicated parent state.
        assertTrue(hitArea.getChildAt(0).isDuplicateParentStateEnabled());
        hitArea.performClick();
        assertEquals(1, clicks[0]);
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is timestamped with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
