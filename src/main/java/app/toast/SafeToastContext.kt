/*
 * Replaces two system services for whoever uses this context. getSystemService hands out a
 * SafeWindowManager wrapping the base window manager, and an inflater cloned into this context, so
 * inflated views resolve their services here too. Both are built lazily on first request and then
 * reused. getApplicationContext wraps the real application context in a new instance, so code that
 * switches to the application context still gets the wrapped window manager.
 */
package app.toast

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Region
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Context wrapper whose window manager swallows [WindowManager.BadTokenException]
 * when a toast view is added.
 */
@Suppress("DEPRECATION")
internal class SafeToastContext(ctx: Context) : ContextWrapper(ctx) {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access is expected to come from a
     * single thread.
     */
    private val windowManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        SafeWindowManager(baseContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    }
    /**
     * cloneInContext(this) makes views inflated through this inflater hold this wrapper as their
     * context instead of the base one.
     */
    private val inflaterLazy = lazy(LazyThreadSafetyMode.NONE) {
        (baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).cloneInContext(
            this
        )
    }

    /**
     * Each call builds a fresh wrapper, so its lazy services are separate from this instance's.
     */
    override fun getApplicationContext(): Context = SafeToastContext(baseContext.applicationContext)

    override fun getSystemService(name: String): Any? =
        when (name) {
            Context.LAYOUT_INFLATER_SERVICE -> inflater
            Context.WINDOW_SERVICE -> windowManager
            else -> super.getSystemService(name)
        }

    private val inflater: LayoutInflater
        get() = inflaterLazy.value

    private val windowManager: SafeWindowManager
        get() = windowManagerLazy.value

    private class SafeWindowManager(private val mBase: WindowManager) : WindowManager {
        @SuppressLint("LogNotTimber")
        override fun addView(v: View, layoutParams: ViewGroup.LayoutParams) {
            // A BadTokenException is logged and dropped, so the view stays unattached instead of
            // the exception reaching the caller; any other exception still propagates.
            try {
                mBase.addView(v, layoutParams)
            } catch (e: WindowManager.BadTokenException) {
                Log.e("SafeToast", "Couldn't add Toast to WindowManager", e)
            }
        }

        /**
         * Only addView adds behavior; this and every method below forward straight to mBase.
         */
        override fun getDefaultDisplay(): Display = mBase.defaultDisplay

        override fun removeView(v: View) = mBase.removeView(v)

        override fun removeViewImmediate(v: View) = mBase.removeViewImmediate(v)

        override fun updateViewLayout(v: View, layoutParams: ViewGroup.LayoutParams) =
            mBase.updateViewLayout(v, layoutParams)

        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver, deviceId: Int) =
            mBase.requestAppKeyboardShortcuts(receiver, deviceId)

        override fun getCurrentImeTouchRegion(): Region = mBase.currentImeTouchRegion
    }
}
