/*
 * Tests ad behaviour on the main, favorite and history screens and in ExitAdDialog, with AdStandIn
 * scripting failed loads and rewards. setUp and tearDown reset AdStandIn; tearDown also re-enables
 * ads and stops Koin, so no test leaves state behind. Helpers read private binding fields by
 * reflection, search a window's view tree for the AdView, and open the reward offer through a list
 * click. They close a shown ad by clicking inside its window. Each step is followed by idle,
 * because ad loads and their callbacks are posted to the main looper.
 */
package com.seltelix.core.sptai.view.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.ads.ExitAdDialog
import app.databinding.ButtonBarBinding
import app.databinding.DrawerBindingBase
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.seltelix.core.sptai.R
import com.seltelix.core.sptai.view.activity.info.FavoriteActivity
import com.seltelix.core.sptai.view.activity.info.HistoryActivity
import config.AdConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.AdStandIn

/**
 * Banner ads, the rewarded ad, the exit dialog's native ad and the camera's app-open ad, with the
 * ad stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Starts each test with AdStandIn in its default state, whatever an earlier test scripted.
     */
    @Before
    fun setUp() = AdStandIn.reset()

    @After
    fun tearDown() {
        AdStandIn.reset()
        // Re-enables ads even if a reward test failed after turning them off, so later tests still
        // see banners.
        AdConfig.setAdEnabled(true)
        stopKoin()
    }

    /**
     * 100 ms of looper time lets posted ad loads and callbacks run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Unchecked cast: T comes from the caller's expected type, and a mismatch throws at the point
     * of use.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    private fun screen(a: MainActivity): DrawerBindingBase = field(a, "binding")

    /**
     * Depth-first search; returns the first AdView found, or null if there is none.
     */
    private fun findAdView(view: View): AdView? = when (view) {
        is AdView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAdView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The !! fails the test when a screen has no banner.
     */
    private fun banner(activity: Activity): AdView = findAdView(activity.window.decorView)!!

    private fun offerReward(a: MainActivity): AlertDialog {
        val list: ListView = screen(a).listView
        // Clicks position 6 of the drawer list, using a view from its adapter; the dialog this
        // opens is taken as the latest AlertDialog.
        list.performItemClick(list.adapter.getView(6, null, list), 6, 6)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun closeShownAd() {
        val window = AdStandIn.getShownWindow()!!
        // Clicking the first view in the shown window's content closes the ad, and idle delivers
        // the close callbacks.
        window.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        idle()
    }

    @Test
    fun bannersLoadIntoEachScreensContainerAndShowIt() {
        // Each screen is paired with the AdConfig unit key its banner must use.
        val keys = mapOf(
            MainActivity::class.java to AdConfig.bannerBottomKey,
            FavoriteActivity::class.java to AdConfig.bannerFavoriteKey,
            HistoryActivity::class.java to AdConfig.bannerHistoryKey,
        )
        for ((screenClass, key) in keys) {
            val activity = Robolectric.buildActivity(screenClass).setup().get()
            idle()
            val ad = banner(activity)
            assertEquals(key, ad.adUnitId)
            // The screen's class name is the failure message, so a failing loop iteration names
            // its screen.
            assertEquals(screenClass.simpleName, View.VISIBLE, (ad.parent as View).visibility)
        }
    }

    @Test
    fun failedBannerLeavesTheContainerHidden() {
        // Loads are scripted to fail with "No fill".
        AdStandIn.failLoads(3, "No fill")
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertTrue(screen(a).adViewContainer.visibility != View.VISIBLE)
        // The banner is still placed in the container; only the container stays hidden.
        assertEquals(screen(a).adViewContainer, banner(a).parent)
    }

    @Test
    fun watchedRewardHidesBannersUntilTheMainScreenIsDestroyed() {
        // A reward of type "AdClose" is the kind that turns banners off;
        // rewardOfAnotherKindKeepsBanners runs with the default reward.
        AdStandIn.grantReward("AdClose", 1)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        idle()
        assertEquals(View.VISIBLE, screen(a).adViewContainer.visibility)

        offerReward(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        closeShownAd()
        assertEquals(View.GONE, screen(a).adViewContainer.visibility)
        assertFalse(AdConfig.isAdEnabled())

        // Pausing and resuming does not bring banners back.
        controller.pause().resume()
        idle()
        assertEquals(View.GONE, screen(a).adViewContainer.visibility)
        controller.pause().stop().destroy()
        // Destroying the main screen turns ads back on globally.
        assertTrue(AdConfig.isAdEnabled())
    }

    @Test
    fun rewardOfAnotherKindKeepsBanners() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        offerReward(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        closeShownAd()
        assertEquals(View.VISIBLE, screen(a).adViewContainer.visibility)
        assertTrue(AdConfig.isAdEnabled())

        // A second offer shows a new ad.
        offerReward(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNotNull(AdStandIn.getShownWindow())
    }

    @Test
    fun missingRewardedAdShowsItsMessageAndLoadsAgain() {
        AdStandIn.failLoads(3, "No fill")
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Resetting after startup's failed loads lets later loads succeed, but the offer made now
        // still finds no ad loaded.
        AdStandIn.reset()
        offerReward(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The missing ad is reported with error_fail_load_ads, and no ad window opens.
        assertEquals(a.getString(R.string.error_fail_load_ads), ShadowToast.getTextOfLatestToast())
        assertNull(AdStandIn.getShownWindow())

        // The extra idle lets the reload started by the miss complete before the second offer.
        idle()
        offerReward(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNotNull(AdStandIn.getShownWindow())
    }

    @Test
    fun exitDialogShowsTheNativeAdAndItsButtons() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ExitAdDialog(a)
        idle()
        // The dialog's binding is private and is read by reflection.
        val bar: ButtonBarBinding = field(dialog, "binding")
        assertEquals(1, bar.frame.childCount)
        val ad = bar.frame.getChildAt(0) as NativeAdView
        assertNotNull(ad.nativeAd)
        // In the native ad view the body is INVISIBLE and the icon GONE.
        assertEquals(View.INVISIBLE, ad.bodyView!!.visibility)
        assertEquals(View.GONE, ad.iconView!!.visibility)

        val sent = mutableListOf<Int>()
        // The handler only records each message's what, so the list shows exactly what the dialog
        // sent.
        dialog.setExitHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                sent += msg.what
            }
        })
        dialog.show()
        // The primary button closes the dialog without sending anything.
        bar.primaryButton.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(emptyList<Int>(), sent)
        dialog.show()
        // The secondary button closes it and sends message 0.
        bar.secondaryButton.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(0), sent)
    }

    @Test
    fun exitDialogWithoutAnAdKeepsItsFrame() {
        // With loads failing, no NativeAdView is ever added; the frame keeps its other children.
        AdStandIn.failLoads(3, "No fill")
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ExitAdDialog(a)
        idle()
        val bar: ButtonBarBinding = field(dialog, "binding")
        assertTrue((0 until bar.frame.childCount).none { bar.frame.getChildAt(it) is NativeAdView })
    }

    @Test
    fun appOpenAdComesBeforeTheCamera() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        screen(a).mainBody01.btnMain01Capture.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_capture_camera)!!.performClick()
        // If no ad window is shown yet, the permission request 2001 is still pending, so the test
        // answers it as granted.
        if (AdStandIn.getShownWindow() == null) {
            a.onRequestPermissionsResult(2001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        assertNotNull(AdStandIn.getShownWindow())
        // While the app-open ad is shown, the camera screen has not been started.
        assertNull(shadowOf(a).nextStartedActivityForResult)

        closeShownAd()
        // Closing the ad is what starts CaptureActivity for result.
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, request.intent.component!!.className)
    }
}
