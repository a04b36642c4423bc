package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for Google Mobile Ads' interstitial: show puts a plain full-screen dialog with the word
 * "Ad" on it; a tap or Back dismisses it. It fails on an activity not on screen.
 */
public class InterstitialAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() { };

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // No request goes out; the static fill flag alone picks loaded or failed.
        MobileAds.answerLoad(() -> callback.onAdLoaded(new InterstitialAd()),
                () -> callback.onAdFailedToLoad(new LoadAdError("No fill.")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (!activity.getWindow().getDecorView().isShown()) {
            callback.onAdFailedToShowFullScreenContent(new AdError("App not in foreground."));
            return;
        }
        // Shows a dialog on this activity, unlike the real ad, which opens its own full-screen
        // activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView word = new TextView(dialog.getContext());
        word.setText("Ad");
        word.setTextSize(48);
        word.setGravity(Gravity.CENTER);
        word.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(word);
        dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
    }
}
