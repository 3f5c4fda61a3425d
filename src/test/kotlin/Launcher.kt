/*
 * Runs a smoke pass that prints instead of asserting. The loop follows each screen's next started
 * intent until none is left, then feeds three script calls through the bridge. methodAvailable
 * asks about tapTapLogin, so its printed reply shows whether that key is registered.
 */
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.cocos.lib.JsbBridge
import com.lanrolio.heartland.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app on Robolectric as a device would: from the manifest's MAIN/LAUNCHER intent, with the
 * real HeartlandApplication and activities. Prints each screen that shows, agrees to the privacy
 * agreement, then plays the game script's first calls and prints the replies.
 * Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The manifest's launcher intent; null would end the loop at once.
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (next != null) {
            // Class.forName throws if the component class is missing, and the cast assumes the
            // class is an Activity.
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<out Activity>
            // setup drives create, start, resume and visible, so the screen's startup code runs as
            // on a device.
            val activity = Robolectric.buildActivity(screen, next).setup().get()
            println("Screen: ${screen.simpleName}")
            // Advances the paused main looper clock by 1.5 s so posted and delayed work runs
            // before buttons and intents are read.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
            // Screens without agree_button give null here and are left untouched.
            activity.findViewById<Button>(R.id.agree_button)?.let {
                println("  tap \"${it.text}\"")
                it.performClick()
            }
            // Reading the next started intent also takes it off the queue; a screen that starts
            // nothing ends the loop.
            next = shadowOf(activity).nextStartedActivity
        }
        // Installed after the screens, so every printed reply belongs to the three calls below.
        JsbBridge.setScriptCallback { event, data -> println("  script <- $event $data") }
        listOf("initGame" to "{}", "getDeviceInfo" to "{}", "methodAvailable" to """{"name":"tapTapLogin"}""").forEach { (key, params) ->
            println("  script -> $key $params")
            JsbBridge.sendToNative(key, params)
            // One second of looper time lets replies posted to the main thread arrive before the
            // next call.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        }
    }
}
