/*
 * Ties a banner AdView to a lifecycle owner, so the ad pauses, resumes and is destroyed as the
 * owner passes through those events.
 */
package com.seltelix.core.sptai.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdView;

public final class AdViewLifecycleObserver implements LifecycleObserver {
    final AdView adView;

    /**
     * Package-private; loadAds creates one of these per AdView and registers it on the lifecycle
     * it is given.
     */
    AdViewLifecycleObserver(AdView adView) {
        this.adView = adView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        this.adView.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.adView.resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Final call on the view; after destroy the AdView is finished and is not reused.
        this.adView.destroy();
    }
}
