/*
 * Stand-in for the Mobile Ads SDK's AdView (banner). A load answers on the main looper as
 * standin.AdStandIn says; a loaded ad is one solid bar of the banner's size with the word "Ad" on it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIn;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) throw new IllegalStateException("The ad size can only be set once on AdView.");
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        AdStandIn.post(() -> {
            if (destroyed) return;
            LoadAdError error = AdStandIn.loadError();
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            int height = adSize.getHeightInPixels(getContext());
            int width = adSize.getWidthInPixels(getContext());
            setMinimumHeight(height);
            TextView bar = new TextView(getContext());
            bar.setText("Ad");
            bar.setGravity(Gravity.CENTER);
            bar.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
            bar.setTextColor(Color.WHITE);
            removeAllViews();
            addView(bar, new LayoutParams(width, height, Gravity.CENTER));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    // The stand-in does not refresh banners, so there is nothing to pause.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
