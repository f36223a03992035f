/*
 * Implements TranslationRepository by passing each bitmap and its result LiveData unchanged to one
 * ImageTextRecognizer, which is created together with the repository.
 */
package data

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.main.ImageTextRecognizer
import repository.TranslationRepository

// Recognises through the same cloud recognition as the gallery's ImageRepository.
class TranslationRepositoryImpl(context: Context) : TranslationRepository {
    private val recognizer = ImageTextRecognizer(context)

    override suspend fun recognizeImageText(bitmap: Bitmap?, recognizedText: MutableLiveData<String>) =
        recognizer.recognizeImageText(bitmap, recognizedText)
}
