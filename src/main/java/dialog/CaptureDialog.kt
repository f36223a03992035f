package dialog

import android.content.Context
import android.view.View
import app.ads.BaseDialog
import com.seltelix.core.sptai.R
import config.AppSettings

/**
 * Asks whether to read text from the camera or from a picked image. The choice is stored as the
 * capture type (1 camera, 2 gallery) and the dialog closes; the caller's dismiss listener acts on
 * it. Closing without a choice leaves type 0.
 */
class CaptureDialog(ctx: Context) : BaseDialog(ctx) {
    init {
        setContentView(R.layout.dialog_capture)
        AppSettings.setCaptureType(0)
        findViewById<View>(R.id.btn_capture_camera)!!.setOnClickListener { choose(1) }
        findViewById<View>(R.id.btn_capture_gallery)!!.setOnClickListener { choose(2) }
    }

    private fun choose(type: Int) {
        AppSettings.setCaptureType(type)
        dismiss()
    }
}
