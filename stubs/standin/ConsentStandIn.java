/*
 * State of the consent SDK stand-in (stubs/com/google/android/ump). Only a test's own call changes
 * it: what a consent-info update answers (form available, consent status, or a failure) and
 * whether loading the form fails. By default no form is needed (status NOT_REQUIRED, no form).
 * Answers arrive on the main looper; the form is a full-screen window (AdStandIn.showWindow) and
 * closing it records the user's consent (OBTAINED).
 */
package standin;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentStandIn {
    public static boolean formAvailable;
    public static int consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    /** When set, the consent-info update fails with it. */
    public static FormError updateError;
    /** When set, loading the form fails with it. */
    public static FormError formError;

    private ConsentStandIn() {
    }

    /** The form is available and consent is required. */
    public static void requireConsent() {
        formAvailable = true;
        consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
    }

    public static void reset() {
        formAvailable = false;
        consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
        updateError = null;
        formError = null;
        UserMessagingPlatform.getConsentInformation(null).reset();
    }
}
