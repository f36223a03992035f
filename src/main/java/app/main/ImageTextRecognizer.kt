/*
 * Sends a bitmap to the Firebase callable function named annotateImage as a TEXT_DETECTION request
 * and publishes the recognized text through a MutableLiveData. recognizeImageText encodes the
 * image to Base64 off the main thread, builds the request with buildAnnotateRequest, and starts
 * the call without waiting for it; the result arrives later through Task callbacks.
 * parseAnnotateResponse turns the callable's data into a Gson tree, and onRecognizeComplete walks
 * that tree from pages down to single symbols to rebuild the text. A null bitmap throws before any
 * call, while failures after the call starts end with an empty string posted to the LiveData.
 */
package app.main

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult

import resources.StringIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import repository.ImageRepository

import util.BitmapUtils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

import common.ErrorReporter

/**
 * Implements ImageRepository; the Context is used only to resolve the shared error message string.
 */
class ImageTextRecognizer(ctx: Context) : ImageRepository {

    private val context: Context = ctx

    /**
     * Returns as soon as the call is started, not when text is ready, so callers must observe
     * recognizedText for the outcome: the joined text, or an empty string on failure.
     */
    override suspend fun recognizeImageText(bitmap: Bitmap?, recognizedText: MutableLiveData<String>) {
        if (bitmap == null) {
            ErrorReporter.logError("Bitmap is Null")
            // A null bitmap is the only case that throws to the caller, and it never reaches the
            // network.
            throw Exception("[E803] ${context.getString(StringIds.errorMessage)}")
        } else {
            // Base64 encoding of a whole bitmap is CPU-bound, so it runs on the Default dispatcher
            // and then resumes on the caller's context.
            val base64Image = withContext(Dispatchers.Default) {
                BitmapUtils.toBase64(bitmap)
            }
            val functions = FirebaseFunctions.getInstance()
            val annotateImage = functions
                .getHttpsCallable("annotateImage")

            // continueWith turns the raw callable result into a JsonElement; reading task.result
            // on a failed call throws inside the continuation, so that failure carries into the
            // continued task that both listeners observe.
            annotateImage.call(buildAnnotateRequest(base64Image))
                .continueWith { task ->
                    parseAnnotateResponse(task)
                }.addOnCompleteListener { task ->
                    onRecognizeComplete(recognizedText, task)
                }.addOnFailureListener { e ->
                    onRecognizeFailure(e)
                }
        }
    }

    // Builds the JSON body of a TEXT_DETECTION request for the given image content
    private fun buildAnnotateRequest(content: String): String {
        // For content abc the result is
        // {"image":{"content":"abc"},"features":[{"type":"TEXT_DETECTION"}]}, with keys in
        // insertion order; the body is sent as one JSON string, not as a map.
        val request = JsonObject()

        val image = JsonObject().apply {
            add("content", JsonPrimitive(content))
        }

        val feature = JsonObject().apply {
            add("type", JsonPrimitive("TEXT_DETECTION"))
        }

        val features = JsonArray().apply {
            add(feature)
        }

        request.add("image", image)
        request.add("features", features)

        return request.toString()
    }

    private fun parseAnnotateResponse(task: Task<HttpsCallableResult>): JsonElement {
        val result = task.result
        val resultString = result?.data
        // Gson serializes whatever structure the callable returned to JSON, and JsonParser reads
        // it back as a navigable tree; null data becomes JsonNull, which fails the first
        // asJsonArray call in onRecognizeComplete and so ends in E800.
        val resultJson = JsonParser.parseString(Gson().toJson((resultString)))
        return resultJson
    }

