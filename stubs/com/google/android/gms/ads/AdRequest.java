/* Stand-in for the Mobile Ads SDK's AdRequest: the stand-in needs no targeting, so it holds nothing. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
