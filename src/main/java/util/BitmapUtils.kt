package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

object BitmapUtils {
    // Decodes the image file a path or file: Uri names; null when it can't be read.
    @JvmStatic
    fun loadBitmap(uri: String): Bitmap? {
        val file = File(Uri.parse(uri).path ?: return null)
        if (!file.exists()) return null
        return file.inputStream().use { BitmapFactory.decodeStream(it) }
    }

    @JvmStatic
    fun toBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
