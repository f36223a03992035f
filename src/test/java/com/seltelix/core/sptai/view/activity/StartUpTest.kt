/*
 * Launches whatever the manifest names as the MAIN/LAUNCHER activity, checks that it is
 * SplashActivity, and follows it through the consent form and the interstitial until it starts
 * MainActivity. ConsentStandIn and AdStandIn are shared objects that are reset around each test.
 * Tests set them up to require consent or fail loads before launching. Each window they show holds
 * one Button whose label tells the consent form from the ad and whose click closes it. waitFor
 * pumps the main looper in wall time, and peekNextStartedActivity checks for MainActivity without
 * consuming it.
 */
package com.seltelix.core.sptai.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.seltelix.core.sptai.database.TranslatorDB
import com.seltelix.core.sptai.util.CommonUtils
import common.ProgressIndicator
import config.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AdStandIn
import standin.ConsentStandIn
import java.time.Duration

/**
 * The LAUNCHER activity runs consent and the interstitial, then opens MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    /**
     * Every activity built in a test, kept so tearDown can destroy it.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        ConsentStandIn.reset()
        AdStandIn.reset()
        AdConfig.setAdEnabled(true)
        TranslatorDB.clearInstance()
    }

    @After
    fun tearDown() {
        // Torn down newest first, and runCatching lets the rest proceed when one is already
        // destroyed or throws.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        ConsentStandIn.reset()
        AdStandIn.reset()
        stopKoin()
    }

    private fun pump(millis: Long = 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Returns the first non-null value within 10 s of wall time, pumping the looper before each
     * try. fail() throws, but it is a Java void method, so the throw after it only gives the
     * Kotlin function a result on every path.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            pump()
            value()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    // Starts what the launcher starts: the manifest's MAIN/LAUNCHER activity.
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if no activity or several activities answer MAIN/LAUNCHER.
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)
        intent.setClassName(app, info.name)
        // The splash is built with the launcher intent, as the system would start it.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        controllers += controller
        return controller.get()
    }

    /**
     * The window's content view is expected to be a single Button, and its text names the window,
     * "Close ad" or "Consent".
     */
    private fun label(window: Dialog): String =
        (window.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as Button).text.toString()

    private fun close(window: Dialog) {
        (window.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as Button).performClick()
    }

    private fun shownWindow(what: String) = waitFor(what) { AdStandIn.getShownWindow() }

    private fun mainScreenIntent(splash: Activity): Intent =
        waitFor("MainActivity to be started") { shadowOf(splash).peekNextStartedActivity() }.also {
            assertEquals(MainActivity::class.java.name, it.component?.className)
        }

    @Test
    fun launcherShowsInterstitialThenReachesMainActivity() {
        val splash = launch()

        val ad = shownWindow("the interstitial")
        assertEquals("Close ad", label(ad))
        // While the ad is showing, nothing has been started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity())

        close(ad)
        val intent = mainScreenIntent(splash)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(splash.isFinishing)

        // the splash stored today's vision-text allowance before moving on
        val stored = ProgressIndicator.getValue(splash)
        assertEquals(CommonUtils.getCurrentDate() + "|3000", stored)

        // The intent the splash sent is replayed to check that MainActivity starts from it and
        // does not finish.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        controllers += main
        assertTrue(!main.get().isFinishing)
    }

    @Test
    fun requiredConsentShowsTheFormFirst() {
        ConsentStandIn.requireConsent()
        val splash = launch()

        val form = shownWindow("the consent form")
        assertEquals("Consent", label(form))
        // The consent status is REQUIRED while the form shows and OBTAINED after it is closed.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED,
            UserMessagingPlatform.getConsentInformation(splash).consentStatus)

        close(form)
        // The consent window may stay the shown window for a while, so only a window labelled
        // "Close ad" counts as the interstitial.
        val ad = waitFor("the interstitial") { AdStandIn.getShownWindow()?.takeIf { label(it) == "Close ad" } }
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
            UserMessagingPlatform.getConsentInformation(splash).consentStatus)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        close(ad)
        mainScreenIntent(splash)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failedAdLoadOpensMainActivityWithoutAnAd() {
        // Three loads fail with "No fill", and without an ad the splash still moves on.
        AdStandIn.failLoads(3, "No fill")
        val splash = launch()

        mainScreenIntent(splash)
        assertNull(AdStandIn.getShownWindow())
        assertTrue(splash.isFinishing)

        // The main screen is started once, also after the wait for an ad has run out.
        shadowOf(splash).nextStartedActivity
        // The start was consumed above. 3.5 s of wall time with the looper pumped gives the
        // splash's wait for an ad time to run out.
        val end = System.currentTimeMillis() + 3_500
        while (System.currentTimeMillis() < end) { pump(); Thread.sleep(10) }
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }

    @Test
    fun failedConsentUpdateStillShowsTheAd() {
        // A failed consent update still lets the interstitial load and show.
        ConsentStandIn.updateError = FormError(2, "no network")
        val splash = launch()

        close(shownWindow("the interstitial"))
        mainScreenIntent(splash)
    }

    @Test
    fun failedConsentFormLoadStillShowsTheAd() {
        ConsentStandIn.requireConsent()
        // Consent is required but its form fails to load, so the splash goes on to the ad.
        ConsentStandIn.formError = FormError(1, "form unavailable")
        val splash = launch()

        val ad = shownWindow("the interstitial")
        assertEquals("Close ad", label(ad))
        close(ad)
        mainScreenIntent(splash)
    }

    @Test
    fun adsSwitchedOffOpensMainActivityAfterTheWait() {
        // With ads switched off, no window is shown and MainActivity is started once the wait is
        // over.
        AdConfig.setAdEnabled(false)
        val splash = launch()

        mainScreenIntent(splash)
        assertNull(AdStandIn.getShownWindow())
    }
}
