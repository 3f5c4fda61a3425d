/*
 * Helpers that run suspend blocks on complianceScope with the IO or main dispatcher, plus small
 * dialog, window and random-string utilities.
 */
package com.taptap.sdk.compilance.extensions

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.Window
import com.taptap.sdk.compilance.internal.complianceScope
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspends the caller until the block finishes on the main dispatcher, unlike runOnMain, which
 * returns its Job at once.
 */
internal suspend inline fun dispatchMain(crossinline block: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        block()
    }
}

/**
 * Returns the launched Job without waiting, and cancelling complianceScope also cancels the block.
 */
internal fun runAsync(block: suspend () -> Unit) = complianceScope.launch(Dispatchers.IO) {
    block.invoke()
}

internal fun runOnMain(block: suspend () -> Unit) = runOnMainWithDelay(0, block)


/**
 * The delay runs inside the coroutine, so the caller never waits. With a delay of 0 the block is
 * still dispatched to the main thread rather than run inline.
 */
internal fun runOnMainWithDelay(delayMillis: Long = 0L, block: suspend () -> Unit) =
    complianceScope.launch(Dispatchers.Main) {
        delay(delayMillis)
        block.invoke()
    }

internal fun Dialog.fixHoloThemeIssue() {
    try {
        // If no title divider is found, the call on the null result throws, and the catch leaves
        // the dialog unchanged.
        val id = context.resources.getIdentifier("android:id/titleDivider", null, null)
        val titleDivider = findViewById<View>(id)
        titleDivider.setBackgroundColor(Color.TRANSPARENT)
    } catch (err: Throwable) {
        err.printStackTrace()
    }
}


//生成指定长度的随机字符串
internal fun getRandomString(length: Int): String {
    //产生随机数
    val base = "abcdefghijklmnopqrstuvwxyz0123456789"
    val sb = StringBuffer()
    for (i in 0 until length) {
        // Each character is drawn uniformly from the 36 letters and digits, and a length of 0 or
        // less gives an empty string.
        sb.append(base[Random.nextInt(base.length)])
    }
    return sb.toString()
}

internal fun Window.hideNavBar() {
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航条
    // Whenever the system UI visibility changes, the listener reapplies the full set of immersive
    // flags, so the navigation bar hides again after the user reveals it.
    decorView.setOnSystemUiVisibilityChangeListener { decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) }
}