    private fun onRecognizeComplete(recognizedText: MutableLiveData<String>, task: Task<JsonElement>) {
        var text = ""
        if (task.isSuccessful) {
            // A missing key or null result anywhere in the walk lands here and is logged as E800;
            // E801, E802 and E803 mark the other failure stages, all with the same user message.
            try {
                ErrorReporter.log("recognizeImageText is Successful")
                // The response must be an array whose first element holds fullTextAnnotation; any
                // later elements are ignored.
                val annotations = task.result!!
                    .asJsonArray
                    .get(0)
                    .asJsonObject
                    .get("fullTextAnnotation")
                    .asJsonObject

                ErrorReporter.log("Complete annotation:")
                // This logs the service's own full text, but the published text is rebuilt from
                // individual symbols below.
                ErrorReporter.log(annotations.get("text").asString)

                val pages = annotations.get("pages").asJsonArray
                for (page in pages) {
                    var pageText = ""
                    val blocks = page.asJsonObject.get("blocks").asJsonArray
                    for (block in blocks) {
                        var blockText = ""
                        val paragraphs = block.asJsonObject.get("paragraphs").asJsonArray
                        for (para in paragraphs) {
                            var paraText = ""
                            val words = para.asJsonObject.get("words").asJsonArray
                            for (word in words) {
                                var wordText = ""
                                val symbols = word.asJsonObject.get("symbols").asJsonArray
                                for (symbol in symbols) {
                                    wordText += symbol.asJsonObject.get("text").asString
                                    // Confidence is read only for logging, yet a symbol without a
                                    // numeric confidence still throws and discards the text of the
                                    // whole image, not just this symbol.
                                    ErrorReporter.log(
                                        String.format(
                                            "Symbol text: %s (confidence: %f)%n",
                                            symbol.asJsonObject.get("text").asString,
                                            symbol.asJsonObject.get("confidence").asDouble
                                        )
                                    )
                                }
                                ErrorReporter.log(
                                    String.format(
                                        "Word text: %s (confidence: %f)%n%n",
                                        wordText,
                                        word.asJsonObject.get("confidence").asDouble
                                    )
                                )
                                ErrorReporter.log(
                                    String.format(
                                        "Word bounding box: %s%n",
                                        word.asJsonObject.get("boundingBox")
                                    )
                                )
                                // Each word gets one trailing space, and nothing is inserted
                                // between paragraphs, blocks or pages: words Hi and there in one
                                // paragraph followed by Bye in the next give "Hi there Bye ".
                                paraText = String.format("%s%s ", paraText, wordText)
                            }
                            // Output Example using Paragraph:
                            ErrorReporter.log(String.format("%nParagraph: %n%s%n", paraText))
                            ErrorReporter.log(
                                String.format(
                                    "Paragraph bounding box: %s%n",
                                    para.asJsonObject.get("boundingBox")
                                )
                            )
                            ErrorReporter.log(
                                String.format(
                                    "Paragraph Confidence: %f%n",
                                    para.asJsonObject.get("confidence").asDouble
                                )
                            )
                            blockText += paraText
                        }
                        pageText += blockText
                    }
                    text += pageText
                }
            } catch (e: Throwable) {
                ErrorReporter.logError(e.stackTraceToString())
                ErrorReporter.logError("[E800] ${context.getString(StringIds.errorMessage)}")
                text = ""
            }
            // recognizedText is set only after the whole walk finishes, so observers never see
            // partial text. This listener runs on the main thread, where nothing would catch a
            // throw: a failure is logged and published as "", which the screens show as failure.
            recognizedText.postValue(text)
        } else {
            // The continued task failed, either because the callable call failed or because
            // parseAnnotateResponse threw; its exception is logged under E801.
            ErrorReporter.logError(task.exception?.stackTraceToString()!!)
            ErrorReporter.logError("[E801] ${context.getString(StringIds.errorMessage)}")
            recognizedText.postValue("")
        }
    }

    // The complete listener above has already published the failure; this one only logs it.
    private fun onRecognizeFailure(e: Exception) {
        ErrorReporter.logError(e.stackTraceToString())
        ErrorReporter.logError("[E802] ${context.getString(StringIds.errorMessage)}")
    }

}
