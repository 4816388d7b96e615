// Stand-in for the AdMob mediation adapter (not served here): the app names its class as the key
// of its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
