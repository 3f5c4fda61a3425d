/*
 * Checks the bridge keys from the script side, with the game activity set up before every test and
 * each reply to the script recorded. call clears the record before sending, so its list holds only
 * that call's replies. awaitReply polls for replies made off the main thread. The analytics checks
 * read the last line the service appended to its file.
 */
package bridge

import analytics.AnalyticsService
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cocos.lib.JsbBridge
import com.lanrolio.heartland.AppActivity
import com.lanrolio.heartland.settings.SettingsActivity
import com.lanrolio.heartland.webview.WebViewActivity
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val replies = mutableListOf<Pair<String, String>>()

    @Before
    fun startGame() {
        Robolectric.buildActivity(AppActivity::class.java).setup()
        JsbBridge.setScriptCallback { event, data -> replies += event to data }
    }

    /**
     * Returns the shared list, not a copy, so the next call clears an earlier result; compare
     * before calling again.
     */
    private fun call(key: String, params: String = "{}"): List<Pair<String, String>> {
        replies.clear()
        JsbBridge.sendToNative(key, params)
        // Runs only tasks already due on the main looper, without moving the clock, so delayed
        // replies are missed here.
        ShadowLooper.idleMainLooper()
        return replies
    }

    private fun initGame() {
        call("initGame")
        // The extra second lets delayed replies land, so the check also proves exactly one
        // onInitGame arrives.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals(listOf("onInitGame" to "{}"), replies)
    }

    /** Waits for work the SDKs do off the main thread. */
    private fun awaitReply(): List<Pair<String, String>> {
        // Polls up to 50 times 100 ms, about five seconds, returning at the first reply; after a
        // timeout the list may still be empty.
        repeat(50) {
            if (replies.isNotEmpty()) return replies
            Thread.sleep(100)
            // The real sleep gives background threads time, and idling then runs what they posted
            // to the main looper.
            ShadowLooper.idleMainLooper()
        }
        return replies
    }

    /**
     * Throws if the file is missing or empty, so it needs at least one tracked event first.
     */
    private fun lastEvent(): JsonObject =
        Json.parseToJsonElement(File(app.filesDir, "analytics.jsonl").readLines().last()).jsonObject

    /**
     * Each read takes the intent off the queue, so a second read yields the next one or null.
     */
    private fun startedActivity() = shadowOf(app).nextStartedActivity

    @Test
    fun initGameThenDeviceInfo() {
        initGame()
        // single fails the test unless getDeviceInfo replies exactly once.
        val info = Json.parseToJsonElement(call("getDeviceInfo").single().second).jsonObject
        assertEquals(AnalyticsService.deviceId(), info["deviceID"]!!.jsonPrimitive.content)
        // online and release are AppInitializer's defaults, so these checks hold only while
        // nothing is stored under env or server.
        assertEquals("online", info["env"]!!.jsonPrimitive.content)
        assertEquals("release", info["server"]!!.jsonPrimitive.content)
    }

    @Test
    fun methodAvailableAndBadParams() {
        assertEquals(listOf("onMethodAvailable" to """{"available":true}"""), call("methodAvailable", """{"name":"openNativePay"}"""))
        assertEquals(listOf("onMethodAvailable" to """{"available":false}"""), call("methodAvailable", """{"name":"nope"}"""))
        // Unparseable params throw inside the feature; the adapter logs it and sends nothing.
        assertEquals(emptyList<Pair<String, String>>(), call("methodAvailable", "not json"))
        assertEquals(emptyList<Pair<String, String>>(), call("unknownKey"))
    }

    @Test
    fun trackingKeysReachAnalyticsAndCrashReporter() {
        initGame()
        call("trackLogin", """{"user_id":"u1"}""")
        call("trackTimeEvent", """{"eventID":"level"}""")
        // In Robolectric the looper clock drives SystemClock, so 500 ms of idle makes the duration
        // below exactly 500.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        call("trackEvent", """{"eventID":"level","eventData":{"stage":3}}""")
        val event = lastEvent()
        assertEquals("level", event["event"]!!.jsonPrimitive.content)
        assertEquals("""{"stage":3}""", event["properties"].toString())
        assertEquals(AnalyticsService.deviceId(), event["device_id"]!!.jsonPrimitive.content)
        assertEquals("u1", event["account_id"]!!.jsonPrimitive.content)
        assertEquals(500, event["duration"]!!.jsonPrimitive.content.toInt())
        // The first trackEvent removed the timer, so this one must have no duration key.
        call("trackEvent", """{"eventID":"level"}""")
        assertNull(lastEvent()["duration"])
        // trackLogin must also set the crash reporter's user id.
        assertEquals("u1", CrashReport.getUserId())

        call("trackUserInfo", """{"set":{"name":"a"},"setonce":{"first":"x"}}""")
        call("trackUserInfo", """{"set":{"name":"b"},"setonce":{"first":"y"}}""")
        // In the second call, setOnce first:y loses to the stored first:x, and set name:b replaces
        // name:a.
        assertEquals("""{"first":"x","name":"b"}""", lastEvent()["properties"].toString())
    }

    @Test
    fun navigationKeys() {
        call("openNativePage", """{"didiUrl":"https://legal.example/a"}""")
        val page = startedActivity()
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://legal.example/a", page.getStringExtra("webview_url"))
        call("openNativePage", """{"didiUrl":""}""")
        assertNull(startedActivity())
        call("openEnvSettings")
        assertEquals(SettingsActivity::class.java.name, startedActivity().component?.className)
    }

    @Test
    fun payKeysNeverReportUnpaidOrdersAsPaid() {
        initGame()
        val order = """{"order_no":"1","data":"%s","chnl":"%s","pay_action":"app"}"""
        // An unknown chnl such as card fails at once.
        assertEquals(listOf("onPayFailed" to "{}"), call("openNativePay", order.format("x", "card")))
        call("openNativePay", order.format("x", PayChannel.Alipay.code))
        // The Alipay request finishes off the main thread and must end in onPayFailed, never in a
        // success.
        assertEquals(listOf("onPayFailed" to "{}"), awaitReply())
        // The escaped quotes make data a JSON string that itself holds the wx order fields.
        val wx = """{\"partnerid\":\"p\",\"prepayid\":\"q\",\"noncestr\":\"n\",\"timestamp\":1,\"sign\":\"s\"}"""
        // Well-formed wx data gets no reply right away.
        assertEquals(emptyList<Pair<String, String>>(), call("openNativePay", order.format(wx, PayChannel.Wx.code)))
        assertEquals(listOf("onPayFailed" to "{}"), call("openNativePay", order.format("bad", PayChannel.Wx.code)))
    }

    @Test
    fun shareKeys() {
        initGame()
        val url = """{"url":"https://a.example","title":"t","content":"c","platform":"%s"}"""
        // URL shares fail with onShareFail and empty data; image or text shares fail with
        // onShareFailed and {}.
        assertEquals(listOf("onShareFail" to ""), call("shareURLToPlatform", url.format("qq")))
        call("shareURLToPlatform", url.format("wxsession"))
        // A wxsession URL share must send no reply within the five-second poll.
        assertEquals(emptyList<Pair<String, String>>(), awaitReply())
        assertEquals(listOf("onShareFailed" to "{}"), call("shareImageOrTextToPlatform", """{"content":"hi","platform":"qq"}"""))
        // Having neither content nor imgUrl fails even for a WeChat platform.
        assertEquals(listOf("onShareFailed" to "{}"), call("shareImageOrTextToPlatform", """{"platform":"wxtimeline"}"""))
        assertEquals(emptyList<Pair<String, String>>(), call("shareImageOrTextToPlatform", """{"content":"hi","platform":"wxsession"}"""))
        call("shareImageOrTextToPlatform", """{"imgUrl":"file:///missing.png","platform":"wxsession"}""")
        // The missing image is found off the main thread, so the failure has to be awaited.
        assertEquals(listOf("onShareFailed" to "{}"), awaitReply())
    }
}
