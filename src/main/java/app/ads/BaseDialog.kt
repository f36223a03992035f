package app.ads

import android.app.Dialog
import android.content.Context
import android.view.Window

/**
 * Base of the app's dialogs: a plain dialog without a title bar, filled by its subclass's layout.
 */
open class BaseDialog(ctx: Context) : Dialog(ctx) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
