/*
 * Builds the detail, settings, licence and ads activities with setup(). Each test then acts on
 * views or on the WebViewClient that Robolectric's WebView shadow holds. It asserts on the
 * clipboard, preferences, database rows, loaded URLs and started intents. Private bindings and the
 * TextToSpeech instance are read by reflection through field(). tearDown stops the global Koin
 * context after every test so none carries over. The settings test also builds a detail screen,
 * which must apply the font size just stored.
 */
package com.seltelix.core.sptai.view.activity.info

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.LicenseBinding
import app.databinding.MainBindingBase
import app.databinding.WebPageBindingBase
import com.seltelix.core.sptai.R
import com.seltelix.core.sptai.util.CommonUtils
import common.PrefStore
import config.AppSettings
import context.AppContextProvider
import databinding.SettingsBinding
import java.util.Locale
import java.util.concurrent.Executors
import model.LanguageItem
import model.PrefKeys
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The detail, settings, licence and ads screens. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    // Android creates the manifest's providers at start-up; Robolectric leaves that to the test.
    @Before
    fun setUp() {
        Robolectric.setupContentProvider(AppContextProvider::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Reads a private field by reflection. getDeclaredField looks only at the runtime class, not
     * its superclasses, so a field declared higher up throws NoSuchFieldException. The cast to T
     * is unchecked, so a wrong type fails only where the value is used.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /**
     * A Korean request with its English response, tagged "ko" and "en", under the same five extra
     * keys the list screens send.
     */
    private fun detail(): DetailActivity {
        val intent = Intent(ctx, DetailActivity::class.java)
            .putExtra("IN_TITLE", "History")
            .putExtra("IN_REQUEST_TXT", "안녕하세요")
            .putExtra("IN_RESPONSE_TXT", "Hello")
            .putExtra("IN_REQUEST_LANG", "ko")
            .putExtra("IN_RESPONSE_LANG", "en")
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun detailShowsLanguagesAndCopiesSharesSpeaks() {
        // Registered before detail() builds the activity, so the availability is in place from its
        // creation on.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val a = detail()
        val b: MainBindingBase = field(a, "binding")
        assertEquals(LanguageItem.LANG_KO.name, b.sourceLabel.text.toString())
        assertEquals(LanguageItem.LANG_EN.name, b.targetLabel.text.toString())
        // The target flag must be drawn from the resource id that CommonUtils.getLanguageCode
        // gives for the target language name.
        assertEquals(CommonUtils.getLanguageCode(LanguageItem.LANG_EN.name), shadowOf(b.targetFlagView.drawable).createdFromResId)
        assertEquals("안녕하세요", b.requestView.text.toString())
        assertEquals("Hello", b.responseView.text.toString())

        b.copyButton.performClick()
        val clipboard = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Hello", clipboard.primaryClip!!.getItemAt(0).text.toString())

        b.shareButton.performClick()
        // Share starts a chooser. The real send intent travels inside it as EXTRA_INTENT, so it is
        // unwrapped first.
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = "https://play.google.com/store/apps/details?id=" + ctx.packageName
        // The share header, a newline, the store link for this package, a blank line, then the
        // response text.
        assertEquals(a.getString(R.string.share_header) + "\n" + link + "\n\nHello", send.getStringExtra(Intent.EXTRA_TEXT))

        b.speakButton.performClick()
        val tts: TextToSpeech = field(a, "tts")
        assertEquals("Hello", shadowOf(tts).lastSpokenText)
    }

    @Test
    fun settingsKeepFontSizeFromTwelveAndSwitchHistoryOff() {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val b: SettingsBinding = field(a, "binding")
        val prefs = PrefStore.create(a, PrefKeys.PREF_NAME.key)
        b.seekBar.progress = 20
        assertEquals(20, prefs.getInt(PrefKeys.PREF_FONT_SIZE.key, 0))
        // Sizes under 12 are refused: after 11 the bar is back at 20, the last accepted value.
        b.seekBar.progress = 11
        assertEquals(20, b.seekBar.progress)
        b.seekBar.progress = 12
        assertEquals(12, prefs.getInt(PrefKeys.PREF_FONT_SIZE.key, 0))
        assertEquals("12", b.fontSizeValue.text.toString())

        // the detail screen reads the size settings wrote
        val d: MainBindingBase = field(detail(), "binding")
        // textSize is in pixels, so at the default font scale 12 sp is 12 times the density; at
        // density 2.0 it would be 24.0.
        assertEquals(12 * a.resources.displayMetrics.density, d.responseView.textSize, 0.01f)

        assertTrue(b.toggle.isChecked)
        b.toggle.performClick()
        // The default here is true, so reading false proves the toggle wrote the key.
        assertEquals(false, prefs.getBoolean(PrefKeys.PREF_HISTORY_OPTION.key, true))
        val db = AppSettings.getDatabase()
        val saved = { Executors.newSingleThreadExecutor().submit<Int> { db.historyDao().getAll().size }.get() }
        val before = saved()
        // With history off, saveHistory must add nothing. A write could land later, so the count
        // is taken again only after 300 ms.
        CommonUtils.saveHistory(prefs, db, "one", "[en] one", "ko", "en")
        Thread.sleep(300)
        assertEquals(before, saved())
        b.toggle.performClick()
        CommonUtils.saveHistory(prefs, db, "two", "[en] two", "ko", "en")
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s, as the row may be written on another thread.
        while (saved() == before && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(before + 1, saved())
    }

    @Test
    fun licencePageKeepsLinksInsideExceptMailAndPhone() {
        val a = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
        val web = field<LicenseBinding>(a, "binding").wvLicense
        assertEquals("file:///android_asset/license.html", shadowOf(web).lastLoadedUrl)
        assertTrue(a.assets.open("license.html").reader().readText().contains("Open source licences"))
        val client = shadowOf(web).webViewClient
        client.shouldOverrideUrlLoading(web, "mailto:dev@example.com")
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).nextStartedActivity.action)
        client.shouldOverrideUrlLoading(web, "tel:0100")
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).nextStartedActivity.action)
        client.shouldOverrideUrlLoading(web, "https://www.apache.org/licenses/LICENSE-2.0")
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(a).nextStartedActivity)

        // No mail or phone app: the link does nothing and the page stays open.
        shadowOf(a.application).checkActivities(true)
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent. The client must still return true, meaning the URL was handled, and
        // the screen must not finish.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:dev@example.com"))
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0100"))
        assertFalse(a.isFinishing)
    }

    /**
     * Feeds the shouldOverrideUrlLoading overload that takes a request rather than a string. The
     * request is a main-frame GET from a user gesture, not a redirect, with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun adsPageOpensStoreLinksAndExecApp() {
        val a = Robolectric.buildActivity(AdsActivity::class.java).setup().get()
        val web: WebView = field<WebPageBindingBase>(a, "binding").wvAds
        assertEquals("https://www.host.example:14080/site/ads-app", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        client.shouldOverrideUrlLoading(web, request("market://details?id=com.example.one"))
        assertEquals("market://details?id=com.example.one", shadowOf(a).nextStartedActivity.dataString)
        // An intent: URL becomes a store details link for its package= value, here
        // com.example.two.
        client.shouldOverrideUrlLoading(web, request("intent://open#Intent;scheme=demo;package=com.example.two;end"))
        assertEquals("market://details?id=com.example.two", shadowOf(a).nextStartedActivity.dataString)
        (shadowOf(web).getJavascriptInterface("SeltelixAds") as AdsActivity.JsInterface).execApp("com.example.three")
        // execApp, called as page script would call it through the interface registered as
        // "SeltelixAds", also ends in the store link for its package.
        assertEquals("market://details?id=com.example.three", shadowOf(a).nextStartedActivity.dataString)
        shadowOf(Looper.getMainLooper()).idle()

        // No store app: a store link does nothing and the page stays open.
        shadowOf(a.application).checkActivities(true)
        // Without a store app the link still counts as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, request("market://details?id=com.example.four")))
        assertFalse(a.isFinishing)
    }
}
