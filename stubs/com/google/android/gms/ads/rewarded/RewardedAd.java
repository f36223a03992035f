/*
 * Stand-in for the Mobile Ads SDK's RewardedAd (see standin.AdStandIn for what a load answers).
 * Once the ad is closed, the reward the stand-in grants (none by default) goes to the listener.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.AdStandIn;
import standin.FullScreenAd;

public final class RewardedAd extends FullScreenAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdStandIn.answer(callback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showOnce(activity, () -> {
            RewardItem reward = AdStandIn.reward();
            if (reward != null) listener.onUserEarnedReward(reward);
        });
    }
}
