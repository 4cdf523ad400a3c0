/*
 * Checks a fresh launch from the launcher. The splash screen starts the terms screen. That screen
 * shows its button bar, loads the terms page from the app's assets and leaves the agreement
 * preference false.
 */
package com.dorrerex.dingfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorrerex.dingfree.splash.SplashActivity;
import com.dorrerex.dingfree.tos.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestCase {

    @Test
    public void firstRunFromTheLauncherShowsTheTermsAskingForAnAnswer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Robolectric only records the started intent, so the test builds the terms activity from
        // it itself, as the system would.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, terms.findViewById(R.id.vButtonBar).getVisibility());
        WebView content = terms.findViewById(R.id.wvContent);
        assertEquals("file:///android_asset/TermsAndConditions.html", shadowOf(content).getLastLoadedUrl());
        assertTrue(DingFreePrefs.INSTANCE.isTermsAgreed().get() == Boolean.FALSE);
    }
}
