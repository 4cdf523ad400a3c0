/*
 * Checks the home, terms, about and splash screens by clicking their buttons and inspecting the
 * intents they start and the dialogs they show. nextStarted clicks a view and takes the next
 * started intent off the shadow's queue, so each call sees the intent from its own click once
 * earlier ones have been consumed. Flows that act through dialogs idle the main looper after a
 * click so posted work finishes before the next assertion. dialogsShowing counts dialog fragments
 * whose dialog is showing, to check that errors stack into one generic dialog.
 */
package com.dorrerex.dingfree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorrerex.dingfree.AppTestCase;
import com.dorrerex.dingfree.DingFreePrefs;
import com.dorrerex.dingfree.R;
import com.dorrerex.dingfree.about.AboutActivity;
import com.dorrerex.dingfree.creditunion.CreditUnionSelectorActivity;
import com.dorrerex.dingfree.splash.SplashActivity;
import com.dorrerex.dingfree.tos.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class ScreensTest extends AppTestCase {

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(AboutActivity.class.getName(), nextStarted(home, R.id.bAbout).getComponent().getClassName());

        Intent terms = nextStarted(home, R.id.bTermsAndConditions);
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        // Opened from home, the terms screen hides its accept and decline bar.
        TermsActivity readOnly = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        assertEquals(View.GONE, readOnly.findViewById(R.id.vButtonBar).getVisibility());

        // Contact Us starts a chooser; the email intent it offers is its EXTRA_INTENT.
        Intent email = nextStarted(home, R.id.bContactUs).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("info@support.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(home.getString(R.string.support_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent settings = nextStarted(home, R.id.bSettings);
        assertEquals(CreditUnionSelectorActivity.class.getName(), settings.getComponent().getClassName());
        // Settings opens the selector with no locator type chosen in advance.
        assertFalse(settings.hasExtra(CreditUnionSelectorActivity.EXTRA_CHOSEN_LOCATOR_TYPE));
    }

    @Test
    public void theLogoPlaysTheDing() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source is reported with a 300 ms duration and no preparation delay, so the
        // shadow player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Each player created is recorded, so the count below shows one player per click.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.ivDingFreeLogo).performClick();

        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(R.raw.ding, players.get(0).getSourceResId());
    }

    @Test
    public void findingWithLocationOffOffersTheLocationSettings() {
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off so location counts as unavailable.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Both find buttons are checked the same way in one loop.
        for (int button : new int[]{R.id.bFindAnAtm, R.id.bFindABranch}) {
            home.findViewById(button).performClick();

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // No screen opens while the dialog is up.
            assertNull(shadowOf(home).getNextStartedActivity());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive button's work is posted, so the looper is idled before reading the
            // started intent.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void decliningTheTermsStoresTheRefusalAndClosesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent termsIntent = shadowOf(splash.get()).getNextStartedActivity();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, termsIntent).setup().get();

        terms.findViewById(R.id.bDecline).performClick();

        assertTrue(terms.isFinishing());
        // Declining sets a cancelled result for splash to receive.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());
        // The refusal is stored as false, not left unset.
        assertEquals(Boolean.FALSE, DingFreePrefs.INSTANCE.isTermsAgreed().get());
        shadowOf(splash.get()).receiveResult(termsIntent, shadowOf(terms).getResultCode(), null);
        // Splash finishes on a cancelled terms result, closing the app.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aboutShowsItsTextAndOpensContactLikeAndShare() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        WebView content = about.findViewById(R.id.wvContent);
        // The about text is loaded as base64-encoded HTML data.
        assertEquals("text/html", shadowOf(content).getLastLoadData().mimeType);
        assertEquals("base64", shadowOf(content).getLastLoadData().encoding);

        Intent email = nextStarted(about, R.id.bContact);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals("info@company.example", ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertEquals("https://www.facebook.com/examplepage", nextStarted(about, R.id.bLike).getDataString());

        // Expected URL prefix for each share option, in list order; null marks the email option,
        // checked through the chooser's inner intent instead.
        String[] expected = {
                "http://www.facebook.com/sharer.php?u=https%3A%2F%2Fwww.facebook.com%2Fsamplepage",
                "https://twitter.com/intent/tweet?text=",
                null};
        for (int option = 0; option < 3; option++) {
            // The share dialog is opened anew on each pass.
            about.findViewById(R.id.bShare).performClick();
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(3, options.getCount());
            // Clicks the option by its view, position and id as a user tap would.
            options.performItemClick(options.getChildAt(option), option, option);
            shadowOf(Looper.getMainLooper()).idle();
            Intent shared = shadowOf(about).getNextStartedActivity();
            if (expected[option] == null) {
                Intent inner = shared.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(about.getString(R.string.about_share_email_body), inner.getStringExtra(Intent.EXTRA_TEXT));
                // The email share carries body text but no recipient.
                assertFalse(inner.hasExtra(Intent.EXTRA_EMAIL));
            } else {
                assertTrue(shared.getDataString(), shared.getDataString().startsWith(expected[option]));
            }
        }
    }

    @Test
    public void errorsShowOneGenericDialogAtATimeAndNoticesRunTheirCallback() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Both errors are raised before the looper runs, so only one generic dialog may end up
        // showing.
        activity.handleException(new RuntimeException("first"));
        activity.handleException(new RuntimeException("second"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, dialogsShowing(activity));
        DialogFragment error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GENERIC_ERROR_DIALOG");
        assertNotNull(error);
        // The dialog shows the generic message, not the exception's text.
        assertEquals(activity.getString(R.string.error_generic),
                ((android.widget.TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) error.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dialogsShowing(activity));

        // A one-element array lets the lambda record the call.
        boolean[] called = {false};
        activity.showNotificationDialog(R.string.permission_title, R.string.permission_location_rationale, () -> {
            called[0] = true;
            // The callback returns Kotlin's Unit, as its function type requires.
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GENERIC_NOTIFICATION_DIALOG")).getDialog();
        assertEquals(activity.getString(R.string.permission_location_rationale),
                ((android.widget.TextView) notice.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) notice).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Acknowledging the notice runs the callback it was given.
        assertTrue(called[0]);
    }

    private static int dialogsShowing(androidx.fragment.app.FragmentActivity activity) {
        int showing = 0;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a dialog, or whose dialog is no longer showing, are not counted.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                showing++;
            }
        }
        return showing;
    }

    private static Intent nextStarted(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
