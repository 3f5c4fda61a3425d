package com.lanrolio.heartland.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import browser.OpenBrowserHandler
import com.didi.drouter.annotation.Router
import com.lanrolio.heartland.R
import webview.Navigation
import webview.ResultCallback
import webview.WebViewRequest

/**
 * Read as patterns, "https?" matches both http and https, and ".*" accepts any host and path.
 */
@Router(host = ".*", path = ".*", scheme = "https?")
class WebViewActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate looks it up.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.activity_webview)

        // Set insets
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        webView = findViewById(R.id.web_view)

        configureWebSettings()

        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Once loading ends, the title becomes the page's own document title, or null when
                // no view is given.
                title = view?.title
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // A placeholder title shows while a page is loading.
                title = "..."
            }

            // browser:// links go to OpenBrowserHandler, which keeps the page from loading them.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL or any other scheme returns false, so the WebView loads it itself.
                if (url == null || !url.startsWith("browser://")) return false
                val navigation = Navigation()
                // The empty ResultCallback discards whatever result the handler reports.
                OpenBrowserHandler().handle(WebViewRequest(Uri.parse(url), this@WebViewActivity, navigation), object : ResultCallback {})
                return navigation.cancelled
            }
        }

        // Get URL from intent
        val url = intent.getStringExtra("webview_url")
        // With no extra, the WebView stays blank and no page callbacks fire.
        if (url != null) {
            webView!!.loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        // Any failure here is only printed, so the page still loads with the WebView's default
        // settings.
        try {
            webView!!.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                setSupportZoom(true)
                builtInZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                // With multiple windows off, window.open and target="_blank" links load in this
                // same WebView rather than in a new window.
                setSupportMultipleWindows(false)
                cacheMode = WebSettings.LOAD_DEFAULT
                databaseEnabled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
