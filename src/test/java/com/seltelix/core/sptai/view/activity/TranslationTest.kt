/*
 * Drives typed text, language changes and voice input through one MainActivity per test. Each test
 * checks what the activity sends to the local PapagoServer and AppServer, what it shows and what
 * it stores in history. Papago is tried first. A 429, a 400 or a failure sends the text to the app
 * server's /translate instead, and Japanese, Chinese and Thai results are also sent to
 * /transliterate. Both servers record each request as a map and return translations as the target
 * code in brackets before the text. Results arrive on other threads, so tests poll with waitUntil
 * or, where nothing should happen, wait out settle.
 */
package com.seltelix.core.sptai.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DrawerBindingBase
import app.entity.HistoryRecord
import com.seltelix.core.sptai.R
import config.AppSettings
import model.LanguageItem
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.AppServer
import standin.PapagoServer
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Translating typed text, changing languages and voice input through MainActivity against the
 * Papago and app-server stand-ins on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    private lateinit var papago: PapagoServer
    private lateinit var server: AppServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var binding: DrawerBindingBase

    /**
     * A getter, so it always reads the binding that setUp found.
     */
    private val form get() = binding.mainBody01

    /**
     * The property's previous value, restored in tearDown so later test classes see it unchanged.
     */
    private var realSpinnerSelection: String? = null

    @Before
    fun setUp() {
        // Spinner selections notify their listener the way the framework does (once, after layout),
        // not also at once as Robolectric's spinner shadow does by default.
        realSpinnerSelection = System.setProperty("robolectric.useRealSpinnerSelection", "true")
        papago = PapagoServer.start(0)
        server = AppServer.start(0)
        ApiClient.naverBaseUrl = papago.baseUrl()
        ApiClient.serverBaseUrl = server.baseUrl()
        // setup() builds the activity through resume. The 500 ms of looper time lets layout and
        // the first spinner callbacks run before the tests touch the form.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        pump(500)
        // The binding is found from the root of the content view through DataBindingUtil rather
        // than through reflection.
        binding = DataBindingUtil.getBinding<DrawerBindingBase>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Toasts raised during start-up are cleared so toast() sees only the test's own.
        ShadowToast.reset()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        papago.stop()
        server.stop()
        ApiClient.naverBaseUrl = null
        ApiClient.serverBaseUrl = null
        stopKoin()
        // System.setProperty returned null when the property was unset, so in that case it is
        // cleared again; otherwise the old value is put back.
        if (realSpinnerSelection == null) System.clearProperty("robolectric.useRealSpinnerSelection")
        else System.setProperty("robolectric.useRealSpinnerSelection", realSpinnerSelection!!)
    }

    // Runs main-looper work, advancing the looper clock so layout and posted callbacks happen.
    private fun pump(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Pumps 20 ms of looper time before each check and fails with the given description after 10 s
     * of wall time.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            pump(20)
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    // Lets every request in flight finish and its callback run.
    private fun settle() {
        // About 300 ms of wall time and 200 ms of looper time. It is used where a test checks that
        // nothing was sent or shown, so there is no condition to wait for.
        repeat(10) {
            Thread.sleep(30)
            pump(20)
        }
    }

    private fun selectTarget(code: String) {
        // The input is emptied first so the target change doesn't translate leftover text, as
        // changingTheTargetRetranslatesThroughTheServer shows it would.
        form.inputText.setText("")
        form.spinnerTarget.setSelection(LanguageItem.getLanguages().indexOfFirst { it.code == code })
        // Waits until the choice has reached AppSettings, because the spinner listener runs only
        // after layout.
        waitUntil("target $code") { AppSettings.getTargetLanguage() == code }
    }

    private fun translate(text: String) {
        form.inputText.setText(text)
        form.btnTranslate.performClick()
    }

    private fun output() = form.outputText.text.toString()

    private fun transliteration() = form.transliterationText.text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString() ?: ""

    /**
     * The message a failure shows. For example, error("71") gives "[71] " followed by
     * str_error_message.
     */
    private fun error(code: String) = "[$code] ${activity.getString(R.string.str_error_message)}"

    /**
     * The history query runs on a one-thread executor, and get() waits for it. The executor is
     * shut down even if the query throws.
     */
    private fun history(): List<HistoryRecord> {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(Callable { AppSettings.getDatabase().historyDao().getAll() }).get()
        } finally {
            executor.shutdown()
        }
    }

    @Test
    fun typedTextIsTranslatedByPapagoShownAndSavedToHistory() {
        translate("안녕하세요")

        // With the default source ko and target en, Papago answers "[en] 안녕하세요".
        waitUntil("the translation") { output() == "[en] 안녕하세요" }
        val request = papago.requests.single()
        assertEquals("ko", request["source"])
        assertEquals("en", request["target"])
        assertEquals("안녕하세요", request["text"])
        // Papago succeeded, so the app server received nothing.
        assertTrue(server.requests.isEmpty())
        waitUntil("the history row") { history().any { it.requestText == "안녕하세요" } }
        val row = history().first()
        assertEquals("[en] 안녕하세요", row.responseText)
        assertEquals("ko", row.sourceLang)
        assertEquals("en", row.targetLang)
    }

    @Test
    fun papagoQuotaBadInputOrFailureFallsBackToTheServer() {
        // Each forced status, and then a stopped Papago, sends the text to the server instead,
        // which also answers "[en] text".
        papago.forcedStatus = 429
        translate("하나")
        waitUntil("the server's translation after 429") { output() == "[en] 하나" }

        papago.forcedStatus = 400
        translate("둘")
        waitUntil("the server's translation after 400") { output() == "[en] 둘" }

        papago.stop()
        translate("셋")
        waitUntil("the server's translation after a failure") { output() == "[en] 셋" }

        // Server requests carry the text in q, the languages in s and t, and a non-empty
        // appVersion.
        assertEquals(listOf("하나", "둘", "셋"), server.requests.map { it["q"] })
        val request = server.requests.last()
        assertEquals("/translate", request["path"])
        assertEquals("en", request["t"])
        assertEquals("ko", request["s"])
        assertFalse(request["appVersion"].isNullOrEmpty())
    }

    @Test
    fun serverRefusalShowsMessage71() {
        papago.forcedStatus = 429
        // Papago refuses with 429 and the server answers result false. The toast is error 71
        // followed by the server's message on a new line, and the output stays empty.
        server.translateAnswer = AppServer.Answer.RESULT_FALSE
        translate("안녕")

        waitUntil("the refusal message") { toast().startsWith("[71]") }
        assertEquals(error("71") + "\ntranslation refused", toast())
        assertEquals("", output())
    }

    @Test
    fun serverEmptyBodyShowsMessage72() {
        papago.forcedStatus = 400
        // Papago refuses with 400 and the server sends an empty body, so error 72 is shown with no
        // further message.
        server.translateAnswer = AppServer.Answer.EMPTY
        translate("안녕")

        waitUntil("the empty-body message") { toast().isNotEmpty() }
        assertEquals(error("72"), toast())
        assertEquals("", output())
    }

    @Test
    fun transliterationFailureStillShowsTheTranslation() {
        selectTarget("ja")
        // The translation still comes from Papago, and only transliteration fails. It gives 011
        // with the server's message, then 76 for an error answer, and each time the translation
        // stays shown.
        server.transliterateAnswer = AppServer.Answer.RESULT_FALSE
        translate("こんにちは")

        waitUntil("the translation") { output() == "[ja] こんにちは" }
        assertEquals("", transliteration())
        assertEquals(error("011") + "\ntransliteration refused", toast())

        server.transliterateAnswer = AppServer.Answer.ERROR
        translate("さようなら")
        waitUntil("the translation") { output() == "[ja] さようなら" }
        assertEquals("", transliteration())
        assertEquals(error("76"), toast())

        // The server can't be reached: Papago's translation is still shown and saved.
        server.stop()
        translate("おやすみ")
        waitUntil("the translation") { output() == "[ja] おやすみ" }
        assertEquals("", transliteration())
        waitUntil("the history row") { history().any { it.requestText == "おやすみ" } }
    }

    @Test
    fun japaneseChineseAndThaiResultsAreTransliterated() {
        selectTarget("ja")
        translate("こんにちは")
        // Each target's result is transliterated by the server. The Thai check only asks that the
        // romanisation starts with "s" and holds no Thai characters.
        waitUntil("Japanese romaji") { transliteration() == "[ja] kon'nichiha" }
        assertEquals("[ja] こんにちは", output())

        selectTarget("zh-CN")
        translate("你好")
        waitUntil("Chinese pinyin") { transliteration() == "[zh-CN] nǐ hǎo" }
        assertEquals("[zh-CN] 你好", output())

        selectTarget("th")
        translate("สวัสดี")
        waitUntil("Thai romanisation") { transliteration().startsWith("[th] s") }
        assertEquals("[th] สวัสดี", output())
        assertFalse(Regex("\\p{IsThai}").containsMatchIn(transliteration()))

        // Translation went to Papago, so the server saw only the three /transliterate calls, each
        // with the target language as s.
        assertEquals(listOf("ja", "zh-CN", "th"), server.requests.map { it["s"] })
        assertTrue(server.requests.all { it["path"] == "/transliterate" })
    }

    @Test
    fun noNetworkShowsItsMessageAndSendsNothing() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing both the active network info and all networks makes the activity see no
        // connection whichever API it checks.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).clearAllNetworks()
        translate("안녕")
        // settle is used because the expected outcome is that nothing was sent.
        settle()

        assertEquals(activity.getString(R.string.error_network_disconnected), toast())
        assertEquals("", output())
        assertTrue(papago.requests.isEmpty())
    }

    @Test
    fun sameTextTwiceDoesNothing() {
        translate("안녕")
        waitUntil("the translation") { output() == "[en] 안녕" }
        // The input is unchanged, so the second click sends no request and the output stays as it
        // was.
        form.btnTranslate.performClick()
        settle()

        assertEquals(1, papago.requests.size)
        assertEquals("[en] 안녕", output())
    }

    @Test
    fun changingTheTargetRetranslatesThroughTheServer() {
        translate("你好")
        waitUntil("the first translation") { output() == "[en] 你好" }

        // With text in the input, changing the target translates again through the server's
        // /translate rather than Papago, and then transliterates the Chinese result.
        form.spinnerTarget.setSelection(LanguageItem.getLanguages().indexOfFirst { it.code == "zh-CN" })
        waitUntil("the new translation") { transliteration() == "[zh-CN] nǐ hǎo" }

        assertEquals("[zh-CN] 你好", output())
        assertEquals(1, papago.requests.size)
        assertEquals(listOf("/translate", "/transliterate"), server.requests.map { it["path"] })
        assertEquals("zh-CN", server.requests[0]["t"])
        assertEquals("你好", server.requests[0]["q"])
    }

    @Test
    fun voiceInputIsPutInTheInputAndTranslated() {
        form.btnVoice.performClick()
        // The click starts speech recognition for a result, and the pump lets that start be
        // posted.
        pump(50)

        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(started)
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        // Recognition is asked for in the source language, ko.
        assertEquals("ko", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("좋은 아침", "조은 아침"))
        // Two candidates are returned, and the first is put into the input and translated.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, heard)

        waitUntil("the spoken text's translation") { output() == "[en] 좋은 아침" }
        assertEquals("좋은 아침", form.inputText.text.toString())
        assertEquals("좋은 아침", papago.requests.single()["text"])
    }
}
