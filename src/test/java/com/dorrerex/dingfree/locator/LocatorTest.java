/*
 * Drives the locator screen end to end under Robolectric against a seeded database and a stubbed
 * HTTP server. It checks the ATM and branch lists, search with geocoding, the map markers,
 * permission denial, the loading state and the nearby queries of the repositories. Most tests go
 * through openLocator, which seeds the data and then calls openLocatorOnData. That helper grants
 * the location permission, starts LocatorActivity with a locator type and credit union id, feeds a
 * fix at LAT/LNG and waits for the first results. rows then lays the RecyclerView out and reads
 * each row's text back. Tests that add their own records seed first and call openLocatorOnData
 * directly, so the extra rows exist before the activity queries.
 */
package com.dorrerex.dingfree.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrerex.dingfree.AppTestCase;
import com.dorrerex.dingfree.R;
import com.dorrerex.dingfree.TestServer;
import com.dorrerex.dingfree.database.DingFreeDatabase;
import com.dorrerex.dingfree.database.models.Atm;
import com.dorrerex.dingfree.database.models.AtmCreditUnion;
import com.dorrerex.dingfree.database.models.Branch;
import com.dorrerex.dingfree.database.models.BranchCreditUnion;
import com.dorrerex.dingfree.details.DetailsAtmActivity;
import com.dorrerex.dingfree.details.DetailsBranchActivity;
import com.dorrerex.dingfree.enums.LocatorType;
import com.dorrerex.dingfree.repository.AtmRepository;
import com.dorrerex.dingfree.repository.BranchRepository;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Relies on the inherited seedDatabase, grantLocationPermission, feedLocation, waitFor and
 * inBackground helpers for data, permission, location fixes, polling and background work.
 */
public class LocatorTest extends AppTestCase {

    /**
     * The fix fed to every locator opened through openLocatorOnData; row distances are measured
     * from it and the map camera test expects the camera centred on LAT.
     */
    private static final double LAT = 49.8951;
    private static final double LNG = -97.1384;

    @Test
    public void atmsNearbyAreListedNearestFirstAndOpenTheirDetails() {
        LocatorActivity locator = openLocator(LocatorType.ATM, "10001");

        assertEquals("Find an ATM", locator.getTitle().toString());
        List<String[]> rows = rows(locator);
        // Nine ATMs, of which 1 and 2 share a rounded position.
        assertEquals(8, rows.size());
        // Rows come nearest first, each with the credit union's name, the address and the distance
        // rounded to a tenth of a kilometre.
        assertEquals(Arrays.asList("Prairie Valley", "201 Portage Ave Winnipeg, MB", "0.2 km"), Arrays.asList(rows.get(0)));
        assertEquals("Lakeshore", rows.get(2)[0]);
        assertEquals("100 Main St N Winnipeg, MB", rows.get(2)[1]);

        // Clicking a row starts DetailsAtmActivity with that row's ATM as a parcelable extra; the
        // nearest row is system id 2, the one of the shared-position pair that is kept.
        list(locator).getChildAt(0).performClick();
        Intent details = shadowOf(locator).getNextStartedActivity();
        assertEquals(DetailsAtmActivity.class.getName(), details.getComponent().getClassName());
        AtmCreditUnion atm = details.getParcelableExtra("extra.atm_details");
        assertEquals(2, atm.systemId);
        assertEquals("Prairie Valley", atm.creditUnion.getDisplayName());
    }

