/*
 * Shows the env and server choices by inflating the screen from the settings XML resource, rooted
 * at rootKey when a nested screen is opened.
 */
package settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.lanrolio.heartland.R

/** The env and server lists, stored in the default shared preferences. */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
    }
}
