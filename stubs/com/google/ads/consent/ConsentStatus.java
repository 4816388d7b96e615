// Stand-in for the older Google consent library (not served here): the statuses Settings stores.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
