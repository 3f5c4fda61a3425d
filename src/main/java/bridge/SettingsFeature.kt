/*
 * Handles openEnvSettings calls by starting SettingsActivity from the stored context with an
 * intent that carries no extras; the params string is ignored.
 */
package bridge

import android.content.Context
import android.content.Intent
import com.lanrolio.heartland.settings.SettingsActivity

/**
 * 键 [key]
 *  - openEnvSettings: 打开环境设置界面
 */
class SettingsFeature(private val context: Context) : BaseFeature(key = "openEnvSettings") {

    override fun handle(params: String) {
        val intent = Intent(context, SettingsActivity::class.java)
        context.startActivity(intent)
    }
}
