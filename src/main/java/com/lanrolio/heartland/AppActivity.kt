/*
 * Hosts the game screen and relays each Android lifecycle callback, activity result, new intent
 * and state bundle to the SDKs registered in the shared SDKWrapper. onCreate registers with
 * EventBus, initializes local storage and the wrapper, and adds the Cocos adapter; five more SDKs
 * are added later, on the main thread, when an InitGameEvent arrives. Some overrides forward
 * before calling super and others after, so that order is part of each callback's behaviour.
 */
package com.lanrolio.heartland

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.transition.TransitionInflater
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import bridge.CocosSdkAdapter
import app.crashreport.BuglyReporter
import com.cocos.lib.CocosActivity
import com.cocos.lib.CocosLocalStorage
import com.cocos.service.SDKWrapper
import com.didi.drouter.annotation.Router
import com.lanrolio.heartland.settings.SettingsActivity
import res.FeatureFlags
import pay.PayLauncher
import events.InitGameEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wechat.WeChatWrapper
import analytics.AnalyticsService
import taptap.TapTapWrapper

/**
 * 游戏的主 Activity。
 *
 * 继承自 com.cocos.lib.CocosActivity，并将生命周期回调转发给 SDKWrapper。
 */
@Router(host = "game", path = ".*", scheme = "heartland")
class AppActivity : CocosActivity() {

    /**
     * Set by the first InitGameEvent this instance receives, so repeated events do not add the
     * same SDKs to the wrapper again; it belongs to this instance only.
     */
    private var sdkInitialized = false

    /**
     * EventBus 订阅方法，用于处理游戏初始化事件。
     *
     * 在主线程中运行。
     * 首次接收到 [InitGameEvent] 时，将各 SDK 添加到 SDKWrapper。
     *
     * @param event 初始化游戏事件。
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInitGameEvent(event: InitGameEvent) {
        if (sdkInitialized) return
        sdkInitialized = true
        SDKWrapper.shared().addSDK(AnalyticsService)
        SDKWrapper.shared().addSDK(BuglyReporter)
        SDKWrapper.shared().addSDK(PayLauncher)
        SDKWrapper.shared().addSDK(WeChatWrapper)
        SDKWrapper.shared().addSDK(TapTapWrapper)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // SDKs see the back press before super, which may finish the activity.
        SDKWrapper.shared().onBackPressed()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        SDKWrapper.shared().onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflated transition is applied only when non-null; LoadActivity starts this screen
        // with scene-transition options.
        TransitionInflater.from(this).inflateTransition(R.transition.enter)?.let { transition ->
            window.enterTransition = transition
        }

        // The subscriber is not sticky, so an InitGameEvent posted before this registration is not
        // delivered to this instance.
        EventBus.getDefault().register(this)

        // 初始化本地存储系统
        CocosLocalStorage.init("jsb.sqlite", "data")

        // 初始化 SDK Wrapper
        SDKWrapper.shared().init(this)

        // 将 SDK 添加到 SDKWrapper 中，以便其生命周期回调被转发。
        SDKWrapper.shared().addSDK(CocosSdkAdapter.instance)

        // 添加设置页的动态快捷方式
        if (FeatureFlags.shortcuts) {
            // A shortcut with the fixed id settings, opening SettingsActivity with ACTION_VIEW, is
            // pushed on every creation while the flag is on.
            val shortcut = ShortcutInfoCompat.Builder(this, "settings")
                .setShortLabel("设置")
                .setIntent(Intent(this, SettingsActivity::class.java).setAction(Intent.ACTION_VIEW))
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every instance removes its EventBus registration; only the task root forwards onDestroy
        // to the SDKs.
        EventBus.getDefault().unregister(this)
        // A non-root instance returns here, so the SDKs are not torn down while the task root is
        // still running.
        if (!isTaskRoot) {
            return
        }
        SDKWrapper.shared().onDestroy()
    }

    override fun onLowMemory() {
        SDKWrapper.shared().onLowMemory()
        super.onLowMemory()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        SDKWrapper.shared().onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        SDKWrapper.shared().onPause()
    }

    override fun onRestart() {
        super.onRestart()
        SDKWrapper.shared().onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // 在 resume 时隐藏系统栏。
        WindowCompat.getInsetsController(window, window.decorView).let {
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
        SDKWrapper.shared().onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // SDKs write into outState before super saves the view hierarchy; on restore they likewise
        // read the bundle before super.
        SDKWrapper.shared().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        // onStart forwards before super, while onStop forwards after it.
        SDKWrapper.shared().onStart()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        SDKWrapper.shared().onStop()
    }
}
