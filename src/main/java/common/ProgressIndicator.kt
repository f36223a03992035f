/*
 * Stateless helpers that the screens call directly. They show or hide a progress bar on the UI
 * thread, check for an active network (the same check decides whether ads may load), and copy text
 * to the clipboard. They also read the app's version name, colour a range of text and read one
 * stored preference string.
 */
package common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import model.PrefKeys

/**
 * Small helpers the screens share: the loading indicator, connectivity, clipboard, version name.
 */
object ProgressIndicator {
    @JvmField val instance: ProgressIndicator = this

    @JvmStatic
    fun show(progressBar: ProgressBar, activity: Activity) {
        // runOnUiThread lets background callers toggle the bar: on the UI thread it runs at once,
        // and from any other thread it is posted.
        activity.runOnUiThread { progressBar.visibility = View.VISIBLE }
    }

    @JvmStatic
    fun hide(progressBar: ProgressBar, activity: Activity) {
        activity.runOnUiThread { progressBar.visibility = View.GONE }
    }

    @JvmStatic
    fun isConnected(ctx: Context): Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network activeNetworkInfo is null, and the == true comparison turns that
        // into false instead of an exception.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** Ads may load only while the device is online. */
    @JvmStatic
    fun isAdEnabled(ctx: Context): Boolean = isConnected(ctx)

    @JvmStatic
    fun isEnabled(ctx: Context): Boolean = isAdEnabled(ctx)

    @JvmStatic
    fun copyToClipboard(ctx: Context, text: String): Boolean {
        // Any exception here, including a failed cast of the system service, is logged and
        // returned as false instead of being thrown.
        return try {
            val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("text", text))
            true
        } catch (e: Exception) {
            ErrorReporter.report(e)
            false
        }
    }

    @JvmStatic
    fun getVersionName(ctx: Context): String? =
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName

    @JvmStatic
    fun applyColorSpan(ctx: Context, text: String, colorRes: Int, start: Int, end: Int): SpannableString {
        val span = SpannableString(text)
        // start is inclusive and end is exclusive, so for "Hello world" with 0 and 5 only "Hello"
        // is coloured. SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge
        // uncoloured.
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** The stored vision-text value ("yyyyMMdd|limit") the splash screen writes. */
    @JvmStatic
    fun getValue(ctx: Context): String? =
        PrefStore.create(ctx, PrefKeys.PREF_NAME.key).getString(PrefKeys.PREF_CHECK_VISION_TEXT_LENGTH.key, null)
}
