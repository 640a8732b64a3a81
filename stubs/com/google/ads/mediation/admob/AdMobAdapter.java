// Stand-in for Google Mobile Ads' AdMobAdapter, which no reachable registry serves: the key under
// which AdMob's network extras travel in an AdRequest.
package com.google.ads.mediation.admob;

/**
 * Empty in this stub; the real AdMobAdapter is a working mediation adapter.
 */
public class AdMobAdapter {
}
