package com.oblafen.siri;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Consent screen shown before the main screen: gathers ad consent through the User Messaging
 * Platform, then tries to show one interstitial ad, and opens MainActivity once that ad is
 * dismissed or fails to load or show.
 */
public class AdsConsentActivity extends AppCompatActivity {

    private ConsentInformation consentInformation;
    /**
     * Guards initializeMobileAdsSdk so the SDK is initialized and an ad is loaded at most once per
     * activity instance, even though both the consent callback and onCreate may call it. Set at
     * once when MainActivity opens without consent, so no ad shows over it.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Holds the loaded interstitial until it is shown; reset to null on dismiss, show failure or
     * load failure so a used ad is never shown again.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_consent);

        Log.i("diib","1");
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Runs asynchronously, so the canRequestAds check below runs first, using the consent
        // stored from the previous session.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("TAG", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    // Reached both after a form is shown and when gathering
                                    // failed, so consent from an earlier session can still allow
                                    // ads here.
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
               requestConsentError -> {
                    // Consent gathering failed.
                    Log.w("TAG", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Lets ad loading start in parallel with the consent update; the atomic flag makes a
            // later call from the consent callback a no-op.
            initializeMobileAdsSdk();
        }
        else {
            // Without usable consent the main screen opens immediately; this activity stays to
            // gather consent, but loads no ad and opens no second MainActivity.
            isMobileAdsInitializeCalled.set(true);
            startActivity(new Intent(AdsConsentActivity.this, MainActivity.class));
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
        // Loading starts right after initialize is called, without waiting for its completion
        // callback.
        interstitialAdLoad();

    }

    public void interstitialAdLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(AdsConsentActivity.this, getString(R.string.admob_inter_1), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("interTag", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("interAds", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d("interAds", "Ad dismissed fullscreen content.");
                                mInterstitialAd = null;
                                // Finishing this activity keeps Back from MainActivity off the
                                // consent screen.
                                startActivity(new Intent(AdsConsentActivity.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("interAds", "Ad failed to show fullscreen content.");
                                mInterstitialAd = null;
                                startActivity(new Intent(AdsConsentActivity.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("interAds", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("interAds", "Ad showed fullscreen content.");
                            }
                        });

                        // mInterstitialAd was just assigned the non-null loaded ad, so the else
                        // branch is reached only if the field is cleared in between.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(AdsConsentActivity.this);
                            Log.d("interTag", "Ad showed fullscreen content.");
                        } else {
                            Log.i("interTag", "2.");
                            startActivity(new Intent(AdsConsentActivity.this, MainActivity.class));

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("interTag", "onAdFailedToLoad");
                        Log.d("interTag", loadAdError.toString());
                        mInterstitialAd = null;
                        startActivity(new Intent(AdsConsentActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }
}
