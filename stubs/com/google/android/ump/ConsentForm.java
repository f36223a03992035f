/* Stand-in for the consent SDK's (UMP) ConsentForm: a full-screen window; closing it gives consent. */
package com.google.android.ump;

import android.app.Activity;

import standin.AdStandIn;

public final class ConsentForm {
    ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        AdStandIn.showWindow(activity, "Consent", () -> {
            ConsentInformation.INSTANCE.obtained();
            listener.onConsentFormDismissed(null);
        });
    }
}
