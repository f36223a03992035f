package app.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import data.TranslationRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import resources.StringIds
import viewmodel.Model

/**
 * Issue 9: recognition through the Firebase Functions stand-in, whose annotateImage runs tesseract.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageTextRecognizerTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun printedWordsReachOcrResult() {
        val ocrResult = MutableLiveData<String>()
        runBlocking { ImageTextRecognizer(context).recognizeImageText(TextImages.draw("HELLO WORLD", "GOOD MORNING"), ocrResult) }
        TextImages.waitUntil("ocrResult") { ocrResult.value != null }
        // Each word is followed by one space; lines of one paragraph run on.
        assertEquals("HELLO WORLD GOOD MORNING ", ocrResult.value)
    }

    @Test
    fun blankImageGivesEmptyText() {
        val ocrResult = MutableLiveData<String>()
        runBlocking { ImageTextRecognizer(context).recognizeImageText(TextImages.draw(), ocrResult) }
        TextImages.waitUntil("ocrResult") { ocrResult.value != null }
        assertEquals("", ocrResult.value)
    }

    @Test
    fun nullBitmapFailsWithE803() {
        val ocrResult = MutableLiveData<String>()
        val e = assertThrows(Exception::class.java) {
            runBlocking { ImageTextRecognizer(context).recognizeImageText(null, ocrResult) }
        }
        assertEquals("[E803] " + context.getString(StringIds.errorMessage), e.message)
        assertNull(ocrResult.value)
    }

    @Test
    fun cameraModelRecognisesThroughTheSamePath() {
        val model = Model(TranslationRepositoryImpl(context))
        runBlocking { model.recognize(TextImages.draw("CAMERA TEXT")) }
        TextImages.waitUntil("ocrResult") { model.ocrResult.value != null }
        assertEquals("CAMERA TEXT ", model.ocrResult.value)
        // A failed recognition publishes "" (shown as the screen's failure message).
        runBlocking { model.recognize(null) }
        assertEquals("", model.ocrResult.value)
    }
}
