/*
 * Writes one boolean under the given key into the default preferences; apply updates memory at
 * once and writes to disk in the background.
 */
package util

import android.content.Context
import androidx.preference.PreferenceManager

/** Stores values in the default shared preferences, which the app reads at start. */
class PreferenceStore private constructor() {
    fun save(context: Context, key: String, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }

    companion object {
        val instance = PreferenceStore()
    }
}
