/* Stand-in for the consent SDK's (UMP) UserMessagingPlatform; answers come from standin.ConsentStandIn. */
package com.google.android.ump;

import android.content.Context;

import standin.AdStandIn;
import standin.ConsentStandIn;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        // No form is fetched, and success or failure depends only on ConsentStandIn.formError.
        AdStandIn.post(() -> {
            if (ConsentStandIn.formError != null) {
                onFailure.onConsentFormLoadFailure(ConsentStandIn.formError);
            } else {
                onSuccess.onConsentFormLoadSuccess(new ConsentForm());
            }
        });
    }
}
