package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner view; the project only ever destroys one. */
public class AdView {

    public void destroy() {
    }
}
