package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.ErrorReporter
import repository.ImageRepository

// The gallery screen's state and its text recognition.
class TertiaryViewModel(private val repository: ImageRepository) : ViewModel() {
    var sourceLang = ""
    var targetLang = ""
    var ocrLang = ""
    val ocrResult = MutableLiveData<String>()

    // A failed recognition publishes "", which the screen shows as its empty-text message.
    suspend fun recognize(bitmap: Bitmap?) {
        try {
            repository.recognizeImageText(bitmap, ocrResult)
        } catch (e: Exception) {
            ErrorReporter.e(e)
            ocrResult.value = ""
        }
    }
}
