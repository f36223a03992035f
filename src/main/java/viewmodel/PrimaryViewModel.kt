package viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import repository.AdController

/**
 * The splash screen's view model: consent, then the interstitial, then the main screen.
 */
class PrimaryViewModel(private val adController: AdController) : ViewModel() {

    fun navigate(activity: Activity) {
        adController.requestConsent(activity)
    }
}
