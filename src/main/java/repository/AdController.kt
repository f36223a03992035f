package repository

import android.app.Activity

/**
 * Ad consent and the start-up interstitial; implemented by InterstitialAdController.
 */
interface AdController {
    fun requestConsent(act: Activity)

    fun getPrefValue(): String
}
