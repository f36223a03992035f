/*
 * Lets the user pick an image, runs text recognition on it through the view model, and returns the
 * recognized text to the calling activity. Below Android 11 (API 30), the ImagePicker library
 * picks, crops and compresses the image, and the result is decoded and recognized directly. From
 * API 30 on, the system document picker is used: the chosen image is copied as a JPEG into the
 * external cache and handed to UCrop, and the cropped file is then recognized. Every path ends in
 * viewModel.recognize, whose output reaches handleOcrResult through the ocrResult observer
 * registered in setUpApp.
 */
package com.seltelix.core.sptai.view.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.seltelix.core.sptai.R
import com.seltelix.core.sptai.databinding.ActivityGalleryBinding
import com.yalantis.ucrop.UCrop
import com.github.dhaval2404.imagepicker.ImagePicker
import constants.IntentKey
import constants.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ErrorReporter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toast.ToastKt.makeToast
import util.BitmapUtils
import viewmodel.TertiaryViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class GalleryActivity : BaseActivity() {

    private lateinit var binding: ActivityGalleryBinding

    /**
     * Supplied by Koin; holds the language fields set in setUpApp, the recognize call and the
     * ocrResult stream observed here.
     */
    private val viewModel : TertiaryViewModel by viewModel()
    /**
     * Set to the crop destination path just before UCrop starts, and read back when the crop
     * returns RESULT_OK.
     */
    private var photoUri: Uri? = null

    /**
     * A non-empty result is put in the reply intent with RESULT_OK and the activity goes back. An
     * empty string only shows a toast, and the activity stays open.
     */
    private fun handleOcrResult(result: String) {
        run {
            if(result.isNotEmpty()){
                val resultIntent = Intent()
                resultIntent.putExtra("STRING_OCR_RESULT", result)
                setResult(Activity.RESULT_OK, resultIntent)
                onBackPressed()
            }else {
                val errorMessage = getString(R.string.error_msg_empty_text_capture)
                makeToast(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        // request
        private const val PICK_IMAGE_REQUEST_CODE = 3000
        /**
         * UCrop reports its result under REQUEST_CROP, so this value is what onActivityResult must
         * match for the crop branch.
         */
        private const val UCROP_REQUEST_CODE = UCrop.REQUEST_CROP
        private const val OPEN_DOCUMENT_REQUEST_CODE = 201
    }

    /**
     * Only the gallery button is wired; each tap starts a new pick.
     */
    private fun setListener() {
        binding.galleryButton.setOnClickListener {
            onPickImageClick(it)
        }
    }

    /**
     * 갤러리 버튼 클릭 시 호출하는 함수
     */
    private fun onPickImageClick(view: View) {
        // Devices below API 30 use ImagePicker; from API 30 on, the system document picker is used
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ImagePicker
                .with(this)
                .galleryOnly()
                .crop()
                .compress(2048)
                .start(PICK_IMAGE_REQUEST_CODE)                   //갤러리 Request code
        } else {
            lifecycleScope.launch {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                    // Asks for a persistable grant, so that takePersistableUriPermission in
                    // onActivityResult can keep read access to the chosen document.
                    flags = Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                }

                try {
                    // The picked document comes back to onActivityResult under
                    // OPEN_DOCUMENT_REQUEST_CODE.
                    startActivityForResult(intent, OPEN_DOCUMENT_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device handles ACTION_OPEN_DOCUMENT, so the error is logged
                    // and the user is told with a toast.
                    ErrorReporter.logger.logException(e)
                    withContext(Dispatchers.Main) {
                        makeToast(
                            this@GalleryActivity,
                            "There is no program that can open the file.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * A missing language extra becomes an empty string. A source code with no entry in languageMap
     * leaves ocrLang empty.
     */
    private fun setUpApp() {

        val langMap = Language.languageMap

        // get Source lang
        viewModel.sourceLang = intent.getStringExtra(IntentKey.IN_SOURCE_LANG.key) ?: ""
        viewModel.targetLang = intent.getStringExtra(IntentKey.IN_TARGET_LANG.key) ?: ""

        ErrorReporter.logger.logInfo("GalleryActivity source = ${viewModel.sourceLang}, target = ${viewModel.targetLang}")

        // processed image lang
        viewModel.ocrLang = langMap[viewModel.sourceLang] ?: ""

        // The observer is bound to this activity's lifecycle; each new recognition result goes to
        // handleOcrResult.
        viewModel.ocrResult.observe(this) {
            handleOcrResult(it)
        }
    }

    /**
     * Routes each returned result by request code; unknown codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This branch does not check resultCode; it proceeds only when the result carries both
            // an intent and a document URI.
            OPEN_DOCUMENT_REQUEST_CODE -> {
                if (data != null) {
                    val documentUri = data.data
                    if (documentUri != null) {
                        contentResolver.takePersistableUriPermission(
                            documentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        ErrorReporter.logger.logInfo("OPEN_DOCUMENT_REQUEST_CODE documentUri = $documentUri")

                        // The button stays hidden while the copy and the crop run; a failed or
                        // cancelled crop shows it again.
                        binding.galleryButton.visibility = View.GONE

                        // Decoding and file writes run on the IO dispatcher, off the main thread.
                        lifecycleScope.launch(Dispatchers.IO) {

                            var inImage: InputStream? = null
                            var outputStream: OutputStream? = null
                            try {
                                // If the external cache is unavailable, the !! throws, and the
                                // catch below turns that into a cancelled result.
                                val mSaveFile = File(externalCacheDir!!.absolutePath)
                                inImage = contentResolver.openInputStream(documentUri)
                                // An undecodable stream gives a null bitmap, so the compress call
                                // throws and ends in the same cancel path.
                                val inBitmap = BitmapFactory.decodeStream(inImage)
                                // The copy uses a fixed name, so each pick overwrites the previous
                                // cache file; FileOutputStream truncates it even when
                                // createNewFile finds it already there.
                                val saveFilePath = (mSaveFile.toString() + "/" + "cacheCaptureFile" + ".jpg")
                                val tempFile = Uri.parse(saveFilePath)

                                val captureFile = File(tempFile.toString())
                                captureFile.createNewFile()
                                outputStream = FileOutputStream(captureFile)
                                inBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

                                val cropPhotoPath = mSaveFile.toString() + "/" + "cropFile" + ".jpg"
                                // UCrop writes its output to this fixed path; the RESULT_OK crop
                                // branch loads the bitmap from it.
                                photoUri = Uri.parse(cropPhotoPath)

                                val options = UCrop.Options()
                                options.setFreeStyleCropEnabled(true)
                                val sourceUri = Uri.fromFile(File(tempFile.toString()))
                                val destinationUri = photoUri!!
                                // The crop frame starts at 16:9 and free-style cropping is
                                // enabled; the result returns under UCROP_REQUEST_CODE.
                                UCrop.of(sourceUri, destinationUri)
                                    .withOptions(options)
                                    .withAspectRatio(16F, 9F)
                                    .start(this@GalleryActivity)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ErrorReporter.logger.logException(e)
                                // The caller sees a cancel on any decode, write or crop failure.
                                // Back must run on the main thread.
                                withContext(Dispatchers.Main) {
                                    setResult(Activity.RESULT_CANCELED)
                                    onBackPressed()
                                }
                            } finally {
                                // This runs after success and failure alike; the footer change is
                                // posted to the main thread because this block is on IO.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding.footer.visibility = View.GONE
                                }

                                inImage?.close()
                                // Flushed before closing so that the full JPEG is written before
                                // UCrop reads it.
                                outputStream?.flush()
                                outputStream?.close()
                            }
                        }
                    }
                }
            }

            // Only a successful pick is handled; cancelling does nothing.
            PICK_IMAGE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    var inputStream : InputStream? = null
                    try {
                        // A missing intent or URI leaves the stream null instead of throwing.
                        inputStream = data?.data?.let{ contentResolver.openInputStream(it) }
                        val bitmap = BitmapFactory.decodeStream(inputStream)

                        binding.galleryButton.visibility = View.INVISIBLE
                        // The footer stays visible while recognition runs; the outcome arrives
                        // later through the ocrResult observer.
                        binding.footer.visibility = View.VISIBLE
                        showToast(getString(R.string.msg_loading_recognize))
                        lifecycleScope.launch { viewModel.recognize(bitmap) }
                    }
                    catch(e : Exception){
                        ErrorReporter.logger.logException(e)
                        // The resource string's format placeholder is filled with a fixed tag that
                        // marks this failure point.
                        val errorMessage = String.format(getString(R.string.error_camera_image_failure), "GAL-OAR-E")
                        makeToast(this, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    finally {
                        inputStream?.close()
                    }
                }
            }

            UCROP_REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    lifecycleScope.launch{
                        // The cropped file is loaded on IO; the coroutine resumes on the main
                        // thread to show the footer and start recognition.
                        val bitmap = async(Dispatchers.IO) {
                            BitmapUtils.loadBitmap(photoUri.toString())
                        }.await()

                        binding.footer.visibility = View.VISIBLE
                        viewModel.recognize(bitmap)
                    }
                }
                else -> {
                    // A cancelled crop may return no data, so only a present error is logged with
                    // its stack trace. The gallery button, hidden for the crop, is shown again.
                    binding.galleryButton.visibility = View.VISIBLE
                    val cropError = data?.let { UCrop.getError(it) }
                    if (cropError != null) {
                        ErrorReporter.logger.logError(cropError.stackTraceToString())
                    } else {
                        ErrorReporter.logger.logError("cropError is null!")
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The window flags are set before the content is bound. The binding must exist before
     * setListener touches the button, and setUpApp registers the observer before any result
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)

        setUpApp()
        setListener()
    }
}