    @Test
    public void branchesNearbyAreListedWithTheirCreditUnionOrTheirOwnName() {
        // Seeds before the extra insert so the orphan lands in the same data, then opens with
        // openLocatorOnData, which does not seed again.
        seedDatabase();
        // A branch with no credit union id: its row falls back to its own branch name and an empty
        // address.
        Branch orphan = new Branch();
        orphan.id = 900;
        orphan.branchName = "Shared Services Centre";
        orphan.latitude = "49.8960";
        orphan.longitude = "-97.1390";
        // The insert is awaited with blockingAwait inside inBackground, so it has finished before
        // the activity runs its first query.
        inBackground(() -> {
            BranchRepository.insertIntoDatabase(DingFreeDatabase.database, orphan).blockingAwait();
            return true;
        });
        LocatorActivity locator = openLocatorOnData(LocatorType.BRANCH, "10002");

        assertEquals("Find a Branch", locator.getTitle().toString());
        List<String[]> rows = rows(locator);
        // The orphan is only 0.1 km from the fix, so it comes first and pushes the nearest credit
        // union branch to row 1.
        assertEquals(6, rows.size());
        assertEquals(Arrays.asList("Shared Services Centre", "", "0.1 km"), Arrays.asList(rows.get(0)));
        assertEquals(Arrays.asList("Prairie Valley", "201 Portage Ave Winnipeg, MB", "0.2 km"), Arrays.asList(rows.get(1)));

        // The extra carries the branch joined with its credit union and its opening hours, here a
        // Sunday marked Closed.
        list(locator).getChildAt(1).performClick();
        Intent details = shadowOf(locator).getNextStartedActivity();
        assertEquals(DetailsBranchActivity.class.getName(), details.getComponent().getClassName());
        BranchCreditUnion branch = details.getParcelableExtra("extra.branch_details");
        assertEquals("Prairie Valley Downtown", branch.branchName);
        assertEquals("Prairie Valley", branch.getCreditUnion().getDisplayName());
        assertEquals("Closed", branch.sundayOpen);
    }

    @Test
    public void searchFiltersTheRowsAndPutsGeocodingResultsFirst() {
        // One stubbed geocoding result; the request must carry the typed query and the maps key,
        // as checked after the search.
        TestServer.answers.put("/geocode/json", "{\"results\":[{\"formatted_address\":\"Polo Park, Winnipeg, MB\","
                + "\"geometry\":{\"location\":{\"lat\":49.886,\"lng\":-97.199}}}],\"status\":\"OK\"}");
        LocatorActivity locator = openLocator(LocatorType.ATM, "10001");
        ViewPager pager = locator.findViewById(R.id.vpContent);
        // The locator opens on the first page; a submitted search moves the pager to page 1.
        assertEquals(0, pager.getCurrentItem());

        SearchView search = expandSearch(locator);
        search.setQuery("portage", true);
        // Waits for the filtered list: a one-field geocoding row first, then the three ATMs whose
        // text matches the query.
        waitFor(() -> rows(locator).size() == 4 && rows(locator).get(0).length == 1);

        assertEquals(1, pager.getCurrentItem());
        assertTrue(TestServer.requests.toString(), TestServer.requests.get(0).contains("address=portage&key=local-maps-key"));
        assertEquals("Polo Park, Winnipeg, MB", rows(locator).get(0)[0]);
        assertEquals("201 Portage Ave Winnipeg, MB", rows(locator).get(1)[1]);

        // Choosing the result searches around it: the Polo Park ATM comes first.
        list(locator).getChildAt(0).performClick();
        // Once the chosen place becomes the search location, distances are measured from it, so
        // the ATM at that place shows 0.0 km.
        waitFor(() -> rows(locator).size() == 3 && rows(locator).get(0)[1].startsWith("1485 Portage"));
        assertEquals("0.0 km", rows(locator).get(0)[2]);

        // A credit union's name matches too: Northgate's two ATMs, after the geocoding result.
        search.setQuery("northgate", true);
        waitFor(() -> rows(locator).size() == 3 && rows(locator).get(2)[0].equals("Northgate"));
        assertEquals("2305 McPhillips St Winnipeg, MB", rows(locator).get(1)[1]);

        // Collapsing the search view resets the query subject to an empty string and drops the
        // filter, leaving nine rows around the chosen place.
        locator.getSupportActionBar().collapseActionView();
        waitFor(() -> rows(locator).size() == 9);
        assertEquals("", locator.getOnQueryChanged().getValue());
    }

