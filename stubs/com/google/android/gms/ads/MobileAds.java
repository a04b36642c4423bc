package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (no ad server here). Loads answer on the main looper with no fill
 * unless a test's own call to setLoadsFill(true) makes them fill.
 */
public class MobileAds {

    private static boolean loadsFill;

    /**
     * Does nothing, unlike Google's SDK initialisation.
     */
    public static void initialize(Context context) {
    }

    public static void setLoadsFill(boolean fill) {
        loadsFill = fill;
    }

    public static void answerLoad(Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(loadsFill ? onFill : onNoFill);
    }
}
