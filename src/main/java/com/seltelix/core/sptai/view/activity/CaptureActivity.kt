/*
 * Shows a CameraX preview, takes one photo, sends it through UCrop for cropping, then gives the
 * cropped bitmap to the view model for recognition and returns a non-empty result to the caller.
 * On each onStart, setUpApp reads the language extras and asks for a ProcessCameraProvider. When
 * the provider is ready, setupCamera picks a lens and startCamera binds the preview and capture
 * use cases, then enables the button. A tap writes a JPEG to the external cache and starts UCrop,
 * and onActivityResult loads the crop and calls recognize. The ocrResult observer then finishes
 * the screen. Camera objects, the executor, the lens and the crop URI all live on the view model,
 * so the static companion helpers reach them through the activity.
 */
package com.seltelix.core.sptai.view.activity

import common.ErrorReporter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.yalantis.ucrop.UCrop
import constants.IntentKey
import constants.Language
import app.databinding.CameraBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import app.toast.ToastKt.makeToast
import util.BitmapUtils
import util.SizeUtils
import java.io.File
import java.util.concurrent.Executors
import viewmodel.Model
import androidx.core.content.ContextCompat
import androidx.camera.lifecycle.ProcessCameraProvider

class CaptureActivity : BaseActivity() {
    private lateinit var binding: CameraBindingBase
    private lateinit var viewFinder: PreviewView

    private val viewModel by viewModel<Model>()
    private val activity = this

