/*
 * Application-wide helpers: onCreate opens the "RatingDialog" preferences file and keeps one
 * editor, which showRateDialog reads and writes, so showRateDialog needs the application's
 * onCreate to have run first. The class can also check which store installed the app and whether a
 * connected network exists.
 */
package com.oblafen.siri;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.core.content.res.ResourcesCompat;

import com.codemybrainsout.ratingdialog.RatingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppClass extends Application {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getApplicationContext()
                .getSharedPreferences("RatingDialog", MODE_PRIVATE);
        editor = preferences.edit();

    }
    /**
     * Returns true only when the reported installer package is one of the two listed names; a null
     * installer gives false.
     */
    public static boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Shows the dialog only while the stored flag is true, which it is by default before anything
     * is saved, and a network is connected. Picking any rating writes the flag false with a
     * synchronous commit, so later calls show nothing.
     */
    public void showRateDialog(Context context) {
        boolean showRateDialog = preferences.getBoolean("RatingDialogShowed", true);
            if (showRateDialog && isNetworkAvailable()) {
                final RatingDialog ratingDialog = new RatingDialog.Builder(context)
                        .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_passionate, null))
                        .ratingBarColor(R.color.yellow)
                        .title("to get the full functionality of the app please rate us.")
                        .threshold(3)
                        .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                            @Override
                            public void onRatingSelected(float rating, boolean thresholdCleared) {
                                editor.putBoolean("RatingDialogShowed", false);
                                editor.commit();
                            }
                        }).build();
                ratingDialog.show();
            }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
