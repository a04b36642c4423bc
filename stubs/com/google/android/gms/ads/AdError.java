package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' error: a message. */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
