/*
 * Hosts the settings screen at router path "/settings": it draws edge to edge, pads its root view
 * by the system bar insets and places a SettingsFragment in the settings container.
 */
package com.lanrolio.heartland.settings

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.didi.drouter.annotation.Router
import com.lanrolio.heartland.R
import settings.SettingsFragment

@Router(path = "/settings")
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用全面屏模式
        enableEdgeToEdge()
        setContentView(R.layout.activity_settings)

        // 设置 Insets 监听（适配状态栏和导航栏）
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Edge-to-edge drawing lets content run under the status and navigation bars, so this
            // padding pulls it back inside them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still read them.
            insets
        }

        // 加载设置 Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings_container, SettingsFragment())
            .commit()
    }

}
