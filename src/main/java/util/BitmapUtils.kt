package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapUtils {
    // Decodes the image file a path or file: Uri names; null when it can't be read.
    @JvmStatic
    fun loadBitmap(uri: String): Bitmap? = BitmapFactory.decodeFile(Uri.parse(uri).path)

    @JvmStatic
    fun toBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
