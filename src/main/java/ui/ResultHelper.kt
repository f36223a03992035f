/*
 * Helpers for starting text recognition: one sets a view's visibility, the other builds the intent
 * to the camera or gallery screen with both saved languages.
 */
package ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.seltelix.core.sptai.view.activity.CaptureActivity
import com.seltelix.core.sptai.view.activity.GalleryActivity
import config.AppSettings
import constants.IntentKey

object ResultHelper {

    @JvmStatic
    fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /** Opens the camera (capture type 1) or the gallery (2) with both chosen languages. */
    @JvmStatic
    fun createOcrIntent(ctx: Context): Intent {
        // Any type but 2, including the 0 left when the capture dialog closes without a choice,
        // opens the camera.
        val screen = if (AppSettings.getCaptureType() == 2) GalleryActivity::class.java else CaptureActivity::class.java
        return Intent(ctx, screen)
            .putExtra(IntentKey.IN_SOURCE_LANG.key, AppSettings.getSourceLanguage())
            .putExtra(IntentKey.IN_TARGET_LANG.key, AppSettings.getTargetLanguage())
    }
}
