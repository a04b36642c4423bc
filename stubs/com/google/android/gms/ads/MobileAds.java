package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (not served by the registry; no ad server here). Ad loads answer
 * on the main looper, as the real SDK's callbacks arrive, and fail with no fill unless a test's own
 * call to setLoadsFill(true) makes them fill.
 */
public class MobileAds {

    private static boolean loadsFill;

    public static void initialize(Context context) {
    }

    public static void setLoadsFill(boolean fill) {
        loadsFill = fill;
    }

    /** Posts onFill when loads fill, else onNoFill, to the main looper. */
    public static void answerLoad(Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(loadsFill ? onFill : onNoFill);
    }
}
