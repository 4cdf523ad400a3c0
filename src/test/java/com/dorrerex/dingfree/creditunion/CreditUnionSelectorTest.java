/*
 * Exercises the credit union selector against the seeded database and the real activities. It
 * covers opening the selector from home, sorting by Nearest or All as permission and a fed fix
 * allow, delayed search, a highlighted default, and saving or clearing a remembered choice from
 * settings. The last test queries the repository directly for the 100 km rule. Each test seeds
 * first, since AppTestCase gives it an empty database.
 */
package com.dorrerex.dingfree.creditunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.dingfree.AppTestCase;
import com.dorrerex.dingfree.DingFreePrefs;
import com.dorrerex.dingfree.R;
import com.dorrerex.dingfree.enums.LocatorType;
import com.dorrerex.dingfree.home.HomeActivity;
import com.dorrerex.dingfree.locator.LocatorActivity;
import com.dorrerex.dingfree.models.CreditUnion;
import com.dorrerex.dingfree.repository.CreditUnionRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreditUnionSelectorTest extends AppTestCase {

    private static final double WINNIPEG_LAT = 49.8951;
    private static final double WINNIPEG_LNG = -97.1384;

    @Test
    public void findAnAtmOpensTheSelectorAndItsChoiceOpensTheLocator() {
        seedDatabase();
        grantLocationPermission();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.bFindAnAtm).performClick();
        // Robolectric only records started activities, so each following screen is built here from
        // the recorded intent.
        Intent selectorIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CreditUnionSelectorActivity.class.getName(), selectorIntent.getComponent().getClassName());
        CreditUnionSelectorActivity selector = Robolectric.buildActivity(CreditUnionSelectorActivity.class, selectorIntent).setup().get();
        feedLocation(WINNIPEG_LAT, WINNIPEG_LNG);
        RecyclerView list = selector.findViewById(R.id.rvCreditUnions);
        // The list fills from background work after the fix arrives, so waitFor runs the main
        // looper until the adapter has items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Ding Free credit unions with an ATM within 100 km, by name; Westbrook's are in Brandon.
        assertEquals(Arrays.asList("Northgate", "Prairie Valley", "Red River Savings Credit Union"), names(list));
        // With a fix the sort item reads Nearest; sortTitle finds it by its text anywhere in the
        // window.
        assertEquals("Nearest", sortTitle(selector));
        ImageView logo = list.getChildAt(1).findViewById(R.id.ivLogo);
        assertEquals(48, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

        // Clicking the second row finishes the selector with id 10001 as its result.
        list.getChildAt(1).performClick();
        // Home started the selector for a result, so its pending request supplies the intent that
        // receiveResult needs to hand the result back.
        ShadowActivity.IntentForResult result = shadowOf(home).getNextStartedActivityForResult();
        assertTrue(selector.isFinishing());
        assertEquals("10001", shadowOf(selector).getResultIntent().getStringExtra(CreditUnionSelectorActivity.EXTRA_CREDIT_UNION_HOME_ID));
        // receiveResult delivers the selector's result to home, which then starts the locator for
        // ATMs with the chosen id.
        shadowOf(home).receiveResult(result.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        Intent locator = shadowOf(home).getNextStartedActivity();
        assertEquals(LocatorActivity.class.getName(), locator.getComponent().getClassName());
        assertEquals("10001", locator.getStringExtra(LocatorActivity.EXTRA_CREDIT_UNION_ID));
        assertEquals(LocatorType.ATM, locator.getSerializableExtra(LocatorActivity.EXTRA_CHOSEN_LOCATOR_TYPE));
        // Remember was not ticked, so the saved-selection flag stays false even though the id is
        // reused for the rest of this session.
        assertFalse(DingFreePrefs.INSTANCE.isCreditUnionSelected().get());

        // The choice made in this session is used again without the selector.
        home.findViewById(R.id.bFindABranch).performClick();
        Intent branches = shadowOf(home).getNextStartedActivity();
        assertEquals(LocatorActivity.class.getName(), branches.getComponent().getClassName());
        assertEquals("10001", branches.getStringExtra(LocatorActivity.EXTRA_CREDIT_UNION_ID));
        assertEquals(LocatorType.BRANCH, branches.getSerializableExtra(LocatorActivity.EXTRA_CHOSEN_LOCATOR_TYPE));
    }

    @Test
    public void refusedPermissionListsAllAndTheMenuSwitchesBetweenNearestAndAll() {
        seedDatabase();
        CreditUnionSelectorActivity selector = Robolectric.buildActivity(CreditUnionSelectorActivity.class).setup().get();
        RecyclerView list = selector.findViewById(R.id.rvCreditUnions);

        // No permission was granted, so setup asked for it, and the test answers the request with
        // a denial itself.
        ShadowActivity.PermissionsRequest request = shadowOf(selector).getLastRequestedPermission();
        selector.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the dialog's negative button, the list falls back to all four credit unions in
        // name order, and the sort item reads All.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList("Northgate", "Prairie Valley", "Red River Savings Credit Union", "Westbrook"), names(list));
        assertEquals("All", sortTitle(selector));

        // Permission is granted before choosing Nearest, and the fix fed after it narrows the list
        // to the three in range.
        grantLocationPermission();
        assertTrue(shadowOf(selector).clickMenuItem(R.id.action_nearest));
        feedLocation(WINNIPEG_LAT, WINNIPEG_LNG);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Nearest", sortTitle(selector));

        assertTrue(shadowOf(selector).clickMenuItem(R.id.action_all));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("All", sortTitle(selector));
    }

    @Test
    public void searchFiltersByNameAfterHalfASecondAndTheDefaultIsHighlighted() {
        seedDatabase();
        grantLocationPermission();
        // Saving 10002 before setup makes it the default, which is the third row in name order in
        // the Nearest list. Only that row gets the highlight colour; the first row keeps colour 0.
        DingFreePrefs.INSTANCE.getCreditUnionId().set("10002");
        CreditUnionSelectorActivity selector = Robolectric.buildActivity(CreditUnionSelectorActivity.class).setup().get();
        feedLocation(WINNIPEG_LAT, WINNIPEG_LNG);
        RecyclerView list = selector.findViewById(R.id.rvCreditUnions);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(0xFFC8E6C9, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());

        ((EditText) selector.findViewById(R.id.etSearch)).setText("RIVER");
        // Search waits half a second. After 400 ms of looper time all three rows remain, and
        // filtering starts only after another 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Waiting on attached children rather than adapter items ensures the filtered row has been
        // laid out before names reads it.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Red River Savings Credit Union"), names(list));
    }

    @Test
    public void settingsSaveTheRememberedChoiceAndUntickingClearsIt() {
        seedDatabase();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Settings opens the selector for a result, which is the path on which a remembered choice
        // is saved.
        home.findViewById(R.id.bSettings).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        ActivityController<CreditUnionSelectorActivity> controller = Robolectric.buildActivity(CreditUnionSelectorActivity.class, request.intent).setup();
        CreditUnionSelectorActivity selector = controller.get();
        ShadowActivity.PermissionsRequest permissions = shadowOf(selector).getLastRequestedPermission();
        // Denying location yields the All list in name order, so row 3 below is the fourth credit
        // union, id 10003.
        selector.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        RecyclerView list = selector.findViewById(R.id.rvCreditUnions);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // Remember is ticked before the choice, so the result makes home save the id and set the
        // selected flag.
        selector.findViewById(R.id.cbRemember).performClick();
        list.getChildAt(3).performClick();
        assertNull(shadowOf(selector).getResultIntent().getSerializableExtra(CreditUnionSelectorActivity.EXTRA_CHOSEN_LOCATOR_TYPE));
        shadowOf(home).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertTrue(DingFreePrefs.INSTANCE.isCreditUnionSelected().get());
        assertEquals("10003", DingFreePrefs.INSTANCE.getCreditUnionId().get());

        // With a saved default, Find a Branch opens its locator at once.
        grantLocationPermission();
        // Earlier recorded activities are dropped so that the next one read is the locator started
        // by this click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.bFindABranch).performClick();
        Intent locator = shadowOf(home).getNextStartedActivity();
        assertEquals("10003", locator.getStringExtra(LocatorActivity.EXTRA_CREDIT_UNION_ID));
        assertEquals(LocatorType.BRANCH, locator.getSerializableExtra(LocatorActivity.EXTRA_CHOSEN_LOCATOR_TYPE));

        // Unticking remember and going back clears it.
        home.findViewById(R.id.bSettings).performClick();
        request = shadowOf(home).getNextStartedActivityForResult();
        selector = Robolectric.buildActivity(CreditUnionSelectorActivity.class, request.intent).setup().get();
        selector.findViewById(R.id.cbRemember).performClick();
        selector.findViewById(R.id.cbRemember).performClick();
        // Backing out finishes with RESULT_CANCELED. Delivered to home, that leaves the selected
        // flag false, so Find an ATM opens the selector again.
        selector.onBackPressed();
        shadowOf(home).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
        assertFalse(DingFreePrefs.INSTANCE.isCreditUnionSelected().get());
        home.findViewById(R.id.bFindAnAtm).performClick();
        assertEquals(CreditUnionSelectorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearbyKeepsDingFreeCreditUnionsWithAnAtmWithin100Km() {
        seedDatabase();
        // This fix is 2.81 degrees of longitude, about 200 km, west of the one the other tests
        // feed, so a different set of ATMs falls in range.
        Location brandon = new Location("");
        brandon.setLatitude(49.8485);
        brandon.setLongitude(-99.9501);

        List<String> ids = new ArrayList<>();
        // The radius is in metres, so 100_000f is 100 km. The query runs through inBackground, off
        // the main thread where Room allows database access. The ids are sorted because the result
        // order is not asserted.
        for (CreditUnion creditUnion : inBackground(() -> CreditUnionRepository.INSTANCE.getNearby(brandon, 100_000f).blockingGet())) {
            ids.add(creditUnion.getId());
        }
        ids.sort(null);

        // Northgate and Westbrook have ATMs in Brandon; Lakeshore has no Ding Free service.
        assertEquals(Arrays.asList("10003", "10005"), ids);
        // getAll ignores distance and service and returns four; a 100 m radius returns none;
        // getById still finds a credit union that nearby filtering left out.
        assertEquals(4, inBackground(() -> CreditUnionRepository.INSTANCE.getAll().blockingGet()).size());
        assertTrue(inBackground(() -> CreditUnionRepository.INSTANCE.getNearby(brandon, 100f).blockingGet()).isEmpty());
        assertEquals("Lakeshore", inBackground(() -> CreditUnionRepository.INSTANCE.getById("10004").blockingGet()).getDisplayName());
    }

    /** The title of the sort item, as the action bar shows it. */
    private static String sortTitle(Activity activity) {
        // findViewsWithText collects views whose text contains the search, ignoring case, so extra
        // views may come back. removeIf keeps only exact Nearest or All, and exactly one must
        // remain.
        ArrayList<android.view.View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, "Nearest", android.view.View.FIND_VIEWS_WITH_TEXT);
        activity.getWindow().getDecorView().findViewsWithText(views, "All", android.view.View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(view -> !Arrays.asList("Nearest", "All").contains(((TextView) view).getText().toString()));
        assertEquals(1, views.size());
        return ((TextView) views.get(0)).getText().toString();
    }

    /**
     * Reads the attached child rows, so it lists what is laid out, not every adapter item.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
