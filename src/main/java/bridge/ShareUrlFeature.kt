/*
 * Decodes link-share parameters from JSON and shares a webpage to a WeChat chat or the timeline
 * through WeChatWrapper.shareWebpage. The result is reported through the inherited callbacks as
 * "onShareSuccess" or "onShareFail", each with an empty string as its body.
 */
package bridge

import android.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import wechat.ShareScene
import wechat.WeChatWrapper

/**
 * Only imgUrl has a default, so url, title, content and platform must all be present in the JSON
 * or decoding throws before any share starts.
 */
@Serializable
@SerialName("com.lanrolio.heartland.bridge.FeatureShare.Params")
data class ShareUrlParams(
    val url: String,
    val title: String,
    val content: String,
    val platform: String,
    val imgUrl: String = ""
)

class ShareUrlFeature(callbacks: (String, String) -> Unit) : CallbackFeature("shareURLToPlatform", callbacks) {
    private fun shareCallback(isSuccess: Boolean) {
        if (isSuccess) {
            callbacks.invoke("onShareSuccess", "")
        } else {
            callbacks.invoke("onShareFail", "")
        }
    }

    override fun handle(params: String) {
        val data = json.decodeFromString<ShareUrlParams>(params)
        if (data.platform == "wxsession") {
            WeChatWrapper.shareWebpage(
                data.url,
                data.title,
                data.content,
                data.imgUrl,
                ShareScene.Session,
                ::shareCallback
            )
        } else if (data.platform == "wxtimeline") {
            WeChatWrapper.shareWebpage(
                data.url,
                data.title,
                data.content,
                data.imgUrl,
                ShareScene.Timeline,
                ::shareCallback
            )
        } else {
            // An unknown platform is logged and reported as a failure right away, without calling
            // WeChatWrapper.
            Log.e("FeatureShare", "Unknown platform: ${data.platform}")
            shareCallback(false)
        }
    }
}
