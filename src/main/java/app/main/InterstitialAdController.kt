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

import prefs.PrefKeys

import service.Splash

import x4.b_2
import x4.d_2
import x4.e_2
import x4.f_2

import x9.a_2

class InterstitialAdController(ctx: Context) : Splash {

    private val context: Context = ctx
    private var interstitialAd: InterstitialAd? = null
    private lateinit var consentInformation: x4.c_2
    private lateinit var consentForm: b_2
    /**
     * Set by requestConsent; ad and consent callbacks read it, and reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var act: Activity

    init {
        PrefStore.init(this.context, PrefKeys.PREF_NAME.getKey())
        // Loading starts at construction, before consent is requested, so the ad can arrive while
        // the consent flow runs.
        loadInterstitialAd()
    }

    private fun onConsentFormLoaded(consentForm : b_2) {
        this.consentForm = consentForm
        // consent status 2: consent is required
        if (consentInformation.c() == 2) consentForm.a(this.act) {
            onConsentFormDismissed(it)
        }
        else {
            showAds()
        }
    }

    private fun onConsentInfoUpdateFailed(error : e_2) {
        // A failed consent update does not block the app; the ad flow continues anyway.
        showAds()
        a_2.a.b("errorCode = " + error.a() + ", errorMessage = " + error.b())
    }

    private fun onConsentInfoUpdated() {
        val formAvailable = consentInformation.b()
        if (formAvailable) loadConsentForm()
        else if (!formAvailable) showAds()
    }

    private fun onConsentFormDismissed(error: e_2?) {
        if (error != null){
            a_2.a.b("onDisMissed errorCode = " + error.a() + ", errorMessage = " + error.b())
        }
        // The form is loaded again after dismissal, and onConsentFormLoaded shows it again while
        // the status is still 2; showAds is reached only once it differs.
        loadConsentForm()
    }

    private fun loadInterstitialAd() {
        // If any check fails nothing is loaded, interstitialAd stays null and showAds opens the
        // main screen after the full wait.
        if (CommonUtils.shouldShowAd() && AdConfig.isAdEnabled() && ProgressIndicator.instance.isEnabled(context)) {
            val interstitialAdLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAdP: InterstitialAd) {
                    interstitialAd = interstitialAdP
                    // Dismissal and a failure to show both lead to the main screen, so either
                    // outcome of showing moves the user on.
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
        val nextScreenIntent = Intent(activity, MainActivity::class.java)
        nextScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(nextScreenIntent)
        if (AppSettings.isDebug()) consentInformation.d()
        // Finishing after starting MainActivity takes this activity off the back stack.
        activity.finish()
    }

    private fun onConsentLoadFailure(error: e_2) {
        a_2.a.b("onLoadFailure errorCode = " + error.a() + ", errorMessage = " + error.b())
        showAds()
    }

    private fun showAds() {
        CoroutineScope(Dispatchers.Main).launch {
            // Wait for the interstitial ad to load, checking every 300 ms
            val job = async(Dispatchers.IO) {
                val timeout = 10
                // 1 until 10 runs nine checks, so the wait is at most 9 × 300 ms = 2.7 s; an ad
                // that loads later is not shown and the main screen opens instead.
                for (i in 1 until timeout) {
                    if (interstitialAd != null) break
                    delay(300)
                }
            }
            job.await()
            interstitialAd?.show(act) ?: openMainActivity(act)
        }
    }

    private fun loadConsentForm() {
        f_2.b(act, { onConsentFormLoaded(it) }) { onConsentLoadFailure(it) }
    }

    override fun getPrefValue() : String {
        // Throws if no value is stored, since the result is forced non-null.
        return ProgressIndicator.instance.getValue(context)!!
    }

    override fun requestConsent(act: Activity) {
        this.act = act
        var params = d_2.a_2().c(false)
        if (AppSettings.isDebug()) {
            // debug geography 1: EEA
            val debugSettings = x4.a_2.a_3(act).c(1).a("YOUR_TEST_DEVICE_HASHED_ID").b()
            params = params.b(debugSettings)
        }
        consentInformation = f_2.a(act)
        consentInformation.a(act, params.a(), { onConsentInfoUpdated() }) { onConsentInfoUpdateFailed(it) }
    }
}
