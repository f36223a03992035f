package handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread handler that holds its owner weakly; once the owner is gone the subclass gets
 * null.
 */
abstract class WeakHandler<T : Any>(reference: T) : Handler(Looper.getMainLooper()) {
    private val ref = WeakReference(reference)

    override fun handleMessage(msg: Message) {
        handleMessage(ref.get(), msg)
    }

    abstract fun handleMessage(reference: T?, msg: Message)
}
