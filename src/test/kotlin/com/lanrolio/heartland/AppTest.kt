/*
 * Robolectric tests that drive the app's screens from outside: the splash's choice of agreement or
 * game screen, the agreement buttons and links, the game screen's SDK setup and lifecycle
 * forwarding, settings-driven environment values, the WebView screen, router links and
 * WXEntryActivity. Each test builds activities with Robolectric.buildActivity, idles the paused
 * main looper to run posted or delayed work, then reads the started intents from shadows. Default
 * SharedPreferences and singletons such as SDKWrapper.shared() and the default EventBus are
 * changed directly, and nothing in this class clears them.
 */
package com.lanrolio.heartland

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.config.BuildType
import app.environment.AppEnvironment
import com.cocos.service.SDKWrapper
import com.didi.drouter.api.DRouter
import com.lanrolio.heartland.settings.SettingsActivity
import com.lanrolio.heartland.share.AppRegister
import com.lanrolio.heartland.webview.WebViewActivity
import com.lanrolio.heartland.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import events.InitGameEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import util.AppInitializer
import wechat.WeChatWrapper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = ApplicationProvider.getApplicationContext<HeartlandApplication>()

    /**
     * Pops the next intent started through the application context, so each call sees the next
     * start. The non-null return type makes Kotlin check the platform value, so an empty queue
     * fails here instead of returning null.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * The safe call covers only an intent without a component; if the splash started nothing,
     * reading the component throws, so callers always expect a start.
     */
    private fun splashOpens(): String? {
        val load = Robolectric.buildActivity(LoadActivity::class.java).setup().get()
        // Advances the paused clock by 1500 ms, running everything posted with a delay up to then;
        // a longer splash delay would leave the activity unfinished and fail the next assertion.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(load.isFinishing)
        return shadowOf(load).nextStartedActivity.component?.className
    }

    @Test
    fun splashOpensProtocolUntilAgreedThenGame() {
        assertEquals(ProtocolActivity::class.java.name, splashOpens())
        // apply() updates the in-memory preferences at once, so the next splash already reads
        // true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("protocol_agreed", true).apply()
        assertEquals(AppActivity::class.java.name, splashOpens())
        // Destroying the splash before its delay must cancel the pending start, so after the same
        // idle nothing is recorded.
        val left = Robolectric.buildActivity(LoadActivity::class.java).setup().destroy().get()
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(null, shadowOf(left).nextStartedActivity)
    }

    @Test
    fun agreeStoresAndOpensGame() {
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        protocol.findViewById<TextView>(R.id.agree_button).performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("protocol_agreed", false))
        assertEquals(AppActivity::class.java.name, shadowOf(protocol).nextStartedActivity.component?.className)
        assertTrue(protocol.isFinishing)
    }

    @Test
    fun disagreeFinishesEveryTrackedActivity() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        protocol.findViewById<TextView>(R.id.disagree_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(settings.isFinishing && protocol.isFinishing)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("protocol_agreed"))
    }

    @Test
    fun agreementLinkOpensWebView() {
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        val text = protocol.findViewById<TextView>(R.id.protocol_text)
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        assertEquals(4, spans.size)
        // Index 1 is the second span getSpans returns; reordering the links in the text changes
        // which one this test clicks.
        spans[1].onClick(text)
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(protocol).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://legal.example/public/protocol/73", intent.getStringExtra("webview_url"))
    }

    @Test
    fun gameScreenAddsSdksOnceAndForwardsLifecycle() {
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        // Reads SDKWrapper's private sdks list by reflection. The field keeps one list object, so
        // this reference shows later additions without being read again.
        val sdks = SDKWrapper::class.java.getDeclaredField("sdks").apply { isAccessible = true }
            .get(SDKWrapper.shared()) as List<*>
        assertEquals(1, sdks.size)
        // Posted twice on purpose: 1 SDK after setup plus 5 from the first event gives 6, and the
        // second event must add none; a repeated registration would give 11.
        EventBus.getDefault().post(InitGameEvent())
        EventBus.getDefault().post(InitGameEvent())
        ShadowLooper.idleMainLooper()
        assertEquals(6, sdks.size)
        assertTrue(WeChatWrapper.getApi() != null)
        val calls = mutableListOf<String>()
        SDKWrapper.shared().addSDK(object : SDKWrapper.SDKInterface {
            override fun onPause() { calls += "pause" }
            override fun onResume() { calls += "resume" }
        })
        controller.pause().resume()
        assertEquals(listOf("pause", "resume"), calls)
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).any {
            it.id == "settings" && it.intent.component?.className == SettingsActivity::class.java.name
        })
        val routed = Robolectric.buildActivity(AppActivity::class.java).setup()
        // This second game activity is marked as not the task root before destroy, and it must
        // still unregister from the default EventBus.
        shadowOf(routed.get()).setIsTaskRoot(false)
        routed.destroy()
        assertFalse(EventBus.getDefault().isRegistered(routed.get()))
    }

    @Test
    fun settingsChoiceDrivesEnvServerAndBuildType() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as PreferenceFragmentCompat
        assertEquals(BuildType.online, AppEnvironment.instance.buildType)
        // ListPreference.setValue persists the string without calling any
        // OnPreferenceChangeListener, so the checks below pass only if AppInitializer and
        // AppEnvironment follow the stored values.
        fragment.findPreference<ListPreference>("env")!!.value = "dev"
        fragment.findPreference<ListPreference>("server")!!.value = "test"
        assertEquals("dev", AppInitializer.env().value())
        assertEquals("test", AppInitializer.server().value())
        assertEquals(BuildType.dev, AppEnvironment.instance.buildType)
    }

    @Test
    fun webViewLoadsUrlSetsTitleAndSendsBrowserLinksOut() {
        val url = "https://legal.example/page"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("webview_url", url)).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // No chrome client creates windows, so target=_blank links and window.open stay in this view.
        assertFalse(webView.settings.supportMultipleWindows())
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        assertEquals("...", activity.title)
        // The title comes from the WebView passed to the callback, here a subclass answering Page,
        // not from the activity's own view.
        client.onPageFinished(object : WebView(activity) { override fun getTitle() = "Page" }, url)
        assertEquals("Page", activity.title)
        // A browser-scheme link is taken by the client, which returns true and starts ACTION_VIEW
        // for the same host and path under https.
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "browser://shop.example/a"))
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://shop.example/a"), view.data)
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://shop.example/a"))
    }

    @Test
    fun deepLinksRouteToTheirScreens() {
        mapOf(
            "heartland://game/start" to AppActivity::class.java,
            "/settings" to SettingsActivity::class.java,
            "http://legal.example/x" to WebViewActivity::class.java,
        ).forEach { (url, screen) ->
            DRouter.build(url).start(app)
            // Runs any start the router posted to the main thread; giving the URL as the assertion
            // message names the link that failed.
            ShadowLooper.idleMainLooper()
            assertEquals(url, screen.name, nextStarted().component?.className)
        }
    }

    @Test
    fun weChatEntryHandsNewIntentToWrapperAndAppRegisterIsDeclared() {
        val handled = mutableListOf<Intent>()
        // Records the intent passed to handleIntent. Every method answers false, so only boolean
        // or void methods may be called through this proxy.
        val api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "handleIntent") handled += args[0] as Intent
            false
        }
        WeChatWrapper::class.java.getDeclaredField("api").apply { isAccessible = true }.set(WeChatWrapper, api)
        val intent = Intent("wx")
        // setup sends the launch intent through onCreate and newIntent sends a second one; a list
        // holding only the second shows that only onNewIntent hands its intent to the wrapper.
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().newIntent(intent)
        assertEquals(listOf(intent), handled)
        // single() fails on none or several, so the manifest must declare exactly one receiver in
        // this package for this action, AppRegister.
        val receivers = app.packageManager.queryBroadcastReceivers(
            Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.packageName), 0)
        assertEquals(AppRegister::class.java.name, receivers.single().activityInfo.name)
        AppRegister().onReceive(app, Intent())
    }
}
