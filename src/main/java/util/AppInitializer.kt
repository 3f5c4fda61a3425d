/*
 * Opens the default preferences once and reads the env and server choices from them, each with a
 * fixed default when nothing is stored.
 */
package util

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.config.BuildType

/**
 * Opens the default shared preferences at app start; the settings screen stores its env and
 * server choice there.
 */
class AppInitializer private constructor() {
    /**
     * env() and server() throw UninitializedPropertyAccessException until init has run.
     */
    private lateinit var preferences: SharedPreferences

    fun init(application: Application) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application)
    }

    /** One choice of the settings screen. */
    class Choice(private val value: String) {
        fun value() = value
    }

    companion object {
        val instance = AppInitializer()

        /**
         * Falls back to the name of BuildType.online, so AppEnvironment's valueOf finds an entry
         * when nothing is stored.
         */
        fun env() = Choice(instance.preferences.getString("env", null) ?: BuildType.online.name)

        /**
         * No stored server means release.
         */
        fun server() = Choice(instance.preferences.getString("server", null) ?: "release")
    }
}
