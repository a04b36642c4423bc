/*
 * Checks MainActivity's rating dialog, its offline case and its button, plus
 * AppClass.verifyInstallerId, each test on a fresh Robolectric application.
 */
package com.oblafen.siri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ratingDialogShowsUntilARatingIsPicked() {
        Robolectric.setupActivity(MainActivity.class);
        // The rating bar's id comes from the rating dialog library's own R class.
        RatingBar stars = ShadowDialog.getLatestDialog().findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar);
        stars.setRating(2);
        // With nothing stored this would give the default true, so false shows that picking a
        // rating saved this key.
        assertFalse(app.getSharedPreferences("RatingDialog", 0).getBoolean("RatingDialogShowed", true));
        Robolectric.setupActivity(MainActivity.class);
        // One shown dialog across both launches means the second launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noRatingDialogOffline() {
        // A null active network makes the device look offline to code that checks connectivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonOpensCommands() {
        Robolectric.setupActivity(MainActivity.class).findViewById(R.id.open_commands).performClick();
        assertEquals(CommandsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installerIsVerifiedOnlyForPlayStoreNames() {
        // With no installer set the check fails; only the Play Store's name com.android.vending
        // passes.
        assertFalse(AppClass.verifyInstallerId(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.store");
        assertFalse(AppClass.verifyInstallerId(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertTrue(AppClass.verifyInstallerId(app));
    }
}
