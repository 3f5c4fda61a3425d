/*
 * Shows a splash layout, waits briefly, then opens either the game screen or the agreement screen
 * depending on a stored flag.
 */
package com.lanrolio.heartland

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadActivity : AppCompatActivity() {

    /**
     * 延迟结束后跳转到主 Activity。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.splash)

        lifecycleScope.launch {
            // The splash layout stays visible for 1500 ms before AppActivity starts; leaving the
            // splash earlier cancels it.
            delay(1500L)
            startMainActivity()
        }
    }

    /**
     * 导航到主应用 Activity。
     */
    private fun startMainActivity() {
        // The flag defaults to false, so on a first run or after cleared data the user goes to
        // ProtocolActivity; only a stored true opens AppActivity directly.
        val agreed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("protocol_agreed", false)
        val intent = Intent(this, if (agreed) AppActivity::class.java else ProtocolActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        }
        // Scene-transition options are passed with the start, and AppActivity sets its window
        // enter transition in onCreate.
        val options = ActivityOptions.makeSceneTransitionAnimation(this)
        startActivity(intent, options.toBundle())
        finish() // 关闭 LoadActivity，这样用户就不能返回到它
    }
}
