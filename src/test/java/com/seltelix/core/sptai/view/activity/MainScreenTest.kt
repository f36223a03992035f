/*
 * Drives MainActivity under Robolectric against a local PapagoServer and AppServer. setUp puts
 * their base URLs into ApiClient and tearDown clears them, so every request goes to loopback
 * ports. Tests reach private views and objects by reading the activity's "binding", "tts" and
 * "exitDialog" fields through reflection. Network answers arrive off the main thread, so waitUntil
 * polls in wall time while idling the main looper so that posted callbacks run. Spinner changes go
 * through select, which idles after each selection so its listener has run before the next change.
 */
package com.seltelix.core.sptai.view.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.ads.ExitAdDialog
import app.databinding.BaseFormBinding
import app.databinding.ButtonBarBinding
import app.databinding.DrawerBindingBase
import com.seltelix.core.sptai.R
import com.seltelix.core.sptai.util.CommonUtils
import com.seltelix.core.sptai.view.activity.info.AdsActivity
import com.seltelix.core.sptai.view.activity.info.SettingActivity
import config.AdConfig
import config.AppSettings
import context.AppContextProvider
import dialog.InfoDialog
import java.time.Duration
import java.util.Locale
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.AppServer
import standin.PapagoServer

/**
 * The main screen's languages, copy, speak, share, favourite, drawer and back key, with the Papago
 * stand-in answering "[target] text".
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var papago: PapagoServer
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // spinners notify selection on layout, as on a device, not again from Robolectric's shadow
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The provider is registered before any activity is built, as on a device, where providers
        // are created before activities.
        Robolectric.setupContentProvider(AppContextProvider::class.java)
        // Port 0 lets each server take a free port, and baseUrl() then reports the address it got.
        papago = PapagoServer.start(0)
        server = AppServer.start(0)
        ApiClient.naverBaseUrl = papago.baseUrl()
        ApiClient.serverBaseUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        papago.stop()
        server.stop()
        // These are global settings, so they are cleared here to keep one test's values from
        // reaching the next.
        ApiClient.naverBaseUrl = null
        ApiClient.serverBaseUrl = null
        // adDateGivesSevenRowsAndRewardOffer sets this to today, so it is put back to the value
        // the other tests run with.
        AdConfig.startDate = "20211109"
        // Koin's global context is stopped so the next test begins without it.
        stopKoin()
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * setup() takes the activity through create, start, resume and first layout, and the 100 ms
     * idle then runs what those steps posted to the main looper.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Reads a private field by name through reflection. The cast is unchecked, so a wrong T only
     * fails where the value is used, and a renamed field throws NoSuchFieldException.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    private fun screen(a: MainActivity): DrawerBindingBase = field(a, "binding")

    private fun form(a: MainActivity): BaseFormBinding = screen(a).mainBody01

    /**
     * Polls for up to 10 s of wall time and idles the main looper between checks so callbacks
     * posted from network threads run. The final assertTrue fails the test if the condition never
     * held.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(cond())
    }

    private fun translate(a: MainActivity, text: String) {
        form(a).inputText.setText(text)
        form(a).btnTranslate.performClick()
        // A non-empty output means the reply has come back and been shown.
        waitUntil { form(a).outputText.text.isNotEmpty() }
    }

    /**
     * The source is set before the target, with an idle after each. With real spinner selection
     * the listener fires only on layout, so without the idle both changes could be handled out of
     * turn.
     */
    private fun select(a: MainActivity, source: Int, target: Int) {
        form(a).spinnerSource.setSelection(source)
        idle()
        form(a).spinnerTarget.setSelection(target)
        idle()
    }

    @Test
    fun languagesAreKeptCorrectedAndSwapped() {
        val a = launch()
        // English -> Thai comes back as saved
        select(a, 1, 4)
        // A second activity reads the stored pair, so positions 1 and 4 chosen on the first
        // instance show up on the new one.
        val again = launch()
        assertEquals(1, form(again).spinnerSource.selectedItemPosition)
        assertEquals(4, form(again).spinnerTarget.selectedItemPosition)

        // choosing the target's language as source moves the target away
        select(again, 0, 1)
        // With source 0 and target 1, picking 1 as the source collides with the target, so the
        // target is moved to 0.
        form(again).spinnerSource.setSelection(1)
        idle()
        assertEquals(0, form(again).spinnerTarget.selectedItemPosition)

        select(again, 0, 1)
        translate(again, "hello")
        assertEquals("[en] hello", form(again).outputText.text.toString())
        // Swap puts the output into the input and exchanges the two positions: "[en] hello"
        // becomes the input, the source becomes 1 and the target becomes 0.
        form(again).btnSwap.performClick()
        idle()
        assertEquals("[en] hello", form(again).inputText.text.toString())
        assertEquals(1, form(again).spinnerSource.selectedItemPosition)
        assertEquals(0, form(again).spinnerTarget.selectedItemPosition)
    }

    @Test
    fun copySpeakShareTheResult() {
        // Marks US English as available to the TTS shadow, so speak reads the text instead of
        // asking for voice data as it does in unsupportedVoicePromptsDataInstall.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val a = launch()
        select(a, 0, 1)
        translate(a, "good morning")

        form(a).btnCopy.performClick()
        val clipboard = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("[en] good morning", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(a.getString(R.string.msg_clipboard_copy), ShadowToast.getTextOfLatestToast())

        form(a).btnSpeak.performClick()
        val tts: TextToSpeech = field(a, "tts")
        assertEquals("[en] good morning", shadowOf(tts).lastSpokenText)

        form(a).btnShare.performClick()
        // Sharing wraps an ACTION_SEND intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("[en] good morning", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun favouriteIsSavedOnceAndAlreadySavedIsTold() {
        val a = launch()
        select(a, 0, 1)
        // nanoTime makes the text unique, so rows left in the database by earlier runs don't
        // change the count.
        val text = "favourite ${System.nanoTime()}"
        translate(a, text)
        val favorites = AppSettings.getDatabase().favoriteDao()
        // The count query runs on a separate thread, and get() blocks until it returns, keeping
        // database access off the main thread.
        val saved = { java.util.concurrent.Executors.newSingleThreadExecutor().submit<Int> { favorites.countByRequestText(text) }.get() }
        form(a).btnMain01Favorite.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.msg_favorite_saved) }
        assertEquals(1, saved())
        // A second click on the same text is reported as already saved, and the count stays at 1.
        form(a).btnMain01Favorite.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.msg_favorite_already_saved) }
        assertEquals(1, saved())
    }

    @Test
    fun unsupportedVoicePromptsDataInstall() {
        val a = launch()
        select(a, 0, 1)
        translate(a, "hi")
        form(a).btnSpeak.performClick()
        // No language was marked available in this test, so speak starts the TTS data install
        // screen instead of speaking.
        assertEquals("android.speech.tts.engine.INSTALL_TTS_DATA", shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun emptyResultGivesMessages() {
        val a = launch()
        val empty = a.getString(R.string.msg_clipboard_copy_no_string)
        // Each button is clicked with nothing translated. The toast shadow is reset first so each
        // button's own message is checked, and afterwards no share chooser may have been started.
        for (button in listOf(form(a).btnCopy, form(a).btnSpeak, form(a).btnShare)) {
            ShadowToast.reset()
            button.performClick()
            assertEquals(empty, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    private fun clickRow(list: ListView, row: Int) {
        // A freshly built view from the adapter is passed as the clicked row's view.
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        idle()
    }

    @Test
    fun drawerRowsOpenTheirScreens() {
        val a = launch()
        val list = screen(a).listView
        // With the ad start date at the value tearDown restores, the drawer has eight rows, while
        // adDateGivesSevenRowsAndRewardOffer expects seven.
        assertEquals(8, list.adapter.count)
        clickRow(list, 0)
        assertEquals(SettingActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        clickRow(list, 1)
        assertTrue(ShadowDialog.getLatestDialog() is InfoDialog)
        clickRow(list, 5)
        assertEquals(AdsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // The version row's view, recycled for an ordinary row, looks like a new one.
        val fresh = list.adapter.getView(0, null, list)!!
        // The view built for row 7 is passed as convertView for row 0. Its icon must be visible
        // again and its title must have the same size as a freshly built row 0.
        val recycled = list.adapter.getView(0, list.adapter.getView(7, null, list), list)!!
        assertEquals(View.VISIBLE, recycled.findViewById<View>(R.id.drawerIcon)!!.visibility)
        assertEquals(fresh.findViewById<TextView>(R.id.drawerTitle)!!.textSize,
            recycled.findViewById<TextView>(R.id.drawerTitle)!!.textSize)
    }

    @Test
    fun adDateGivesSevenRowsAndRewardOffer() {
        // Setting the ad start date to today drops one drawer row, and row 5 then shows a dialog
        // instead of starting AdsActivity.
        AdConfig.startDate = CommonUtils.getCurrentDate()
        val a = launch()
        val list = screen(a).listView
        assertEquals(7, list.adapter.count)
        clickRow(list, 5)
        assertEquals(null, shadowOf(a).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun backKeyClosesDrawerThenShowsResultThenAsksToExit() {
        val a = launch()
        // Opened without animation, so the drawer is fully open before back is pressed.
        screen(a).drawer.openDrawer(GravityCompat.START, false)
        a.onBackPressed()
        // Closing is animated, so a second of looper time plus one computeScroll lets the slide
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen(a).drawer.computeScroll() // the frame that settles the slide; Robolectric draws none
        idle()
        assertFalse(screen(a).drawer.isDrawerOpen(GravityCompat.START))

        // Clicking the input hides the result area, and the next back press shows it again instead
        // of leaving.
        form(a).inputText.performClick()
        assertEquals(View.GONE, form(a).rlMain01Res.visibility)
        a.onBackPressed()
        assertEquals(View.VISIBLE, form(a).rlMain01Res.visibility)

        // With the drawer closed and the result visible, back opens the exit dialog, which is read
        // from the private "exitDialog" field.
        a.onBackPressed()
        val exit: ExitAdDialog = field(a, "exitDialog")
        assertTrue(exit.isShowing)
        val buttons: ButtonBarBinding = field(exit, "binding")
        // The primary button only dismisses the dialog, and the secondary one below finishes the
        // activity.
        buttons.primaryButton.performClick()
        assertFalse(exit.isShowing)
        assertFalse(a.isFinishing)

        a.onBackPressed()
        buttons.secondaryButton.performClick()
        idle()
        assertTrue(a.isFinishing)
    }
}
