// Stand-in for Google Mobile Ads' InterstitialAd, which no reachable registry serves. No ad
// server is reached: load answers later on the main thread, as the real one does, with a failure
// for an empty ad unit id and an ad for any other; show only logs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    static final String TAG = "InterstitialAd";

    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        Log.i(TAG, "load " + adUnitId + " " + request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onAdFailedToLoad(new LoadAdError("empty ad unit id"));
                } else {
                    callback.onAdLoaded(new InterstitialAd(adUnitId));
                }
            }
        });
    }

    /**
     * Takes no FullScreenContentCallback and opens nothing, unlike the real ad, which shows full
     * screen over the activity.
     */
    public void show(Activity activity) {
        Log.i(TAG, "shown " + adUnitId + " over " + activity.getClass().getSimpleName());
    }
}
