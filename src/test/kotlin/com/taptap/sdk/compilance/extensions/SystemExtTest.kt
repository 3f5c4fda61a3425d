/*
 * Robolectric checks for the package's helpers: random strings, delayed main-thread posts, and the
 * window and dialog helpers.
 */
package com.taptap.sdk.compilance.extensions

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemExtTest {
    @Test
    fun randomStringHasTheLengthAndAlphabet() {
        // With 2000 draws, a given one of the 36 characters is missing with chance (35/36)^2000,
        // about 7e-25, so the set check almost never fails by luck; it also rejects any character
        // outside a–z and 0–9.
        val s = getRandomString(2000)
        assertEquals(2000, s.length)
        assertEquals((('a'..'z') + ('0'..'9')).toSet(), s.toSet())
    }

    @Test
    fun runOnMainWithDelayWaits() {
        var ran = false
        runOnMainWithDelay(100) { ran = true }
        // The first idle reaches 99 ms and leaves the block pending; one more millisecond reaches
        // exactly 100, so the delay is in milliseconds and fires at its boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99))
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(ran)
    }

    @Test
    fun hideNavBarSetsTheFlags_fixHoloThemeIssueToleratesNoDivider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = activity.window.decorView
        activity.window.hideNavBar()
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.systemUiVisibility)
        // Reporting visibility 0 plays the system showing the bars; the listener set by hideNavBar
        // must answer with exactly these six flags.
        decor.dispatchSystemUiVisibilityChanged(0)
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.systemUiVisibility)
        Dialog(activity).fixHoloThemeIssue()
    }
}
