/*
 * Stand-in for the consent SDK's (UMP) ConsentInformation. An update answers on the main looper
 * with the stand-in's state (standin.ConsentStandIn); until then the status is UNKNOWN.
 */
package com.google.android.ump;

import android.app.Activity;

import standin.AdStandIn;
import standin.ConsentStandIn;

public final class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean formAvailable;

    private ConsentInformation() {
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        AdStandIn.post(() -> {
            if (ConsentStandIn.updateError != null) {
                onFailure.onConsentInfoUpdateFailure(ConsentStandIn.updateError);
                return;
            }
            consentStatus = ConsentStandIn.consentStatus;
            formAvailable = ConsentStandIn.formAvailable;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    /** Forgets the consent given and the last update's answer. */
    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        formAvailable = false;
    }

    /** The user closed the consent form, having made a choice. */
    void obtained() {
        consentStatus = ConsentStatus.OBTAINED;
    }
}
