/*
 * Ad listener that shows the banner container once an ad has loaded.
 */
package com.seltelix.core.sptai.util;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public final class VisibilityAdListener extends AdListener {
    final FrameLayout adContainer;

    VisibilityAdListener(FrameLayout frameLayout) {
        this.adContainer = frameLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Only a successful load changes visibility; a failed load leaves the container as it was.
        this.adContainer.setVisibility(View.VISIBLE);
    }
}
