/*
 * Loads an interstitial ad and, after a consent check through the User Messaging Platform, shows
 * it before moving the user on to MainActivity. The constructor starts the ad load at once;
 * requestConsent must then be called with the current Activity, because later steps read act.
 * Consent moves from requestConsent through onConsentInfoUpdated and the form load and dismissal
 * handlers until showAds runs, which waits briefly for the ad. Whether the ad is dismissed, fails
 * to show, fails to load or never arrives, control ends in openMainActivity, which starts
 * MainActivity and finishes the current Activity.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.seltelix.core.sptai.util.CommonUtils
import com.seltelix.core.sptai.view.activity.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import common.ErrorReporter
import common.PrefStore
import common.ProgressIndicator

import config.AdConfig
import config.AppSettings

import model.PrefKeys

import repository.AdController

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class InterstitialAdController(ctx: Context) : AdController {

    private val context: Context = ctx
    /**
     * Set only by onAdLoaded; showAds polls it, and while it stays null the flow falls back to
     * opening MainActivity directly.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm
    /**
     * Set by requestConsent; consent and ad callbacks read it to show forms, show the ad and start
     * MainActivity, so they rely on requestConsent having run first.
     */
    lateinit var act: Activity

    init {
        PrefStore.init(this.context, PrefKeys.PREF_NAME.getKey())
        // Starting the load here lets it run alongside the consent check, which begins only when
        // requestConsent is called.
        loadInterstitialAd()
    }

    private fun onConsentFormLoaded(consentForm : ConsentForm) {
        this.consentForm = consentForm
        // While consent is REQUIRED the form is shown and its dismissal reloads the form, so the
        // loop repeats until the status changes; any other status goes straight to the ads.
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) consentForm.show(this.act) {
            onConsentFormDismissed(it)
        }
        else {
            showAds()
        }
    }

    private fun onConsentInfoUpdateFailed(error : FormError) {
        // A failed consent update does not stop the flow: ads are still shown.
        showAds()
        ErrorReporter.logError("errorCode = " + error.errorCode + ", errorMessage = " + error.message)
    }

    private fun onConsentInfoUpdated() {
        val formAvailable = consentInformation.isConsentFormAvailable
        // With no form available there is nothing to ask, so ads are shown immediately.
        if (formAvailable) loadConsentForm()
        else if (!formAvailable) showAds()
    }

    private fun onConsentFormDismissed(error: FormError?) {
        if (error != null){
            ErrorReporter.logError("onDisMissed errorCode = " + error.errorCode + ", errorMessage = " + error.message)
        }
        // Reloading after dismissal lets onConsentFormLoaded check the status again, which is how
        // the flow moves on once the user has answered.
        loadConsentForm()
    }

    private fun loadInterstitialAd() {
        // If any of the three checks fails, no load starts, interstitialAd stays null, and showAds
        // falls through to opening MainActivity after its wait.
        if (CommonUtils.shouldShowAd() && AdConfig.isAdEnabled() && ProgressIndicator.instance.isEnabled(context)) {
            val interstitialAdLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAdP: InterstitialAd) {
                    interstitialAd = interstitialAdP
                    // Either a normal dismissal or a failed show moves the user on to
                    // MainActivity.
                    interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            openMainActivity(act)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            ErrorReporter.report("onAdFailedToShowFullScreenContent adError = " + adError.message)
                            openMainActivity(act)
                        }
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    ErrorReporter.report("onAdFailedToLoad adError = " + adError.message)
                    openMainActivity(act)
                }
            }
            InterstitialAd.load(context, AdConfig.interstitialAdUnitId(), AdRequest.Builder().build(), interstitialAdLoadCallback)
        }
    }

    private fun openMainActivity(activity: Activity) {
        // A failed load and the end of showAds' wait both come here: the main screen opens once.
        if (activity.isFinishing) return
        val nextScreenIntent = Intent(activity, MainActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in the
        // task.
        nextScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(nextScreenIntent)
        // In debug builds consent is reset, so the form appears again on the next run.
        if (AppSettings.isDebug()) consentInformation.reset()
        activity.finish()
    }

    private fun onConsentLoadFailure(error: FormError) {
        ErrorReporter.logError("onLoadFailure errorCode = " + error.errorCode + ", errorMessage = " + error.message)
        showAds()
    }

    private fun showAds() {
        CoroutineScope(Dispatchers.Main).launch {
            // Wait for the interstitial ad to load, checking every 300 ms
            val job = async(Dispatchers.IO) {
                val timeout = 10
                // 1 until 10 gives nine checks, so the wait is at most about 9 × 300 = 2700 ms
                // before falling back.
                for (i in 1 until timeout) {
                    if (interstitialAd != null) break
                    delay(300)
                }
            }
            job.await()
            // If the ad is still null after the wait, MainActivity opens without an ad.
            interstitialAd?.show(act) ?: openMainActivity(act)
        }
    }

    private fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(act, { onConsentFormLoaded(it) }) { onConsentLoadFailure(it) }
    }

    override fun getPrefValue() : String {
        // The !! throws NullPointerException when ProgressIndicator has no value for this context.
        return ProgressIndicator.instance.getValue(context)!!
    }

    override fun requestConsent(act: Activity) {
        this.act = act
        // Consent is requested as not under the age of consent; debug builds add settings that
        // force the EEA geography and register a test device, so the form can be exercised.
        var params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
        if (AppSettings.isDebug()) {
            val debugSettings = ConsentDebugSettings.Builder(act).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID").build()
            params = params.setConsentDebugSettings(debugSettings)
        }
        consentInformation = UserMessagingPlatform.getConsentInformation(act)
        // Success goes to onConsentInfoUpdated and failure to onConsentInfoUpdateFailed, and both
        // paths eventually reach the consent form or showAds.
        consentInformation.requestConsentInfoUpdate(act, params.build(), { onConsentInfoUpdated() }) { onConsentInfoUpdateFailed(it) }
    }
}
