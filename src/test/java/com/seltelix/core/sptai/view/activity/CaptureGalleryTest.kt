/*
 * Runs the gallery and camera paths end to end, from the main screen's capture dialog through to
 * the translated text. setUp starts PapagoServer and AppServer, points ApiClient's base URLs at
 * them and creates the main screen; tearDown undoes all of it. Each path goes chooseCapture,
 * closeAd, then ocrRequest, which reads the intent the main screen started for result. The test
 * builds GalleryActivity or CaptureActivity itself from that intent, picks or shoots a picture,
 * and answers the uCrop request with crop. It then waits for the screen to finish with
 * STRING_OCR_RESULT, and returnToMain hands that result back and waits for the translation.
 * addCamera and ShadowImageCapture supply the camera, which Robolectric lacks.
 */
package com.seltelix.core.sptai.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.CameraBindingBase
import app.databinding.DrawerBindingBase
import app.main.TextImages
import com.seltelix.core.sptai.R
import com.seltelix.core.sptai.databinding.ActivityGalleryBinding
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import standin.AdStandIn
import standin.AppServer
import standin.PapagoServer
import java.io.File
import java.time.Duration
import java.util.concurrent.Executor

/**
 * Camera and gallery: capture dialog -> screen -> crop -> recognition (tesseract
 * behind the Firebase Functions stand-in) -> text back in the main screen's input -> translated.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowImageCapture::class], instrumentedPackages = ["androidx.camera.core"])
class CaptureGalleryTest {
    private lateinit var papago: PapagoServer
    private lateinit var server: AppServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var drawer: DrawerBindingBase
    /**
     * Null until openCamera builds a camera screen; tearDown uses it to decide whether CameraX
     * must be shut down.
     */
    private var captureController: ActivityController<CaptureActivity>? = null

    /**
     * A getter, because drawer is only set in setUp.
     */
    private val form get() = drawer.mainBody01

    @Before
    fun setUp() {
        AdStandIn.reset()
        papago = PapagoServer.start(0)
        server = AppServer.start(0)
        ApiClient.naverBaseUrl = papago.baseUrl()
        ApiClient.serverBaseUrl = server.baseUrl()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // 500 ms lets the main screen's startup work, including its ad loads, finish before its
        // binding is read.
        pump(500)
        drawer = binding(main)
        // Clears toasts shown during startup, so toast() returns only what the test itself caused.
        ShadowToast.reset()
    }

    @After
    fun tearDown() {
        captureController?.pause()?.stop()?.destroy()
        // The camera screen is destroyed first, then CameraX's provider is shut down and awaited
        // with get(), but only if a camera screen was opened.
        if (captureController != null) ProcessCameraProvider.getInstance(main).get().shutdownAsync().get()
        controller.pause().stop().destroy()
        papago.stop()
        server.stop()
        ApiClient.naverBaseUrl = null
        // Both base URLs go back to null so that later tests do not reach servers that have
        // already stopped.
        ApiClient.serverBaseUrl = null
        stopKoin()
    }

    private fun pump(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The content view's first child is the layout root; its data binding is returned, with T
     * inferred from the caller.
     */
    private fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.getBinding<T>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    // Main screen: capture button, then the dialog's choice.
    private fun chooseCapture(buttonId: Int) {
        form.btnMain01Capture.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(buttonId)!!.performClick()
        pump(200)
    }

    // The app-open ad loaded with the main screen is shown first; closing it opens the screen.
    private fun closeAd() {
        // The shown ad's window is dismissed directly, and the pump lets the close callback start
        // the next screen.
        AdStandIn.getShownWindow()!!.dismiss()
        pump(200)
    }

    private fun ocrRequest(screen: Class<*>): IntentForResult {
        // Takes the next intent the main screen started for result and fails unless it targets the
        // expected screen.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(screen.name, request.intent.component!!.className)
        return request
    }

    private fun nextRequest(activity: Activity, what: String): IntentForResult {
        var request: IntentForResult? = null
        // Polls, because the screen starts the activity after background work; the lambda also
        // keeps the request it finds.
        TextImages.waitUntil(what) { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null }
        return request!!
    }

    // What uCrop's screen does on "done": writes the crop (here the whole picture) to the output
    // Uri and answers with it.
    private fun crop(request: IntentForResult): Intent {
        assertEquals(UCropActivity::class.java.name, request.intent.component!!.className)
        // The request must be uCrop's screen with REQUEST_CROP, or the screen would not recognise
        // the answer.
        assertEquals(UCrop.REQUEST_CROP, request.requestCode)
        val input = request.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
        val output = request.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // The input file is copied to the output unchanged, so the "crop" is the whole picture.
        File(input.path!!).copyTo(File(output.path!!), overwrite = true)
        return Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
    }

    // Hands the screen's answer back to the main screen and waits for the translation.
    private fun returnToMain(request: IntentForResult, screen: Activity) {
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Delivers the screen's result intent to the main screen as the answer to the original
        // request.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        TextImages.waitUntil("translation") { form.outputText.text.isNotEmpty() }
    }

    // Crops, waits for the recognised text, hands it back to the main screen and checks the input
    // and its translation there.
    private fun cropRecogniseAndTranslate(request: IntentForResult, screen: Activity, cropRequest: IntentForResult, text: String) {
        shadowOf(screen).receiveResult(cropRequest.intent, Activity.RESULT_OK, crop(cropRequest))
        TextImages.waitUntil("recognised text") { screen.isFinishing }
        // The recognised text ends in a space, because each word is followed by one.
        assertEquals("$text ", shadowOf(screen).resultIntent.getStringExtra("STRING_OCR_RESULT"))

        returnToMain(request, screen)
        assertEquals("$text ", form.inputText.text.toString())
        // The translation shown is the input text prefixed with "[en] ", the target language the
        // request carried.
        assertEquals("[en] $text ", form.outputText.text.toString())
    }

    // Gallery screen: the picker answers with a document holding the file's bytes.
    private fun pick(gallery: GalleryActivity, file: File) {
        binding<ActivityGalleryBinding>(gallery).galleryButton.performClick()
        val pick = nextRequest(gallery, "document picker")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // A documents-provider Uri; the stream supplier registered next makes reading it return
        // the file's bytes.
        val document = Uri.parse("content://com.android.providers.media.documents/document/image%3A1")
        shadowOf(gallery.contentResolver).registerInputStreamSupplier(document) { file.inputStream() }
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(document))
    }

    // Gallery screen up to the crop screen, with a picked document showing the given lines.
    private fun pickDocument(gallery: GalleryActivity, vararg lines: String): IntentForResult {
        // The drawn lines are saved as a JPEG in the gallery's cache directory before being
        // picked.
        pick(gallery, TextImages.save(TextImages.draw(*lines), File(gallery.cacheDir, "document.jpg")))
        return nextRequest(gallery, "crop screen")
    }

    private fun openGallery(): GalleryActivity {
        chooseCapture(R.id.btn_capture_gallery)
        closeAd()
        val request = ocrRequest(GalleryActivity::class.java)
        // Robolectric records started activities instead of launching them, so the test builds the
        // screen from the same intent.
        return Robolectric.buildActivity(GalleryActivity::class.java, request.intent).setup().get()
    }

    @Test
    fun galleryPickCropRecogniseTranslate() {
        chooseCapture(R.id.btn_capture_gallery)
        closeAd()
        val request = ocrRequest(GalleryActivity::class.java)
        // The main screen passes its target language, "en", to the recognition screen.
        assertEquals("en", request.intent.getStringExtra("IN_TARGET_LANG"))
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, request.intent).setup().get()

        val cropRequest = pickDocument(gallery, "HELLO WORLD")
        cropRecogniseAndTranslate(request, gallery, cropRequest, "HELLO WORLD")
    }

    @Test
    fun galleryEmptyRecognitionShowsMessage() {
        val gallery = openGallery()
        // No lines gives a blank picture, so recognition finds no text.
        val cropRequest = pickDocument(gallery)
        shadowOf(gallery).receiveResult(cropRequest.intent, Activity.RESULT_OK, crop(cropRequest))
        TextImages.waitUntil("empty-text message") { toast() != null }
        // Empty text is reported with error_msg_empty_text_capture, and the screen stays open.
        assertEquals(gallery.getString(R.string.error_msg_empty_text_capture), toast())
        assertFalse(gallery.isFinishing)
    }

    @Test
    fun galleryCropCancelledAndPickerWithoutData() {
        val gallery = openGallery()
        val cropRequest = pickDocument(gallery, "CANCEL")
        // A cancelled crop returns the screen to its start: footer hidden, pick button shown,
        // still open.
        shadowOf(gallery).receiveResult(cropRequest.intent, Activity.RESULT_CANCELED, Intent())
        pump(500)
        val galleryBinding = binding<ActivityGalleryBinding>(gallery)
        assertEquals(View.GONE, galleryBinding.footer.visibility)
        assertEquals(View.VISIBLE, galleryBinding.galleryButton.visibility)
        assertFalse(gallery.isFinishing)

        // The picker closed without a document: nothing is cropped or recognised.
        galleryBinding.galleryButton.performClick()
        val pick = nextRequest(gallery, "document picker")
        // The picker answers with no data at all.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        pump(500)
        // Nothing further is started, so no crop follows a missing document.
        assertNull(shadowOf(gallery).nextStartedActivityForResult)
        assertEquals(View.VISIBLE, galleryBinding.galleryButton.visibility)
        assertFalse(gallery.isFinishing)
        assertNull(toast())
    }

    @Test
    fun galleryUnreadableDocumentReturnsCancelled() {
        val gallery = openGallery()
        // A text file cannot be decoded as a picture, so the screen closes with RESULT_CANCELED.
        pick(gallery, File(gallery.cacheDir, "document.txt").apply { writeText("not a picture") })
        TextImages.waitUntil("the screen to close") { gallery.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).resultCode)
    }

    @Test
    fun cameraPermissionDenied() {
        chooseCapture(R.id.btn_capture_camera)
        val asked = shadowOf(main).lastRequestedPermission
        // The main screen asks for the camera with request code 2001.
        assertEquals(2001, asked.requestCode)
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        // The system's permission screen is the only screen started.
        assertEquals(2001, shadowOf(main).nextStartedActivityForResult.requestCode)
        main.onRequestPermissionsResult(2001, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial shows error_clicked_denied_permission and starts nothing.
        assertEquals(main.getString(R.string.error_clicked_denied_permission), toast())
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }

    // A camera for CameraX through Robolectric's camera shadows. Output sizes (internal formats
    // BLOB, IMPLEMENTATION_DEFINED, YCbCr_420_888) must fit the 320x470 display for the preview.
    private fun addCamera(id: String, facing: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        // Sensor orientation is set to 90.
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        // Registers both sizes, 640x480 and 320x240, for each of the three formats.
        for (size in listOf(Size(640, 480), Size(320, 240))) {
            for (format in listOf(0x21, 0x22, 0x23)) sizes.addOutputSize(format, size)
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        // Registers the camera with the shadowed CameraManager under the given id, where CameraX
        // finds it.
        shadowOf(main.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera(id, characteristics)
    }

    // Main screen -> camera permission -> app-open ad -> camera screen with the camera bound.
    private fun openCamera(): Pair<IntentForResult, CaptureActivity> {
        addCamera("0", CameraMetadata.LENS_FACING_BACK)
        chooseCapture(R.id.btn_capture_camera)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(2001, asked.requestCode)
        // Takes the permission screen's intent out of the queue, so ocrRequest reads the camera
        // screen's intent next.
        shadowOf(main).nextStartedActivityForResult
        // Granting at application level lets later permission checks pass, besides the callback
        // below.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(2001, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        pump(200)
        closeAd()
        val request = ocrRequest(CaptureActivity::class.java)
        // setup runs the camera screen through create, start and resume, which begins binding the
        // camera.
        captureController = Robolectric.buildActivity(CaptureActivity::class.java, request.intent).setup()
        val capture = captureController!!.get()
        // CameraX starts on its own threads; startCamera ends by setting the shutter's listener.
        TextImages.waitUntil("camera bound") { binding<CameraBindingBase>(capture).button.hasOnClickListeners() }
        return request to capture
    }

    // The shot: the shutter, then the screen's own onImageSaved (cropUri, then uCrop).
    private fun shoot(capture: CaptureActivity, vararg lines: String): IntentForResult {
        val cameraBinding = binding<CameraBindingBase>(capture)
        // The picture is set before the click, because the shadow saves it when takePicture runs.
        ShadowImageCapture.picture = TextImages.draw(*lines)
        cameraBinding.button.performClick()
        // After a tap the shutter is no longer clickable, so a second tap cannot start another
        // capture.
        assertFalse(cameraBinding.button.isClickable)
        return nextRequest(capture, "crop screen")
    }

    @Test
    fun cameraShotCropRecogniseTranslate() {
        val (request, capture) = openCamera()
        assertEquals("en", request.intent.getStringExtra("IN_TARGET_LANG"))
        val cropRequest = shoot(capture, "GOOD MORNING")
        cropRecogniseAndTranslate(request, capture, cropRequest, "GOOD MORNING")
    }

    @Test
    fun cameraEmptyRecognitionAndCropCancelled() {
        val (_, capture) = openCamera()
        val cancelled = shoot(capture, "CANCEL")
        // A cancelled crop leaves the camera screen open with no message.
        shadowOf(capture).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, Intent())
        pump(500)
        assertFalse(capture.isFinishing)
        assertNull(toast())

        // A blank shot recognises nothing; the camera screen reports error_recognize_task_failure,
        // unlike the gallery's empty-text message.
        val cropRequest = shoot(capture)
        shadowOf(capture).receiveResult(cropRequest.intent, Activity.RESULT_OK, crop(cropRequest))
        TextImages.waitUntil("recognition failure message") { toast() == capture.getString(R.string.error_recognize_task_failure) }
        assertFalse(capture.isFinishing)
    }
}

/**
 * The device's part of a shot: PreviewView's SurfaceView gets no Surface under Robolectric, so
 * CameraX never configures its capture session. The picture is saved to the file the app asked
 * for, and onImageSaved is called on the app's executor.
 */
@Implements(value = ImageCapture::class, isInAndroidSdk = false)
class ShadowImageCapture {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        // The app must pass file-based output options (options.file!!), and a test must have set
        // picture (picture!!).
        val file = TextImages.save(picture!!, options.file!!)
        // onImageSaved runs on the executor the app passed in, with the saved file's Uri as the
        // result.
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

    companion object {
        /**
         * Shared through the companion, because Robolectric creates the shadow instances itself.
         */
        var picture: Bitmap? = null
    }
}