    /**
     * Lazy, so the system service is first fetched in setUpApp, after the activity has a context.
     */
    private val displayManager by lazy { getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    private fun startCamera() {
        try {
            val dmWidth = applicationContext.resources.displayMetrics.widthPixels
            val dmHeight = applicationContext.resources.displayMetrics.heightPixels
            ErrorReporter.logger.i("[TEST] dmWidth = $dmWidth, dmHeight = $dmHeight")

            // Display rotation converted to degrees
            val rotation =
                try {
                    when (viewFinder.display.rotation) {
                        Surface.ROTATION_0 -> 0

                        Surface.ROTATION_90 -> 90

                        Surface.ROTATION_180 -> 180

                        Surface.ROTATION_270 -> 270

                        else -> 0
                    }
                } catch (e: IllegalStateException) {
                    ErrorReporter.logger.e(e)
                    0
                }
            // Derived from screen width alone, and shared by preview and capture so both ask for
            // the same target size.
            val resolution: Size = SizeUtils.getPreviewSize(dmWidth)
            ErrorReporter.logger.i("[TEST] ScreenSize Width = ${resolution.width}, Height = ${resolution.height}")

            // setupCamera fills cameraProvider before calling this method; a null here falls into
            // the catch below, which toasts and leaves the screen.
            val cameraProvider =
                viewModel.cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
            val cameraSelector = CameraSelector.Builder().requireLensFacing(viewModel.lensFacing).build()
            viewModel.preview =
                Preview.Builder()
                    .setTargetResolution(resolution)
                    .setTargetRotation(rotation)
                    .build()
            viewModel.imageCapture =
                ImageCapture.Builder()
                    .setFlashMode(ImageCapture.FLASH_MODE_ON)
                    .setTargetResolution(resolution)
                    .setTargetRotation(rotation)
                    .build()
            // Unbinding first keeps repeated calls, one per onStart, from stacking use cases on
            // the same provider.
            cameraProvider.unbindAll()
            viewModel.camera =
                viewModel
                    .cameraProvider
                    ?.bindToLifecycle(this, cameraSelector, viewModel.preview, viewModel.imageCapture)
            // The surface provider is attached after binding, so preview frames go to viewFinder.
            viewModel.preview?.setSurfaceProvider(viewFinder.surfaceProvider)
            // The capture button gets its listener only after binding succeeds.
            setButton()
        } catch (e: Exception) {
            // Any failure in setup ends the same way: a toast, a log entry and leaving the screen.
            makeToast(this, String.format(getString(R.string.error_camera_configure), "BPE"), Toast.LENGTH_SHORT).show()
            ErrorReporter.logger.e(e)
            onBackPressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setButton() {
        // The clicked view is passed on so the handler can disable it during capture.
        binding.button.setOnClickListener { onCaptureClick(binding, this, it) }
    }

    private fun setUpApp() {
        viewModel.title.value = getString(R.string.capture_title)
        // Both language extras are required; a missing one throws here.
        intent.getStringExtra(IntentKey.IN_SOURCE_LANG.key)!!.apply {
            viewModel.sourceCode = this
        }
        intent.getStringExtra(IntentKey.IN_TARGET_LANG.key)!!.apply {
            viewModel.targetCode = this
        }
        // sourceCode must be a key of Language.languageMap, or this throws.
        viewModel.languageName = Language.languageMap[viewModel.sourceCode]!!
        // viewFinder must be set before startCamera runs, which happens only after the provider
        // future completes below.
        binding.viewFinder.apply {
            viewFinder = this
        }
        // A new single-thread executor is made on each start; capture callbacks run on it, so
        // their UI work is posted to Main.
        viewModel.cameraExecutor = Executors.newSingleThreadExecutor()
        // Registered on every onStart but unregistered only once, in onDestroy.
        displayManager.registerDisplayListener(displayListener, null)

        viewModel.cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        // The listener runs on the main thread after the future completes, so the get() in
        // setupCamera returns without waiting.
        viewModel.cameraProviderFuture?.addListener({ setupCamera(this) }, ContextCompat.getMainExecutor(activity))
        // Setup runs on every start: the result is observed once.
        if (!viewModel.ocrResult.hasObservers()) viewModel.ocrResult.observe(this) { handleOcrResult(this, it) }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only UCrop results are handled; other request codes just reach super.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // The bitmap is read from cropUri on the IO dispatcher, then views and recognize
                // run back on the lifecycle scope.
                lifecycleScope.launch {
                    val convertBitmap =
                        async(Dispatchers.IO) {
                            val uri = viewModel.cropUri.toString()
                            BitmapUtils.loadBitmap(uri)
                        }
                    val bitmapFromCameraX = convertBitmap.await()
                    binding.apply {
                        // The capture container is hidden and the bottom bar shown while
                        // recognition runs.
                        rlCaptureContainer.visibility = View.INVISIBLE
                        bottomBar.visibility = View.VISIBLE
                    }
                    showToast(getString(R.string.msg_loading_recognize))
                    // The outcome comes back through ocrResult, observed in setUpApp, and reaches
                    // handleOcrResult.
                    viewModel.recognize(bitmapFromCameraX)
                }
            } else {
                // On cancel or crop failure the error is only logged and the activity stays open.
                val error = data?.let { UCrop.getError(it) }
                error?.let {
                    ErrorReporter.logger.w(it.stackTraceToString())
                } ?: ErrorReporter.logger.w("cropError is null!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraBindingBase.inflate(layoutInflater)
        binding.apply {
            vm = viewModel
            lifecycleOwner = this@CaptureActivity
        }
        setContentView(binding.root)
        // Stored on the view model so the static handleOcrResult can show it without a context
        // lookup.
        viewModel.recognizeFailMessage = getString(R.string.error_recognize_task_failure)
    }

    override fun onDestroy() {
        super.onDestroy()
        displayManager.unregisterDisplayListener(displayListener)
    }

    override fun onStart() {
        // setUpApp runs before super.onStart, each time the activity becomes visible.
        setUpApp()
        super.onStart()
    }

    private val displayListener =
        object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {}

            override fun onDisplayChanged(displayId: Int) {
                val view = binding.frame
                // Keeps the capture rotation in step with the display after it turns.
                viewModel.imageCapture?.targetRotation = view.display.rotation
                viewModel.imageAnalysis?.targetRotation = view.display.rotation
            }

            override fun onDisplayRemoved(displayId: Int) {}
        }

    companion object {
        /**
         * The back lens is preferred and the front one is the fallback; having neither throws.
         */
        private fun setupCamera(activity: CaptureActivity) {
            val cameraProviderFuture = activity.viewModel.cameraProviderFuture
            activity.viewModel.cameraProvider = cameraProviderFuture?.get()

            val lensFacing =
                when {
                    activity.viewModel.hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                    activity.viewModel.hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                    else -> throw IllegalStateException("Back and Front camera are unavailable.")
                }
            activity.viewModel.lensFacing = lensFacing
            activity.startCamera()
        }

        private fun handleOcrResult(
            activity: CaptureActivity,
            result: String,
        ) {
            // An empty string counts as failure: a toast is shown and the screen stays open. Any
            // other text goes back under "STRING_OCR_RESULT" with RESULT_OK.
            if (result.isNotEmpty()) {
                val data = Intent()
                data.putExtra("STRING_OCR_RESULT", result)
                activity.setResult(Activity.RESULT_OK, data)
                activity.onBackPressed()
            } else
                makeToast(
                    activity,
                    activity.viewModel.recognizeFailMessage,
                    Toast.LENGTH_SHORT,
                ).show()
        }

        private fun onCaptureClick(
            binding: CameraBindingBase,
            activity: CaptureActivity,
            captureButton: View,
        ) {
            // The bar is shown and the button disabled before capture, so repeated taps don't
            // start a second capture.
            binding.bottomBar.visibility = View.VISIBLE
            captureButton.isClickable = false
            val imageCapture = activity.viewModel.imageCapture ?: return

            // externalCacheDir must be non-null here, or the !! throws.
            val cacheDir = File(activity.externalCacheDir?.absolutePath!!)
            // A fixed name, so each capture overwrites the previous file.
            val fileName = "captureFile.jpg"
            val file = File(cacheDir, fileName)
            val metaData =
                ImageCapture.Metadata().apply {
                    // Front-lens shots are marked as mirrored horizontally in the saved metadata.
                    isReversedHorizontal = activity.viewModel.lensFacing == CameraSelector.LENS_FACING_FRONT
                }
            val outputFileOptions =
                ImageCapture.OutputFileOptions.Builder(file).setMetadata(metaData).build()
            imageCapture.takePicture(
                outputFileOptions,
                activity.viewModel.cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // When CameraX reports no URI, the target file's own URI is used instead.
                        val savedUri: Uri = outputFileResults.savedUri ?: Uri.fromFile(file)
                        try {
                            val options =
                                UCrop.Options().apply {
                                    setFreeStyleCropEnabled(true)
                                    // The crop output also has a fixed path in the same cache
                                    // directory, and onActivityResult reads it back from the view
                                    // model.
                                    activity.viewModel.cropUri =
                                        "$cacheDir/cropFile.jpg".toUri()
                                }
                            // The crop starts at 16:9, but free-style cropping lets the user
                            // change the shape; UCrop returns to onActivityResult with
                            // REQUEST_CROP.
                            UCrop.of(savedUri, activity.viewModel.cropUri!!)
                                .withOptions(options)
                                .withAspectRatio(16f, 9f)
                                .start(activity)
                        } catch (e: Exception) {
                            ErrorReporter.logger.e(e)
                            activity.setResult(RESULT_CANCELED)
                            activity.onBackPressed()
                        } finally {
                            // This callback runs on cameraExecutor, so the view change is posted
                            // to Main whether or not the crop started.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                binding.bottomBar.visibility = View.GONE
                            }
                        }
                    }

                    // A capture error closes the screen with RESULT_CANCELED after hiding the bar
                    // and showing a toast.
                    override fun onError(exception: ImageCaptureException) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            binding.bottomBar.visibility = View.GONE
                            ErrorReporter.logger.e(exception)
                            makeToast(
                                activity,
                                "[E101] ${activity.getString(R.string.error_capture_failure)}",
                                Toast.LENGTH_SHORT,
                            ).show()
                            activity.setResult(RESULT_CANCELED)
                            activity.onBackPressed()
                        }
                    }
                },
            )
        }
    }
}
