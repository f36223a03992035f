package common

import android.util.Log

/**
 * The app's one logger. Lines go to logcat under the tag BaseActivity sets, and only while
 * logging is enabled (off in production builds).
 */
object ErrorReporter {
    @JvmField val instance: ErrorReporter = this
    @JvmField val logger: ErrorReporter = this
    @JvmField val reporter: ErrorReporter = this

    private var logTag = "Translator"
    private var enabled = true

    fun setTag(tag: String) {
        logTag = tag
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(msg: String?) {
        if (enabled) Log.d(logTag, msg.toString())
    }

    fun logMessage(msg: String?) = log(msg)

    fun logInfo(msg: String?) = log(msg)

    fun i(msg: String?) = log(msg)

    fun logError(msg: String?) {
        if (enabled) Log.e(logTag, msg.toString())
    }

    fun w(msg: String?) = logError(msg)

    fun report(msg: String?) = logError(msg)

    fun report(t: Throwable) {
        if (enabled) Log.e(logTag, t.toString(), t)
    }

    fun logException(t: Throwable) = report(t)

    fun e(t: Throwable) = report(t)
}
