package repository

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

/**
 * The camera screen's text recognition; implemented by data.TranslationRepositoryImpl.
 */
interface TranslationRepository {
    suspend fun recognizeImageText(bitmap: Bitmap?, recognizedText: MutableLiveData<String>)
}
