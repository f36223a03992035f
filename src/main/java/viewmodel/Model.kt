/*
 * Keeps the camera screen's state in a ViewModel: the title and recognized-text LiveData, the
 * chosen language codes and name, the crop Uri, and the CameraX objects the screen creates and
 * stores here. recognize hands the bitmap and ocrResult to the repository, which publishes the
 * recognized text itself.
 */
package viewmodel

import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.common.util.concurrent.ListenableFuture
import common.ErrorReporter
import repository.TranslationRepository
import java.util.concurrent.ExecutorService

// The camera screen's state and its text recognition.
class Model(private val repository: TranslationRepository) : ViewModel() {
    val title = MutableLiveData<String>()
    val ocrResult = MutableLiveData<String>()
    var recognizeFailMessage = ""

    var sourceCode = ""
    var targetCode = ""
    var languageName = ""
    var cropUri: Uri? = null

    var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraExecutor: ExecutorService
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    var cameraProvider: ProcessCameraProvider? = null
    var preview: Preview? = null
    var imageCapture: ImageCapture? = null
    var imageAnalysis: ImageAnalysis? = null
    var camera: Camera? = null

    /**
     * False while cameraProvider is still null, as well as when the device lacks that camera.
     */
    fun hasBackCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    fun hasFrontCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    // A failed recognition publishes "", which the screen shows as recognizeFailMessage.
    suspend fun recognize(bitmap: Bitmap?) {
        try {
            repository.recognizeImageText(bitmap, ocrResult)
        } catch (e: Exception) {
            ErrorReporter.e(e)
            // LiveData's value setter must run on the main thread, so recognize needs a
            // main-thread coroutine.
            ocrResult.value = ""
        }
    }
}
