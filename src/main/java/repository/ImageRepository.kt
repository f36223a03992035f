package repository

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

/**
 * Cloud text recognition of an image; implemented by ImageTextRecognizer.
 */
interface ImageRepository {
    suspend fun recognizeImageText(bitmap: Bitmap?, recognizedText: MutableLiveData<String>)
}
