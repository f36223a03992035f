/*
 * Wraps one private SharedPreferences file, opened by name through create or its alias init. Its
 * typed getters fall back to the given default, and each putter applies its value as a separate
 * edit.
 */
package common

import android.content.Context
import android.content.SharedPreferences

/**
 * Typed access to one shared-preferences file.
 */
class PrefStore private constructor(private val prefs: SharedPreferences) {

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    /**
     * apply() writes to disk in the background, but SharedPreferences updates its in-memory values
     * at once, so a get right after a put sees the new value.
     */
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    companion object {
        @JvmStatic
        fun create(ctx: Context, name: String): PrefStore =
            PrefStore(ctx.getSharedPreferences(name, Context.MODE_PRIVATE))

        @JvmStatic
        fun init(ctx: Context, name: String): PrefStore = create(ctx, name)
    }
}
