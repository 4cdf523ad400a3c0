/*
 * Exercises the ATM and branch detail screens by reading rows from the seeded database, pairing
 * each with its credit union and launching the detail activity with that pair as an intent extra.
 * seedOnce loads the seed lazily, at most once per test, and every intent passes through
 * delivered, so the activity reads extras that have been parcelled and unparcelled as on a device.
 * Assertions read the rendered views: title, address, logo, the rows of list sections through
 * texts, and the visibility of sections and network badges. Expected hour strings use the Canada
 * locale's AM/PM markers instead of literal text.
 */
package com.dorrerex.dingfree.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerex.dingfree.AppTestCase;
import com.dorrerex.dingfree.R;
import com.dorrerex.dingfree.core.workarounds.IdEnumLicensedServiceArrayList;
import com.dorrerex.dingfree.core.workarounds.IdEnumServiceArrayList;
import com.dorrerex.dingfree.database.DingFreeDatabase;
import com.dorrerex.dingfree.database.models.Atm;
import com.dorrerex.dingfree.database.models.AtmCreditUnion;
import com.dorrerex.dingfree.database.models.Branch;
import com.dorrerex.dingfree.database.models.BranchCreditUnion;
import com.dorrerex.dingfree.database.models.CreditUnion;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailsTest extends AppTestCase {

    @Test
    public void atmDetailsShowTheAtmFromTheSeed() {
        DetailsAtmActivity details = openAtm(1);

        assertEquals("ATM Details", details.getSupportActionBar().getTitle().toString());
        assertEquals("Prairie Valley", text(details, R.id.tvTitle));
        assertEquals("201 Portage Ave Winnipeg, MB", text(details, R.id.tvAddress));
        // The logo is a bitmap drawable 48 pixels wide.
        assertEquals(48, ((BitmapDrawable) ((ImageView) details.findViewById(R.id.ivLogo)).getDrawable()).getBitmap().getWidth());
        // Physical characteristics, then a separator and the functionality.
        assertEquals(Arrays.asList("Public Access", "Wheelchair Access", null, "Full Function"), texts(details, R.id.llServices));
        // A seed ATM whose hours are a 24-hour value renders as a single hours row.
        assertEquals(Arrays.asList("Open 24 hours"), texts(details, R.id.llHours));
        // This credit union acquires both networks, so the network section and both badges show.
        assertEquals(View.VISIBLE, details.findViewById(R.id.llNetwork).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.vAcculink).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.vExchange).getVisibility());
    }

    @Test
    public void atmSectionsAndBadgesFollowWhatTheAtmHas() {
        // Red River acquires Acculink only; this ATM lists no characteristics and no hours text.
        DetailsAtmActivity details = openAtm(4);
        assertEquals(View.VISIBLE, details.findViewById(R.id.llServices).getVisibility());
        // With no hours text the whole hours container is hidden, not just left empty.
        assertEquals(View.GONE, details.findViewById(R.id.llHoursContainer).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.vAcculink).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.vExchange).getVisibility());

        details = openAtm(5);
        // This ATM has nothing to list, so the services section is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.llServices).getVisibility());

        // Northgate acquires The Exchange only.
        details = openAtm(8);
        assertEquals(View.GONE, details.findViewById(R.id.vAcculink).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.vExchange).getVisibility());

        // A credit union built by hand with empty service and licensed-service lists, paired with
        // a seed ATM, so no network badge applies.
        CreditUnion noNetworks = new CreditUnion("10009", "Plain Credit Union", null, new IdEnumServiceArrayList(),
                new IdEnumLicensedServiceArrayList(), new IdEnumLicensedServiceArrayList());
        details = Robolectric.buildActivity(DetailsAtmActivity.class, delivered(new Intent().putExtra("extra.atm_details",
                new AtmCreditUnion(seedAtm(1), noNetworks)))).setup().get();
        // With neither network present the whole network section is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.llNetwork).getVisibility());
    }

    @Test
    public void branchDetailsShowTheBranchFromTheSeed() {
        DetailsBranchActivity details = openBranch(101);

        assertEquals("Branch Details", details.getSupportActionBar().getTitle().toString());
        assertEquals("Prairie Valley", text(details, R.id.tvTitle));
        assertEquals("201 Portage Ave Winnipeg, MB", text(details, R.id.tvAddress));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ivLogo).getVisibility());
        // Each contact row carries its label before the value.
        assertEquals(Arrays.asList("Phone: 204-555-0101", "Fax: 204-555-0102", "Toll free: 1-800-555-0103"),
                texts(details, R.id.llContactInformationItems));
        List<String> hours = texts(details, R.id.llHours);
        // One row per weekday, Monday first and Sunday last.
        assertEquals(7, hours.size());
        // Stored "09:00" is shown as 9:00 with the locale's AM marker.
        assertEquals("Monday: 9:00 " + am() + " - 5:00 " + pm(), hours.get(0));
        assertEquals("Saturday: 10:00 " + am() + " - 4:00 " + pm(), hours.get(5));
        assertEquals("Sunday: Closed", hours.get(6));
        assertEquals(Arrays.asList("Card Services", "Deposit Services", "Ding Free"), texts(details, R.id.llServices));
    }

    @Test
    public void branchHoursContactsAndSectionsCoverMissingData() {
        // The branch is changed in memory only and paired with a null credit union; the database
        // row is untouched.
        Branch branch = seedBranch(105);
        branch.mondayOpen = "noon";
        branch.tuesdayClose = null;
        branch.wednesdayOpen = " closed";
        DetailsBranchActivity details = Robolectric.buildActivity(DetailsBranchActivity.class,
                delivered(new Intent().putExtra("extra.branch_details", new BranchCreditUnion(branch, null)))).setup().get();

        List<String> hours = texts(details, R.id.llHours);
        // An opening time that does not parse shows as Not Available while the closing time still
        // formats.
        assertEquals("Monday: Not Available - 4:30 " + pm(), hours.get(0));
        // A missing closing time makes the whole day Unavailable.
        assertEquals("Tuesday: Unavailable", hours.get(1));
        // A leading space and lower case still read as Closed.
        assertEquals("Wednesday: Closed", hours.get(2));
        assertEquals("Thursday: 8:30 " + am() + " - 4:30 " + pm(), hours.get(3));
        assertEquals(Arrays.asList("Phone: Unavailable", "Fax: Unavailable", "Toll free: Unavailable"),
                texts(details, R.id.llContactInformationItems));
        // With no credit union the logo and the services section are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ivLogo).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.llServices).getVisibility());
    }

    @Test
    public void getDirectionsStartsFromTheDeviceAndStreetViewShowsThePlace() {
        // Location permission is granted first so Get Directions can ask for the device location.
        grantLocationPermission();
        DetailsBranchActivity branch = openBranch(101);
        branch.findViewById(R.id.bStreetView).performClick();
        // Street view is built from the place's own coordinates alone, with no device location
        // needed.
        assertEquals("google.streetview:cbll=49.8952,-97.1411&cbp=1,90,,50,1.0&mz=15",
                shadowOf(branch).getNextStartedActivity().getDataString());
        branch.findViewById(R.id.bGetDirections).performClick();
        // The directions intent starts only after a location fix arrives; its start address is
        // that fix and its destination is the place.
        feedLocation(49.9, -97.2);
        Intent directions = shadowOf(branch).getNextStartedActivity();
        assertNotNull(directions);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?saddr=49.9,-97.2&daddr=49.8952,-97.1411", directions.getDataString());

        DetailsAtmActivity atm = openAtm(3);
        atm.findViewById(R.id.bStreetView).performClick();
        assertEquals("google.streetview:cbll=49.88601,-97.1986&cbp=1,90,,50,1.0&mz=15",
                shadowOf(atm).getNextStartedActivity().getDataString());
        atm.findViewById(R.id.bGetDirections).performClick();
        feedLocation(49.9, -97.2);
        assertEquals("http://maps.google.com/maps?saddr=49.9,-97.2&daddr=49.88601,-97.1986",
                shadowOf(atm).getNextStartedActivity().getDataString());
    }

    private DetailsAtmActivity openAtm(int systemId) {
        Atm atm = seedAtm(systemId);
        // The ATM's creditUnionId picks the credit union shown with it.
        CreditUnion creditUnion = inBackground(() -> DingFreeDatabase.database.creditUnionDao().getById(atm.creditUnionId).blockingGet());
        return Robolectric.buildActivity(DetailsAtmActivity.class,
                delivered(new Intent().putExtra("extra.atm_details", new AtmCreditUnion(atm, creditUnion)))).setup().get();
    }

    private DetailsBranchActivity openBranch(int id) {
        Branch branch = seedBranch(id);
        CreditUnion creditUnion = inBackground(() -> DingFreeDatabase.database.creditUnionDao().getById(branch.creditUnionId).blockingGet());
        return Robolectric.buildActivity(DetailsBranchActivity.class,
                delivered(new Intent().putExtra("extra.branch_details", new BranchCreditUnion(branch, creditUnion)))).setup().get();
    }

    private Atm seedAtm(int systemId) {
        // Seeding happens before the read so the row exists on first use.
        seedOnce();
        return inBackground(() -> DingFreeDatabase.database.atmDao().getAll().blockingGet()).stream()
                .filter(atm -> atm.systemId == systemId).findFirst().get();
    }

    private Branch seedBranch(int id) {
        seedOnce();
        return inBackground(() -> DingFreeDatabase.database.branchDao().getAll().blockingGet()).stream()
                .filter(branch -> branch.id == id).findFirst().get();
    }

    private void seedOnce() {
        // An empty credit union table means the seed has not been loaded in this test yet.
        if (inBackground(() -> DingFreeDatabase.database.creditUnionDao().getAll()).isEmpty()) {
            seedDatabase();
        }
    }

    /** The intent as Android delivers it to the started activity: through a parcel. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading back what was just written.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once the new intent has been read from it.
        parcel.recycle();
        // Setting the class loader lets the app's Parcelable extras be unmarshalled when the
        // activity reads them.
        delivered.setExtrasClassLoader(DetailsTest.class.getClassLoader());
        return delivered;
    }

    private static String am() {
        // Index 0 of getAmPmStrings is the AM marker and index 1 the PM marker.
        return new java.text.DateFormatSymbols(java.util.Locale.CANADA).getAmPmStrings()[0];
    }

    private static String pm() {
        return new java.text.DateFormatSymbols(java.util.Locale.CANADA).getAmPmStrings()[1];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of each row of a list section; null for a separator. */
    private static List<String> texts(Activity activity, int id) {
        LinearLayout section = activity.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < section.getChildCount(); i++) {
            View row = section.getChildAt(i);
            // Any row that is not a TextView counts as a separator.
            texts.add(row instanceof TextView ? ((TextView) row).getText().toString() : null);
        }
        return texts;
    }
}
