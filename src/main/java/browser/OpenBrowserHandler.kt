/*
 * Turns a web view request into an external view: the request's navigation is cancelled and its
 * URL, with the scheme rewritten, is sent out as an ACTION_VIEW intent.
 */
package browser

import android.content.Intent
import android.net.Uri
import webview.RequestHandler
import webview.ResultCallback
import webview.WebViewRequest

class OpenBrowserHandler: RequestHandler {
    override fun handle(request: WebViewRequest, result: ResultCallback) {
        request.navigation().cancel()
        val targetUrl = request.url().toString()
        // browser:// links are opened over https in the external browser
        val browserUrl = Uri.parse(targetUrl.replace("browser://", "https://"))
        request.context().startActivity(Intent(Intent.ACTION_VIEW, browserUrl))
    }
}
