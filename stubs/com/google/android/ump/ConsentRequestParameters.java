package com.google.android.ump;

/** Stand-in for the User Messaging Platform's request parameters; nothing here reads them. */
public class ConsentRequestParameters {

    public static class Builder {
        /**
         * Ignored here, unlike UMP.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
