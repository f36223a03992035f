/*
 * Helpers for the recognition tests. draw renders text lines black on white in a bitmap sized to
 * fit them, and save writes a bitmap to a JPEG file. waitUntil alternates main-looper idling with
 * real sleeps until a condition holds, because results are posted from other threads.
 */
package app.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// Images with printed text for the recognition tests (needs @GraphicsMode(NATIVE) for real pixels).
object TextImages {
    fun draw(vararg lines: String): Bitmap {
        val bitmap = Bitmap.createBitmap(1200, 160 + 140 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = 96f
            typeface = Typeface.DEFAULT_BOLD
        }
        // Baselines fall at 180, 320, 460…; 96 px bold text fits inside the 140 px spacing, so
        // lines never overlap.
        lines.forEachIndexed { i, line -> canvas.drawText(line, 60f, 180f + 140 * i, paint) }
        return bitmap
    }

    fun save(bitmap: Bitmap, file: File): File {
        file.parentFile?.mkdirs()
        // Quality 100 keeps JPEG artefacts small enough not to disturb recognition of the saved
        // picture.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    // Runs main-looper work until the condition holds (recognition answers from another thread).
    fun waitUntil(what: String, seconds: Long = 30, condition: () -> Boolean) {
        // The deadline is in wall-clock time: 30 seconds by default.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Advances Robolectric's looper clock 20 ms and runs the tasks that fall due, which
            // delivers results posted to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // fail throws, so a timeout ends the loop with the name of what was awaited.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // The real sleep gives worker threads time to finish, since idling the looper does not
            // advance them.
            Thread.sleep(20)
        }
    }
}
