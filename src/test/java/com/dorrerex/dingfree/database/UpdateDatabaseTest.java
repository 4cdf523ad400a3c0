/*
 * Drives the database update flow end to end: seeding from bundled data, fetching a version list
 * and per-version update documents from TestServer, applying them through updateDatabaseAsync, and
 * the splash screen that triggers an update and then opens home. The tests share state through
 * DingFreePrefs (schema version, data version, last update date, terms agreement) and through the
 * singleton DingFreeDatabase.database, so each test sets the preferences it relies on before
 * seeding or updating. TestServer.answers maps request paths to response bodies, and
 * TestServer.requests records the paths fetched, in order. Ids are collected into sorted sets so
 * assertions do not depend on row order.
 */
package com.dorrerex.dingfree.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorrerex.dingfree.AppTestCase;
import com.dorrerex.dingfree.DingFreePrefs;
import com.dorrerex.dingfree.R;
import com.dorrerex.dingfree.TestServer;
import com.dorrerex.dingfree.database.data.UpdateDatabaseResult;
import com.dorrerex.dingfree.database.data.UpdateDatabaseResultFullyUpdated;
import com.dorrerex.dingfree.database.models.Atm;
import com.dorrerex.dingfree.database.models.Branch;
import com.dorrerex.dingfree.database.models.CreditUnion;
import com.dorrerex.dingfree.database.models.Functionality;
import com.dorrerex.dingfree.database.models.Hours;
import com.dorrerex.dingfree.database.models.LicensedService;
import com.dorrerex.dingfree.database.models.PhysicalCharacteristic;
import com.dorrerex.dingfree.database.models.Province;
import com.dorrerex.dingfree.database.models.SeedDataModel;
import com.dorrerex.dingfree.database.models.Service;
import com.dorrerex.dingfree.home.HomeActivity;
import com.dorrerex.dingfree.splash.SplashActivity;
import com.dorrerex.dingfree.tos.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class UpdateDatabaseTest extends AppTestCase {

    @Test
    public void acceptingTheTermsOnAFirstRunUpdatesTheDatabaseAndOpensHome() {
        // On a first run the splash screen starts the terms screen; getNextStartedActivity takes
        // that intent off the queue so it can be launched by hand.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent termsIntent = shadowOf(splash.get()).getNextStartedActivity();
        // Pausing and stopping splash while terms is on top lets the later restart, result and
        // resume follow the order an activity sees when another activity returns to it.
        splash.pause().stop();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, termsIntent).setup().get();
        terms.findViewById(R.id.bAccept).performClick();
        assertTrue(terms.isFinishing());
        splash.restart();
        // The result arrives after restart and before resume, the order in which Android hands a
        // result back, so splash reacts to acceptance before it resumes.
        shadowOf(splash.get()).receiveResult(termsIntent, Activity.RESULT_OK, null);
        splash.resume();

        // The update runs asynchronously, so this polls until splash starts its next activity;
        // peek leaves the intent queued for the assertion below.
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // The seed, then 20240201 and 20240301; 20231201 is older than the seed and is skipped.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 8, 10, 11), atmIds());
        // Branch ids after the seed and both applied updates.
        assertEquals(Arrays.asList(101, 103, 104, 105, 106), branchIds());
        List<CreditUnion> creditUnions = inBackground(() -> database().creditUnionDao().getAll());
        assertEquals(5, creditUnions.size());
        assertEquals("Westbrook Financial", inBackground(() -> database().creditUnionDao().getById("10003").blockingGet()).operatingAs);
        // The stored data version ends at the newest applied update.
        assertEquals(20240301, (int) DingFreePrefs.INSTANCE.getDatabaseVersion().get());
        // A successful run records the update, so none is due right after it.
        assertFalse(database().shouldUpdateDatabase());
        assertEquals("Done", ((android.widget.TextView) splash.get().findViewById(R.id.tvUpdatingDatabase)).getText().toString());
    }

    @Test
    public void seedDataParsesIntoTheRowsItDescribes() {
        // readSeedData only parses the bundled seed; nothing is written to the database until
        // seedDatabase below.
        SeedDataModel seed = database().readSeedData(application);

        assertEquals(20240101, seed.version);
        assertEquals(9, seed.atms.toAtms().size());
        assertEquals(5, seed.branches.toBranches().size());
        assertEquals(5, seed.creditUnions.toCreditUnions().size());
        Atm atm = seed.atms.toAtms().get(0);
        assertEquals(1, atm.systemId);
        // The tolerance keeps the double comparison from failing on representation error.
        assertEquals(49.89512, atm.lat, 1e-9);
        assertEquals(Province.MANITOBA, atm.province);
        assertEquals(Hours.TWENTY_FOUR_HOURS, atm.hours);
        // List-valued columns become enum lists in source order.
        assertEquals(Arrays.asList(PhysicalCharacteristic.PUBLIC_ACCESS, PhysicalCharacteristic.WHEELCHAIR_ACCESS), atm.physicalCharacteristicList);
        assertEquals(Arrays.asList(Functionality.FULL_FUNCTION), atm.functionalityList);
        CreditUnion creditUnion = seed.creditUnions.toCreditUnions().get(0);
        assertEquals(Arrays.asList(Service.CARD_SERVICES, Service.DEPOSIT_SERVICES, Service.DING_FREE), creditUnion.services);
        assertEquals(Arrays.asList(LicensedService.ACCULINK, LicensedService.THE_EXCHANGE), creditUnion.licensedServiceAcquirers);
        Branch branch = seed.branches.toBranches().get(0);
        // Branch hours stay as the raw text from the seed, including the literal "Closed".
        assertEquals("09:00", branch.mondayOpen);
        assertEquals("Closed", branch.sundayClose);
        assertEquals("201 Portage Ave Winnipeg, MB", branch.getAddress());

        // seedDatabase inserts the seed rows and returns the seed's version, here 20240101.
        assertEquals(20240101, (int) inBackground(() -> database().seedDatabase(application)));
        assertEquals(9, atmIds().size());
        // The credit union's service list comes back from storage equal to the parsed list.
        assertEquals(creditUnion.services, inBackground(() -> database().creditUnionDao().getById("10001").blockingGet()).services);
    }

    @Test
    public void anUpdateDeletesBeforeItInserts() {
        seed();
        // 20240102 is newer than the seed's 20240101, so this is the only update applied.
        TestServer.answers.put("/feed/versions", versions("<Update vers=\"20240102\" url=\"updates/move.xml\"/>"));
        TestServer.answers.put("/feed/updates/move.xml", "<Update><Branch_List/><ATM_List>"
                + "<INSERT_ATM><ATM_System_ID>1</ATM_System_ID><StreetName>Main</StreetName><Latitude>49.9</Latitude><Longitude>-97.1</Longitude></INSERT_ATM>"
                + "<DELETE_ATM><ATM_System_ID>1</ATM_System_ID></DELETE_ATM>"
                + "</ATM_List><CreditUnions/></Update>");

        // The document lists the insert of ATM 1 before its delete, yet ATM 1 survives with the
        // inserted street name, so deletes run before inserts whatever their order in the
        // document.
        assertTrue(update() instanceof UpdateDatabaseResultFullyUpdated);

        assertEquals("Main", atm(1).streetName);
    }

    @Test
    public void onlyUpdatesNewerThanTheStoredVersionApply() {
        seed();
        // With 20240201 already stored, only 20240301 in the default feed is newer than the stored
        // version.
        DingFreePrefs.INSTANCE.getDatabaseVersion().set(20240201);

        update();

        // 20240201 would have removed ATM 7; 20240301 removes ATM 9.
        assertTrue(atmIds().contains(7));
        assertFalse(atmIds().contains(9));
        // Only the version list and the single newer update are fetched; older update documents
        // are never requested.
        assertEquals(Arrays.asList("/feed/versions", "/feed/updates/V_20240301.xml"), TestServer.requests);
    }

    @Test
    public void aFailingUpdateKeepsTheEarlierOnesShowsANoticeAndComesDueSooner() {
        DingFreePrefs.INSTANCE.isTermsAgreed().set(true);
        // No answer is registered for missing.xml, so that middle update fails while 20240201
        // before it can still apply.
        TestServer.answers.put("/feed/versions", versions("<Update vers=\"20240201\" url=\"updates/V_20240201.xml\"/>"
                + "<Update vers=\"20240250\" url=\"updates/missing.xml\"/>"
                + "<Update vers=\"20240301\" url=\"updates/V_20240301.xml\"/>"));

        // With the terms already agreed, splash goes straight to updating.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("GENERIC_NOTIFICATION_DIALOG") != null);

        // ATM 10 from 20240201 stays, and ATM 9 is still present because 20240301, which follows
        // the failure, is not applied.
        assertTrue(atmIds().contains(10));
        assertTrue(atmIds().contains(9));
        // The stored version stops at the last update that applied.
        assertEquals(20240201, (int) DingFreePrefs.INSTANCE.getDatabaseVersion().get());
        // With a seven-day window, a next update due in about one day means the last update date
        // was set about six days back: six days ago plus seven days minus now is one day.
        long dueIn = DingFreePrefs.INSTANCE.getLastUpdateDate().get() + TimeUnit.DAYS.toMillis(7) - System.currentTimeMillis();
        assertTrue(Math.abs(dueIn - TimeUnit.DAYS.toMillis(1)) < TimeUnit.MINUTES.toMillis(1));
        // Home is not opened while the notice is showing; it opens only once the notice is
        // acknowledged.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        DialogFragment notice = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("GENERIC_NOTIFICATION_DIALOG");
        ((AlertDialog) notice.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewSchemaReseedsOnceEvenWithNoNewerUpdate() {
        // No schema version is set and the only listed update is older than the seed, so the
        // update comes from the schema reseed alone.
        TestServer.answers.put("/feed/versions", versions("<Update vers=\"20231201\" url=\"updates/V_20231201.xml\"/>"));

        assertTrue(update() instanceof UpdateDatabaseResultFullyUpdated);

        // The reseed stores schema version 2, so no second reseed follows.
        assertEquals(2, (int) DingFreePrefs.INSTANCE.getDatabaseSchemaVersion().get());
        assertEquals(9, atmIds().size());
    }

    @Test
    public void emptyPiecesInAnUpdatesIdListsAreSkipped() {
        seed();
        TestServer.answers.put("/feed/versions", versions("<Update vers=\"20240102\" url=\"updates/ids.xml\"/>"));
        // The characteristic id list has empty pieces at its start and middle.
        TestServer.answers.put("/feed/updates/ids.xml", "<Update><Branch_List/><ATM_List>"
                + "<INSERT_ATM><ATM_System_ID>50</ATM_System_ID><PhysicalCharacteristics>;4;;7</PhysicalCharacteristics>"
                + "<Latitude>49.9</Latitude><Longitude>-97.1</Longitude></INSERT_ATM>"
                + "</ATM_List><CreditUnions/></Update>");

        assertTrue(update() instanceof UpdateDatabaseResultFullyUpdated);

        // Only the two non-empty pieces produce entries.
        assertEquals(Arrays.asList(PhysicalCharacteristic.DRIVE_THROUGH, PhysicalCharacteristic.PUBLIC_ACCESS), atm(50).physicalCharacteristicList);
    }

    @Test
    public void anUpdateIsDueOnANewSchemaOrWhenNeverOrLongAgoUpdated() {
        // Fresh preferences: no schema version and no last update, so an update is due.
        assertTrue(database().shouldUpdateDatabase());
        DingFreePrefs.INSTANCE.getDatabaseSchemaVersion().set(2);
        // The schema is current but no update has ever been recorded, so one is still due.
        assertTrue(database().shouldUpdateDatabase());
        DingFreePrefs.INSTANCE.getLastUpdateDate().set(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));
        // Six days is inside the seven-day window.
        assertFalse(database().shouldUpdateDatabase());
        // Eight days is past the window, so an update is due again.
        DingFreePrefs.INSTANCE.getLastUpdateDate().set(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        assertTrue(database().shouldUpdateDatabase());
    }

    @Test
    public void anUpToDateDatabaseGoesStraightToHome() {
        DingFreePrefs.INSTANCE.isTermsAgreed().set(true);
        DingFreePrefs.INSTANCE.getDatabaseSchemaVersion().set(2);
        DingFreePrefs.INSTANCE.getLastUpdateDate().set(System.currentTimeMillis());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No update runs, so the home intent is queued during setup without waiting.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestServer.requests.isEmpty());
    }

    private static DingFreeDatabase database() {
        return DingFreeDatabase.database;
    }

    /**
     * The schema version is set first so a later update does not treat the schema as new and
     * reseed; storing the seed's version then matches a completed first run.
     */
    private void seed() {
        DingFreePrefs.INSTANCE.getDatabaseSchemaVersion().set(2);
        DingFreePrefs.INSTANCE.getDatabaseVersion().set(inBackground(() -> database().seedDatabase(application)));
    }

    private static UpdateDatabaseResult update() {
        // Blocks until the update observable emits and returns that first result.
        return database().updateDatabaseAsync(new UpdateDatabaseModel()).blockingFirst();
    }

    private static String versions(String updates) {
        return "<UpdateList current=\"1\">" + updates + "</UpdateList>";
    }

    private static Atm atm(int systemId) {
        // Throws NoSuchElementException, failing the test, when no ATM has the given system id.
        return inBackground(() -> database().atmDao().getAll().blockingGet()).stream().filter(a -> a.systemId == systemId).findFirst().get();
    }

    private static List<Integer> atmIds() {
        // The TreeSet sorts the ids and drops duplicates.
        TreeSet<Integer> ids = new TreeSet<>();
        inBackground(() -> database().atmDao().getAll().blockingGet()).forEach(atm -> ids.add(atm.systemId));
        return Arrays.asList(ids.toArray(new Integer[0]));
    }

    private static List<Integer> branchIds() {
        TreeSet<Integer> ids = new TreeSet<>();
        inBackground(() -> database().branchDao().getAll().blockingGet()).forEach(branch -> ids.add(branch.id));
        return Arrays.asList(ids.toArray(new Integer[0]));
    }
}
