/*
 * Shared part of the Mobile Ads SDK stand-in's full-screen ads (app open, interstitial, rewarded):
 * an ad is shown once, as a full-screen window; closing the window dismisses it.
 */
package standin;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** onWatched runs when the window is closed, before the dismissal is reported. */
    protected void showOnce(Activity activity, Runnable onWatched) {
        if (shown) {
            AdStandIn.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                            new AdError(0, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        AdStandIn.showWindow(activity, "Close ad", () -> {
            if (onWatched != null) onWatched.run();
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
    }
}
