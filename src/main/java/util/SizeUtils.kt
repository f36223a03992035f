package util

import android.util.Size

object SizeUtils {
    // A 3:4 portrait preview as wide as the screen.
    @JvmStatic
    fun getPreviewSize(screenWidth: Int): Size = Size(screenWidth, screenWidth * 4 / 3)
}
