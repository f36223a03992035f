/*
 * Tests text recognition through ImageTextRecognizer.recognizeImageText and Model.recognize, both
 * of which publish their result into a LiveData. Each test draws printed lines with TextImages and
 * runs the call inside runBlocking. It then pumps the main looper with waitUntil, because the text
 * is published after the call returns. The expected results are words that each end in one space,
 * "" for a blank picture, and an E803 exception with nothing published for a null bitmap.
 * ShadowCallable replaces the remote call's Task so that a failed call and a response without
 * annotations can be checked; both must give "".
 */
package app.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.functions.HttpsCallableReference
import com.google.firebase.functions.HttpsCallableResult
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import resources.StringIds
import viewmodel.Model
import java.io.IOException

/**
 * Recognition through the Firebase Functions stand-in, whose annotateImage runs tesseract.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageTextRecognizerTest {
    /**
     * A getter, so every use reads the current test's application rather than one captured
     * earlier.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears the global Koin context that the app may have started, so the next test can start
        // it again.
        stopKoin()
    }

    @Test
    fun printedWordsReachOcrResult() {
        val ocrResult = MutableLiveData<String>()
        // runBlocking returns once the call returns, but the text arrives later, hence the wait.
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
        // A blank picture publishes an empty string, not null, so the wait above ends.
        assertEquals("", ocrResult.value)
    }

    @Test
    fun nullBitmapFailsWithE803() {
        val ocrResult = MutableLiveData<String>()
        val e = assertThrows(Exception::class.java) {
            runBlocking { ImageTextRecognizer(context).recognizeImageText(null, ocrResult) }
        }
        // The message is "[E803] " followed by the localised error text, and ocrResult is never
        // set.
        assertEquals("[E803] " + context.getString(StringIds.errorMessage), e.message)
        assertNull(ocrResult.value)
    }

    @Test
    @Config(shadows = [ShadowCallable::class], instrumentedPackages = ["com.google.firebase.functions"])
    fun failedCallOrResponseWithoutAnnotationGivesEmptyText() {
        // HttpsCallableResult's constructor is not public, so reflection builds one whose data is
        // a list holding one empty map: a successful answer with nothing to read.
        val noAnnotation = HttpsCallableResult::class.java.getDeclaredConstructor(Any::class.java)
            .apply { isAccessible = true }.newInstance(listOf(emptyMap<String, Any>()))
        // Two cases in turn: a Task failed with an IOException, and a successful Task carrying
        // that empty result.
        for (answer in listOf(Tasks.forException<HttpsCallableResult>(IOException("UNAVAILABLE")), Tasks.forResult(noAnnotation))) {
            // Set before each call, because the shadow reads this shared value when call runs.
            ShadowCallable.answer = answer
            val ocrResult = MutableLiveData<String>()
            runBlocking { ImageTextRecognizer(context).recognizeImageText(TextImages.draw("TEXT"), ocrResult) }
            TextImages.waitUntil("ocrResult") { ocrResult.value != null }
            assertEquals("", ocrResult.value)
        }
    }

    @Test
    fun cameraModelRecognisesThroughTheSamePath() {
        // Runs the same recognition through the view model that the camera screen uses.
        val model = Model(TranslationRepositoryImpl(context))
        runBlocking { model.recognize(TextImages.draw("CAMERA TEXT")) }
        TextImages.waitUntil("ocrResult") { model.ocrResult.value != null }
        assertEquals("CAMERA TEXT ", model.ocrResult.value)
        // A failed recognition publishes "" (shown as the screen's failure message).
        runBlocking { model.recognize(null) }
        // No wait is needed here: the value has already changed from "CAMERA TEXT " to "" when
        // runBlocking returns.
        assertEquals("", model.ocrResult.value)
    }
}

/** The remote call's answer: a test sets it (a failed call, or an unexpected response). */
@Implements(value = HttpsCallableReference::class, isInAndroidSdk = false)
class ShadowCallable {
    @Implementation
    fun call(data: Any?): Task<HttpsCallableResult> = answer!!

    companion object {
        /**
         * A companion property is shared by every shadowed HttpsCallableReference, so one
         * assignment covers any reference the recognizer creates.
         */
        var answer: Task<HttpsCallableResult>? = null
    }
}
