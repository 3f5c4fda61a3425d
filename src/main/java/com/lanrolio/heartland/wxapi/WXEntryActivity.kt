/*
 * Receives WeChat SDK events: it implements IWXAPIEventHandler and, besides building an
 * edge-to-edge screen with inset padding, passes itself as the handler to
 * WeChatWrapper.handleIntent. Only intents delivered to an existing instance through onNewIntent
 * are passed on, because onCreate only builds the screen. The onReq and onResp calls it receives
 * only log what arrives.
 */
package com.lanrolio.heartland.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lanrolio.heartland.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import wechat.WeChatWrapper

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用全面屏模式
        enableEdgeToEdge()
        setContentView(R.layout.activity_wxentry)

        // 设置 Insets 监听（适配状态栏和导航栏）
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity itself is the event handler, so anything the wrapper dispatches lands in
        // onReq or onResp below.
        WeChatWrapper.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Incoming requests are only logged, with no reply.
        Log.d("WXEntryActivity", "onReq: $req")
    }

    override fun onResp(resp: BaseResp?) {
        // Responses, including null ones, are only logged.
        Log.d("WXEntryActivity", "onResp: $resp")
    }
}
