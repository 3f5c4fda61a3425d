/*
 * Checks that a reportError call reaches Bugly by polling its SQLite crash table until a stored
 * row holds the message text.
 */
package bridge

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cocos.lib.JsbBridge
import com.lanrolio.heartland.AppActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Bugly keeps its store from its first init on, so this class has a JVM (surefire fork) of its own. */
@RunWith(RobolectricTestRunner::class)
class ErrorReportTest {
    @Test
    fun reportErrorReachesBugly() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(AppActivity::class.java).setup()
        JsbBridge.sendToNative("initGame", "{}")
        // initGame is handled first, so reportError arrives after game start.
        ShadowLooper.idleMainLooper()
        JsbBridge.sendToNative("reportError", """{"location":"main.js","message":"boom","stack":"at main","extraInfo":null}""")
        // 50 tries of 100 ms give Bugly about five seconds to write the report.
        repeat(50) {
            val stored = runCatching {
                // Before Bugly has written, the query throws and runCatching yields an empty list.
                // Blobs read as ISO-8859-1 keep one char per byte, so the message can be searched
                // as text.
                app.openOrCreateDatabase("bugly_db_", 0, null).use { db ->
                    db.rawQuery("select _dt from t_cr", null).use { c ->
                        generateSequence { if (c.moveToNext()) String(c.getBlob(0), Charsets.ISO_8859_1) else null }.toList()
                    }
                }
            }.getOrDefault(emptyList())
            if (stored.any { it.contains("boom") }) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        throw AssertionError("Bugly stored no Cocos error")
    }
}
