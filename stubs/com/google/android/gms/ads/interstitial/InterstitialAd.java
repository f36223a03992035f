/* Stand-in for the Mobile Ads SDK's InterstitialAd (see standin.AdStandIn for what a load answers). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.AdStandIn;
import standin.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdStandIn.answer(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showOnce(activity, null);
    }
}
