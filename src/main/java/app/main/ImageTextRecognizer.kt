package app.main

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.v_2

import b4.i_2

import com.google.firebase.functions.HttpsCallableResult

import resources.StringIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import service.Gallery

import util.BitmapUtils

import w5.e_2
import w5.g_2
import w5.j_2
import w5.m_2
import w5.o_2
import w5.p_2

import x9.a_2

class ImageTextRecognizer(ctx: Context) : Gallery {

    private val context: Context = ctx

    override suspend fun recognizeImageText(bitmap: Bitmap?, recognizedText: v_2<String>) {
        // A null bitmap fails with E803 before any encoding or remote request.
        if (bitmap == null) {
            a_2.a.b("Bitmap is Null")
            throw Exception("[E803] ${context.getString(StringIds.errorMessage)}")
        } else {
            // Encoding runs on Dispatchers.Default so a large bitmap does not block the calling
            // dispatcher.
            val base64Image = withContext(Dispatchers.Default) {
                BitmapUtils.toBase64(bitmap)
            }
            val functions = j5.a_2.a(u5.a_2.a)
            val annotateImage = functions
                .h("annotateImage")

            // This method publishes nothing itself; recognizedText changes only inside
            // onRecognizeComplete.
            annotateImage.a(buildAnnotateRequest(base64Image))
                .g { task ->
                    parseAnnotateResponse(task)
                }.b { task ->
                    onRecognizeComplete(recognizedText, task)
                }.d { e ->
                    onRecognizeFailure(e)
                }
        }
    }

    // Builds the JSON body of a TEXT_DETECTION request for the given image content
    private fun buildAnnotateRequest(content: String): String {
        val request = m_2()

        val image = m_2().apply {
            s("content", p_2(content))
        }

        val feature = m_2().apply {
            s("type", p_2("TEXT_DETECTION"))
        }

        val features = g_2().apply {
            s(feature)
        }

        request.s("image", image)
        request.s("features", features)

        return request.toString()
    }

    private fun parseAnnotateResponse(task: i_2<HttpsCallableResult>): j_2 {
        val result = task.l()
        // A null result leaves resultString null as well.
        val resultString = result?.data
        val resultJson = o_2.c(e_2().k((resultString)))
        return resultJson
    }

    private fun onRecognizeComplete(recognizedText: v_2<String>, task: i_2<j_2>) {
        // Pages are appended in order; an empty pages array yields "", which is still published.
        var text = ""
        if (task.p()) {
            // A missing key or null result anywhere in the walk lands here and surfaces as E800;
            // E801, E802 and E803 mark the other failure stages, all with the same user message.
            try {
                a_2.a.a("recognizeImageText is Successful")
                val annotations = task.l()!!
                    .c()
                    .u(0)
                    .h()
                    .v("fullTextAnnotation")
                    .h()

                a_2.a.a("Complete annotation:")
                a_2.a.a(annotations.v("text").m())

                val pages = annotations.v("pages").c()
                for (page in pages) {
                    var pageText = ""
                    val blocks = page.h().v("blocks").c()
                    for (block in blocks) {
                        var blockText = ""
                        val paragraphs = block.h().v("paragraphs").c()
                        for (para in paragraphs) {
                            var paraText = ""
                            val words = para.h().v("words").c()
                            for (word in words) {
                                var wordText = ""
                                val symbols = word.h().v("symbols").c()
                                for (symbol in symbols) {
                                    wordText += symbol.h().v("text").m()
                                    a_2.a.a(
                                        String.format(
                                            "Symbol text: %s (confidence: %f)%n",
                                            symbol.h().v("text").m(),
                                            symbol.h().v("confidence").a()
                                        )
                                    )
                                }
                                a_2.a.a(
                                    String.format(
                                        "Word text: %s (confidence: %f)%n%n",
                                        wordText,
                                        word.h().v("confidence").a()
                                    )
                                )
                                a_2.a.a(
                                    String.format(
                                        "Word bounding box: %s%n",
                                        word.h().v("boundingBox")
                                    )
                                )
                                // Each word is followed by one space, so symbols "H","i" and
                                // "y","o" give paragraph text "Hi yo ".
                                paraText = String.format("%s%s ", paraText, wordText)
                            }
                            // Output Example using Paragraph:
                            a_2.a.a(String.format("%nParagraph: %n%s%n", paraText))
                            a_2.a.a(
                                String.format(
                                    "Paragraph bounding box: %s%n",
                                    para.h().v("boundingBox")
                                )
                            )
                            a_2.a.a(
                                String.format(
                                    "Paragraph Confidence: %f%n",
                                    para.h().v("confidence").a()
                                )
                            )
                            // Paragraphs and blocks are joined with no separator; the trailing
                            // word space is the only gap between them.
                            blockText += paraText
                        }
                        pageText += blockText
                    }
                    text += pageText
                }
            } catch (e: Throwable) {
                a_2.a.b(e.stackTraceToString())
                throw Exception("[E800] ${context.getString(StringIds.errorMessage)}")
            }
            // recognizedText is set only after the whole walk finishes, so observers never see
            // partial text; any failure leaves it unchanged.
            recognizedText.n(text)
        } else {
            a_2.a.b(task.k()?.stackTraceToString()!!)
            throw Exception("[E801] ${context.getString(StringIds.errorMessage)}")
        }
    }

    private fun onRecognizeFailure(e: Exception) {
        a_2.a.b(e.stackTraceToString())
        throw Exception("[E802] ${context.getString(StringIds.errorMessage)}")
    }

}
