package com.seltelix.core.sptai.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.AdStandIn
import standin.AppServer
import standin.PapagoServer
import java.io.File
import java.time.Duration

/**
 * Jobs 9 (camera) and 10 (gallery): capture dialog -> screen -> crop -> recognition (tesseract
 * behind the Firebase Functions stand-in) -> text back in the main screen's input -> translated.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureGalleryTest {
    private lateinit var papago: PapagoServer
    private lateinit var server: AppServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var drawer: DrawerBindingBase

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
        pump(500)
        drawer = binding(main)
        ShadowToast.reset()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        papago.stop()
        server.stop()
        ApiClient.naverBaseUrl = null
        ApiClient.serverBaseUrl = null
        stopKoin()
    }

    private fun pump(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.getBinding<T>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    // Main screen: capture button, then the dialog's choice; an app-open ad, if loaded, is closed.
    private fun chooseCapture(buttonId: Int) {
        form.btnMain01Capture.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(buttonId)!!.performClick()
        pump(200)
    }

    private fun closeAdIfShown() {
        AdStandIn.getShownWindow()?.let { it.dismiss(); pump(200) }
    }

    private fun ocrRequest(screen: Class<*>): IntentForResult {
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(screen.name, request.intent.component!!.className)
        assertEquals(9003, request.requestCode)
        return request
    }

    private fun nextRequest(activity: Activity, what: String): IntentForResult {
        var request: IntentForResult? = null
        TextImages.waitUntil(what) { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null }
        return request!!
    }

    // What uCrop's screen does on "done": writes the crop (here the whole picture) to the output
    // Uri and answers with it.
    private fun crop(request: IntentForResult): Intent {
        assertEquals(UCropActivity::class.java.name, request.intent.component!!.className)
        assertEquals(UCrop.REQUEST_CROP, request.requestCode)
        val input = request.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
        val output = request.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(input.path!!).copyTo(File(output.path!!), overwrite = true)
        return Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
    }

    // Hands the screen's answer back to the main screen and waits for the translation.
    private fun returnToMain(request: IntentForResult, screen: Activity) {
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        TextImages.waitUntil("translation") { form.outputText.text.isNotEmpty() }
    }

    // Gallery screen up to the crop screen, with a picked document showing the given lines.
    private fun pickDocument(gallery: GalleryActivity, vararg lines: String): IntentForResult {
        binding<ActivityGalleryBinding>(gallery).galleryButton.performClick()
        val pick = nextRequest(gallery, "document picker")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val file = TextImages.save(TextImages.draw(*lines), File(gallery.cacheDir, "document.jpg"))
        val document = Uri.parse("content://com.android.providers.media.documents/document/image%3A1")
        shadowOf(gallery.contentResolver).registerInputStreamSupplier(document) { file.inputStream() }
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(document))
        return nextRequest(gallery, "crop screen")
    }

    private fun openGallery(): GalleryActivity {
        chooseCapture(R.id.btn_capture_gallery)
        closeAdIfShown()
        val request = ocrRequest(GalleryActivity::class.java)
        return Robolectric.buildActivity(GalleryActivity::class.java, request.intent).setup().get()
    }

    @Test
    fun galleryPickCropRecogniseTranslate() {
        chooseCapture(R.id.btn_capture_gallery)
        closeAdIfShown()
        val request = ocrRequest(GalleryActivity::class.java)
        assertEquals("en", request.intent.getStringExtra("IN_TARGET_LANG"))
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, request.intent).setup().get()

        val cropRequest = pickDocument(gallery, "HELLO WORLD")
        shadowOf(gallery).receiveResult(cropRequest.intent, Activity.RESULT_OK, crop(cropRequest))
        TextImages.waitUntil("recognised text") { gallery.isFinishing }
        assertEquals("HELLO WORLD ", shadowOf(gallery).resultIntent.getStringExtra("STRING_OCR_RESULT"))

        returnToMain(request, gallery)
        assertEquals("HELLO WORLD ", form.inputText.text.toString())
        assertEquals("[en] HELLO WORLD ", form.outputText.text.toString())
    }

    @Test
    fun galleryEmptyRecognitionShowsMessage() {
        val gallery = openGallery()
        val cropRequest = pickDocument(gallery)
        shadowOf(gallery).receiveResult(cropRequest.intent, Activity.RESULT_OK, crop(cropRequest))
        TextImages.waitUntil("empty-text message") { toast() != null }
        assertEquals(gallery.getString(R.string.error_msg_empty_text_capture), toast())
        assertFalse(gallery.isFinishing)
    }

    @Test
    fun galleryCropCancelledAndPickerWithoutData() {
        val gallery = openGallery()
        val cropRequest = pickDocument(gallery, "CANCEL")
        shadowOf(gallery).receiveResult(cropRequest.intent, Activity.RESULT_CANCELED, Intent())
        pump(500)
        assertEquals(View.GONE, binding<ActivityGalleryBinding>(gallery).footer.visibility)
        assertFalse(gallery.isFinishing)

        // The picker closed without a document: nothing is cropped or recognised.
        val galleryBinding = binding<ActivityGalleryBinding>(gallery)
        galleryBinding.galleryButton.visibility = View.VISIBLE
        galleryBinding.galleryButton.performClick()
        val pick = nextRequest(gallery, "document picker")
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        pump(500)
        assertNull(shadowOf(gallery).nextStartedActivityForResult)
        assertEquals(View.VISIBLE, galleryBinding.galleryButton.visibility)
        assertFalse(gallery.isFinishing)
        assertNull(toast())
    }

    @Test
    fun cameraPermissionDenied() {
        chooseCapture(R.id.btn_capture_camera)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(2001, asked.requestCode)
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        main.onRequestPermissionsResult(2001, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(main.getString(R.string.error_clicked_denied_permission), toast())
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }
}