    @Test
    public void aFailedGeocodingCallShowsTheGenericError() {
        LocatorActivity locator = openLocator(LocatorType.ATM, "10001");

        expandSearch(locator).setQuery("nowhere", true);
        // A failed lookup adds the error dialog under the tag GENERIC_ERROR_DIALOG; waitFor polls
        // until it is attached.
        waitFor(() -> locator.getSupportFragmentManager().findFragmentByTag("GENERIC_ERROR_DIALOG") != null);

        DialogFragment error = (DialogFragment) locator.getSupportFragmentManager().findFragmentByTag("GENERIC_ERROR_DIALOG");
        assertEquals(locator.getString(R.string.error_generic),
                ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        // The failure must also put the loading flag back to false.
        assertEquals(Boolean.FALSE, locator.getOnLoadingChanged().getValue());
    }

    @Test
    public void theMapShowsAMarkerPerPlaceAndAMarkerLeadsToTheDetails() {
        LocatorActivity locator = openLocator(LocatorType.ATM, "10001");
        // The map fragment sits in the child fragment manager of the first fragment, so it is
        // looked up there by id.
        SupportMapFragment mapFragment = (SupportMapFragment) locator.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.supportMapFragment);
        // A one-element array lets the callback hand the map out; the assertions that follow
        // expect the callback to have run already.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);

        // In this setup each marker is a child view of the map fragment's view, with its Marker as
        // the tag, so eight listed ATMs give eight children.
        ViewGroup markers = (ViewGroup) mapFragment.getView();
        assertEquals(8, markers.getChildCount());
        assertTrue(map[0].isMyLocationEnabled());
        // The camera is centred on the fed fix at zoom 14.
        assertEquals(LAT, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(14f, map[0].getCameraPosition().zoom, 0f);

        View first = markers.getChildAt(0);
        // Tapping a marker opens VIEW_LOCATION_DIALOG with that ATM's address; the positive button
        // then opens the details of the same ATM.
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) locator.getSupportFragmentManager()
                .findFragmentByTag("VIEW_LOCATION_DIALOG")).getDialog();
        Marker marker = (Marker) first.getTag();
        AtmCreditUnion atm = findAtm(marker);
        assertEquals(atm.getDisplayAddress(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(locator).getNextStartedActivity();
        assertEquals(DetailsAtmActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(atm.systemId, ((AtmCreditUnion) details.getParcelableExtra("extra.atm_details")).systemId);
    }

    @Test
    public void aSearchLocationChosenBeforeTheCreditUnionIsKnownWaitsForIt() {
        seedDatabase();
        grantLocationPermission();
        // No location is fed before the search location is set, so the nearby load has nothing to
        // wait on yet.
        LocatorActivity locator = Robolectric.buildActivity(LocatorActivity.class, locatorIntent(LocatorType.ATM, "10001")).setup().get();
        Location poloPark = new Location("");
        poloPark.setLatitude(49.886);
        poloPark.setLongitude(-97.199);

        List<Throwable> crashes = new ArrayList<>();
        // Collects errors Rx cannot deliver instead of letting them crash, so a failure in the
        // background stream shows up in the assertion below; finally restores the default handler
        // for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            locator.setSearchLocation(poloPark);
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> !Boolean.TRUE.equals(locator.getOnLoadingChanged().getValue()));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
        // No ATM list is published until a fix arrives; the fix then completes the load with eight
        // ATMs.
        assertNull(locator.getOnAtmsChanged().getValue());

        feedLocation(LAT, LNG);
        waitFor(() -> locator.getOnAtmsChanged().getValue() != null);
        assertEquals(8, locator.getOnAtmsChanged().getValue().size());
    }

    @Test
    public void withoutTheLocationPermissionTheLocatorCloses() {
        seedDatabase();
        LocatorActivity locator = Robolectric.buildActivity(LocatorActivity.class, locatorIntent(LocatorType.ATM, "10001")).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(locator).getLastRequestedPermission();
        // Denial shows a dialog whose negative button finishes the activity.
        locator.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(locator.isFinishing());
    }

    @Test
    public void atmsFollowTheNetworksTheChosenCreditUnionAcquires() {
        // Red River acquires Acculink only: ATMs of credit unions with Acculink.
        assertEquals(Arrays.asList("Lakeshore", "Prairie Valley", "Red River Savings Credit Union"), creditUnionsListed("10002"));
        // Northgate acquires The Exchange only.
        assertEquals(Arrays.asList("Lakeshore", "Northgate", "Prairie Valley", "Westbrook"), creditUnionsListed("10005"));
        // Lakeshore acquires both.
        assertEquals(Arrays.asList("Lakeshore", "Northgate", "Prairie Valley", "Red River Savings Credit Union", "Westbrook"),
                creditUnionsListed("10004"));
    }

    @Test
    public void loadingLastsUntilTheLastOfOverlappingLoadsEndsWithOneLoadingRow() {
        TestServer.answers.put("/geocode/json", "{\"results\":[],\"status\":\"ZERO_RESULTS\"}");
        LocatorActivity locator = openLocator(LocatorType.ATM, "10001");
        List<Boolean> loading = new ArrayList<>();
        // Records each emission of the loading subject; the first value recorded is its state at
        // subscription, false.
        locator.getOnLoadingChanged().subscribe(loading::add);

        expandSearch(locator).setQuery("main", true);
        waitFor(() -> loading.size() == 5);

        // The nearby reload and the geocoding call overlap: loading ends when both have.
        assertEquals(Arrays.asList(false, true, true, true, false), loading);
        // setLoading adds one loading row at position 0 with view type 1, however many times it is
        // set true, and a single false removes it: rows + 1, then rows.
        LocationAdapter adapter = (LocationAdapter) list(locator).getAdapter();
        int rows = adapter.getItemCount();
        adapter.setLoading(true);
        adapter.setLoading(true);
        assertEquals(rows + 1, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        adapter.setLoading(false);
        assertEquals(rows, adapter.getItemCount());
    }

    @Test
    public void atMostFiftyAtmsAreListed() {
        seedDatabase();
        List<Atm> many = new ArrayList<>();
        // Sixty ATMs of one credit union, each at a distinct latitude, so the cap of fifty, not
        // position merging, decides the count.
        for (int i = 0; i < 60; i++) {
            Atm atm = new Atm();
            atm.systemId = 1000 + i;
            atm.creditUnionId = "10001";
            atm.lat = 49.90 + i * 0.001;
            atm.lon = -97.10;
            many.add(atm);
        }
        inBackground(() -> {
            DingFreeDatabase.database.atmDao().insert(many);
            return true;
        });

        LocatorActivity locator = openLocatorOnData(LocatorType.ATM, "10001");

        assertEquals(50, rows(locator).size());
    }

    @Test
    public void repositoriesKeepOnePlacePerRoundedPositionNearestFirst() {
        seedDatabase();
        // A fix away from LAT/LNG, so the order checked here differs from the one the screen tests
        // see: system ids 6 and 9 lead.
        Location here = new Location("");
        here.setLatitude(49.8485);
        here.setLongitude(-99.9501);

        List<AtmCreditUnion> atms = inBackground(() -> AtmRepository.INSTANCE.getNearbyAtms(here).blockingGet());
        List<BranchCreditUnion> branches = inBackground(() -> BranchRepository.INSTANCE.getNearbyBranches(here).blockingGet());

        assertEquals(8, atms.size());
        assertEquals(Arrays.asList(6, 9), Arrays.asList(atms.get(0).systemId, atms.get(1).systemId));
        // Checks nearest-first order pairwise: each ATM is no farther from the fix than the one
        // after it.
        for (int i = 1; i < atms.size(); i++) {
            assertTrue(here.distanceTo(atms.get(i - 1).getLocation()) <= here.distanceTo(atms.get(i).getLocation()));
        }
        // ATM 1 shares a rounded position with ATM 2 and is the one dropped.
        assertFalse(atms.stream().anyMatch(atm -> atm.systemId == 1));
        assertEquals(5, branches.size());
        assertEquals(104, branches.get(0).id);
        assertEquals("Westbrook", branches.get(0).getCreditUnion().getDisplayName());
    }

    /**
     * Returns the distinct credit union names of the ATMs published for the chosen credit union,
     * sorted by natural order so the assertions do not depend on distance order.
     */
    private List<String> creditUnionsListed(String creditUnionId) {
        LocatorActivity locator = openLocator(LocatorType.ATM, creditUnionId);
        List<String> names = new ArrayList<>();
        for (AtmCreditUnion atm : locator.getOnAtmsChanged().getValue()) {
            if (!names.contains(atm.creditUnion.getDisplayName())) {
                names.add(atm.creditUnion.getDisplayName());
            }
        }
        names.sort(null);
        return names;
    }

    private LocatorActivity openLocator(LocatorType type, String creditUnionId) {
        seedDatabase();
        return openLocatorOnData(type, creditUnionId);
    }

    /** Opens the locator as Home does, with the permission held, and gives it a location fix. */
    private LocatorActivity openLocatorOnData(LocatorType type, String creditUnionId) {
        grantLocationPermission();
        LocatorActivity locator = Robolectric.buildActivity(LocatorActivity.class, locatorIntent(type, creditUnionId)).setup().get();
        feedLocation(LAT, LNG);
        // Done once loading is false and at least one row is laid out, or, for ATMs, once an empty
        // list is published, so a credit union with no reachable ATMs cannot hang the wait.
        waitFor(() -> Boolean.FALSE.equals(locator.getOnLoadingChanged().getValue()) && list(locator).getChildCount() > 0
                || type == LocatorType.ATM && locator.getOnAtmsChanged().getValue() != null && locator.getOnAtmsChanged().getValue().isEmpty());
        return locator;
    }

    private static Intent locatorIntent(LocatorType type, String creditUnionId) {
        return new Intent().putExtra(LocatorActivity.EXTRA_CHOSEN_LOCATOR_TYPE, type)
                .putExtra(LocatorActivity.EXTRA_CREDIT_UNION_ID, creditUnionId);
    }

    /**
     * Clicks the search menu item, idles the main looper so the action view expands, then walks
     * the window's view tree for the first SearchView.
     */
    private static SearchView expandSearch(LocatorActivity locator) {
        locator.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> found = new ArrayList<>();
        collect(locator.getWindow().getDecorView(), SearchView.class, found);
        return (SearchView) found.get(0);
    }

    /**
     * Pre-order, depth first: a parent is added before its children, so the first match found is
     * the outermost.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static RecyclerView list(LocatorActivity locator) {
        return locator.findViewById(R.id.rvContent);
    }

    /** Title, address and distance of each row; a geocoding row has its address only. */
    private static List<String[]> rows(LocatorActivity locator) {
        RecyclerView list = list(locator);
        // Lays the list out 480 by 20000 pixels so the RecyclerView binds enough rows to hold each
        // row the tests expect; a shorter height would leave rows unbound and missing from the
        // result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView address = row.findViewById(R.id.tvAddress);
            // A row with no address view is read as title only, like the geocoding row; one with
            // neither view is skipped.
            if (address == null) {
                TextView title = row.findViewById(R.id.tvTitle);
                if (title != null) {
                    rows.add(new String[]{title.getText().toString()});
                }
                continue;
            }
            rows.add(new String[]{((TextView) row.findViewById(R.id.tvTitle)).getText().toString(), address.getText().toString(),
                    ((TextView) row.findViewById(R.id.tvDistance)).getText().toString()});
        }
        return rows;
    }

    private AtmCreditUnion findAtm(Marker marker) {
        // Fetches nearby ATMs from a bare Location at latitude and longitude 0 only to get the
        // list, then matches the marker by exact coordinates.
        for (AtmCreditUnion atm : inBackground(() -> AtmRepository.INSTANCE.getNearbyAtms(new Location("")).blockingGet())) {
            if (atm.lat == marker.getPosition().latitude && atm.lon == marker.getPosition().longitude) {
                return atm;
            }
        }
        throw new AssertionError("No ATM at " + marker.getPosition());
    }
}
