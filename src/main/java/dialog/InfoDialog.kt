package dialog

import android.content.Context
import android.view.View
import app.ads.BaseDialog
import com.seltelix.core.sptai.R

/**
 * The guide dialog: shows the usage guide text of its layout until closed.
 */
class InfoDialog(ctx: Context) : BaseDialog(ctx) {
    init {
        setContentView(R.layout.dialog_guide)
        findViewById<View>(R.id.btn_guide_close)!!.setOnClickListener { dismiss() }
    }
}
