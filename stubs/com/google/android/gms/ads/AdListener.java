/* Stand-in for the Mobile Ads SDK's AdListener (banner and native ad events). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
