/*
 * Bundles a link the page is about to open with a context and a one-way cancel flag, and declares
 * the handler interface that receives them.
 */
package webview

import android.content.Context
import android.net.Uri

/** A link the web page is about to open; [cancel] keeps the page from loading it. */
class Navigation {
    var cancelled = false
        /**
         * The private setter leaves cancel as the only way to change it, and nothing turns it back
         * to false.
         */
        private set

    fun cancel() {
        cancelled = true
    }
}

class WebViewRequest(private val url: Uri, private val context: Context, private val navigation: Navigation) {
    fun url() = url
    fun context() = context
    fun navigation() = navigation
}

/** Told what became of a handled request. */
interface ResultCallback

/** Handles the links of one scheme instead of the web page. */
interface RequestHandler {
    fun handle(request: WebViewRequest, result: ResultCallback)
}
