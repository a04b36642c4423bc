/*
 * Drives AdsConsentActivity under Robolectric with the stubbed ads and consent libraries, steered
 * through two static switches: MobileAds.setLoadsFill and ConsentInformation.failNextUpdate.
 * Stored consent lives in the application's shared preferences, so a first launch inside a test
 * prepares the second. Every launch idles the main looper because the stubs answer consent updates
 * and ad loads by posting to it.
 */
package com.oblafen.siri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentActivityTest {

    /**
     * The stubs' static switches outlive a test, unlike the application Robolectric recreates, so
     * both are put back to no fill and no failure.
     */
    @After
    public void resetStandIns() {
        MobileAds.setLoadsFill(false);
        ConsentInformation.failNextUpdate(null);
    }

    private static AdsConsentActivity launch() {
        AdsConsentActivity activity = Robolectric.setupActivity(AdsConsentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes the next started activity off the queue, so a second call that returns null proves
     * there was only one start.
     */
    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A first launch stores consent; what it started is forgotten. */
    private static void launchWithStoredConsent() {
        // The successful consent update stores canRequestAds before the second launch.
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void firstLaunchOpensMainActivityAtOnceAndShowsNoInterstitial() {
        MobileAds.setLoadsFill(true);
        launch();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedConsentShowsInterstitialThenOpensMainActivityAndFinishes() {
        launchWithStoredConsent();
        MobileAds.setLoadsFill(true);
        AdsConsentActivity activity = launch();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(nextStarted());
        // Dismissing the dialog fires the stub's onAdDismissedFullScreenContent; idling runs
        // whatever that posts before MainActivity is checked.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedConsentWithoutFillOpensMainActivityAndFinishes() {
        launchWithStoredConsent();
        AdsConsentActivity activity = launch();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialThatFailsToShowOpensMainActivityAndFinishes() {
        launchWithStoredConsent();
        MobileAds.setLoadsFill(true);
        // The activity is created but never resumed, so its decor view is not shown and the stub's
        // show fails with onAdFailedToShowFullScreenContent.
        AdsConsentActivity activity = Robolectric.buildActivity(AdsConsentActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedConsentUpdateIsLoggedLoadsNoAdAndOpensMainActivity() {
        ConsentInformation.failNextUpdate(new FormError(2, "no network"));
        MobileAds.setLoadsFill(true);
        launch();
        // The first log under tag TAG joins the FormError's code and message: 2 and "no network"
        // give "2: no network".
        assertEquals("2: no network", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
